/*
 * Handles snackbar button taps: the primary action dismisses the current snackbar, while the
 * secondary action either dismisses it or, when undo is not shown, switches the labels to the undo
 * wording, raises the undo flag and logs the tap.
 */
package `in`.redbus.android.homeV2

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import com.belvalix.rubi.crystals.snackbar.SnackBarAction

internal class SnackBarActionHandler(
    private val state: SnackbarHostState,
    private val showUndo: Boolean,
    private val confirmedLabel: MutableState<String>,
    private val deniedLabel: MutableState<String>,
    private val undoFlag: MutableState<Boolean>
) : (SnackBarAction) -> Unit {
    override fun invoke(it: SnackBarAction) {
        // Actions other than primary and secondary are ignored.
        if (it == SnackBarAction.PrimaryAction) {
            state.currentSnackbarData?.dismiss()
        } else if (it == SnackBarAction.SecondaryAction) {
            if (showUndo) {
                state.currentSnackbarData?.dismiss()
            } else {
                confirmedLabel.value = "langToastUndoConfirmed"
                deniedLabel.value = "langToastUndoDenied"
                undoFlag.value = true
                HomeV2Events.sendLanguageSwitchEvent("langToastUndoTapped")
            }
        }
    }
}
