package `in`.redbus.android.homeV2

import android.content.Context
import com.belvalix.rubi.crystals.snackbar.SnackBarAction
import com.lorralin.core.SnackBarBundleProperties

/**
 * Handles snackbar action callbacks for the display nudge snackbar.
 *
 * Delegates the action to [HomeV2ViewModel.handleSnackbarActions]
 * with the relevant context and snackbar id.
 */
internal class DisplayNudgeSnackBarAction(
    private val activity: HomeV2Activity,
    private val context: Context,
    private val properties: SnackBarBundleProperties
) : Function1<SnackBarAction, Unit> {
    /**
     * Every action type is passed through unfiltered, so the view model must tell them apart,
     * keyed by the snackbar id from these properties.
     */
    override fun invoke(action: SnackBarAction) { this.activity.viewModel.handleSnackbarActions(this.context, this.properties.snackBarId, action) }
}
