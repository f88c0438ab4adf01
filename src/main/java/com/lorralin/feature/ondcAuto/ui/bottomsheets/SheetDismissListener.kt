package com.lorralin.feature.ondcAuto.ui.bottomsheets

import com.belvalix.rubi.crystals.bottomSheets.material3.SheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * SheetDismissListener - Completion handler that reports the dismissal once the sheet is no longer visible
 * Used by CancellationBottomSheet
 */
internal class SheetDismissListener(
    private val sheetState: SheetState,
    private val scope: CoroutineScope,
    private val onResult: (Boolean) -> Unit
) : (Throwable?) -> Unit {
    /**
     * The cause is ignored. A normal finish and a cancellation are handled the same way, and only
     * the sheet's visibility decides.
     */
    override fun invoke(cause: Throwable?) {
        // Nothing is reported while the sheet is still visible, so a hide that stopped partway
        // never sends a result.
        if (!sheetState.isVisible) {
            // If this scope is already cancelled, the launched block never runs and onResult is
            // not called.
            scope.launch {
                SheetDismissedAction(onResult)(this)
            }
        }
    }
}
