package `in`.redbus.android.homeV2

import androidx.navigation.NavHostController
import `in`.redbus.android.busBooking.home.ToolbarHelper

private class BusHomeUnreservedLauncher(
    private val activity: HomeV2Activity,
    private val controller: NavHostController,
    private val function: (String, TopBar) -> Unit,
    private val function1: (Boolean) -> Unit,
) {
    /**
     * Moves to the common home first, then opens the unreserved screen with the toolbar in
     * expanded mode.
     */
    internal suspend operator fun invoke() {
        navigateToCommonHome(controller, function, function1)

        val toolbarHelper = ToolbarHelper()
        val type = ToolbarHelper.Mode.EXPANDED
        toolbarHelper.openUnreservedScreen(activity, type)
    }
}
