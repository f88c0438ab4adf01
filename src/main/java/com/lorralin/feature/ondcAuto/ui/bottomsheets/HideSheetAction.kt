package com.lorralin.feature.ondcAuto.ui.bottomsheets

import com.belvalix.rubi.crystals.bottomSheets.material3.SheetState
import kotlinx.coroutines.CoroutineScope

/**
 * HideSheetAction - Suspend lambda that hides the sheet
 * Used by CancellationBottomSheet
 */
internal class HideSheetAction(
    private val sheetState: SheetState
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is not used. hide() is awaited, so this action finishes only when that
     * call returns.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        sheetState.hide()
    }
}
