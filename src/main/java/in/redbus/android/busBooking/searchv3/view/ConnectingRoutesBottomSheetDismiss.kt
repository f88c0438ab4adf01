/*
 * Dismiss handler for a modal bottom sheet that notifies the caller first and then hides the
 * sheet.
 */
package `in`.redbus.android.busBooking.searchv3.view

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ConnectingRoutesBottomSheetDismiss(
    private val onDismiss: () -> Unit,
    private val scope: CoroutineScope,
    private val sheetState: ModalBottomSheetState,
) : () -> Unit {
    override fun invoke() {
        onDismiss()
        // hide() suspends while it animates, so it runs in a coroutine and invoke returns before
        // the sheet has finished closing.
        scope.launch { sheetState.hide() }
    }
}
