package `in`.redbus.android.homeV2

import androidx.compose.material3.SnackbarHostState
import com.belvalix.rubi.crystals.snackbar.SnackBarAction
import com.lorralin.core.uistate.womentoggle.ui.SnackBarUndoState

/**
 * Handles snackbar action callbacks for the common home snackbar.
 *
 * Responds to secondary actions (undo) by triggering analytics,
 * dismissing the snackbar, and updating the undo state.
 */
internal class RbHomeCommonSnackBarAction(
    private val snackbarHostState: SnackbarHostState,
    private val activity: HomeV2Activity
) : Function1<SnackBarAction, Unit> {
    public override fun invoke(action: SnackBarAction) {
        when (action) {
            // Primary and any other actions do nothing here.
            SnackBarAction.PrimaryAction -> {
            }

            // Order: log the event, dismiss, then publish the undo state. With no snackbar
            // showing, dismiss is skipped but the state still updates.
            SnackBarAction.SecondaryAction -> {
                HomeV2Events.womenBottomSheetEvent(null, "Home toast undo")
                this.snackbarHostState.currentSnackbarData?.dismiss()
                this.activity.viewModel.snackbarUndoCallbackData.value = SnackBarUndoState("Women", false)
            }

            else -> {
            }
        }
    }
}
