/*
 * Goes to the common home destination first, then asks a new ToolbarHelper to open the unreserved
 * screen on the activity in expanded mode.
 */
package `in`.redbus.android.homeV2

import androidx.navigation.NavHostController
import `in`.redbus.android.busBooking.home.ToolbarHelper

internal suspend fun unreserved(
    controller: NavHostController,
    function: (String, TopBar) -> Unit,
    function1: (Any) -> Unit,
    activity: HomeV2Activity
) {
    navigateToCommonHome(controller, function, function1)

    val toolbarHelper = ToolbarHelper()
    val type = ToolbarHelper.Mode.EXPANDED
    toolbarHelper.openUnreservedScreen(activity, type)
}
