/*
 * Ignores every bottom-nav action except a tab click, then passes the clicked tab id to the
 * activity and its ViewModel in turn.
 */
package `in`.redbus.android.homeV2

import androidx.navigation.NavHostController
import com.belvalix.rubi.common.gems.bottomnav.BottomNavActions

internal class BottomNavTabClickHandler(
    private val activity: HomeV2Activity
) : Function2<NavHostController, BottomNavActions, Unit> {
    override fun invoke(navController: NavHostController, action: BottomNavActions) {
        if (action !is BottomNavActions.BottomTabClickedGroup) return
        // Throws ClassCastException if the id isn't a String, before any forwarding happens.
        val id = action.id as String
        this.activity.bottomNavItemClicked(navController, id)
        this.activity.viewModel.updateBottomNavItems(action.id, false)
        this.activity.walletOnBottomNavEventTrigger(action.id)
        this.activity.viewModel.onUserLoginWalletAnimation(action.id)
    }
}
