/*
 * Decides what one back press does, checking in order. A customer support web view on top may go
 * back in its own history. Otherwise one fragment back stack entry is popped. Otherwise
 * navigateToCommonHome runs with the stored controller and callbacks. A null manager or an empty
 * fragment list skips the web view check.
 */
package `in`.redbus.android.homeV2

import androidx.fragment.app.FragmentManager
import androidx.navigation.NavHostController
import `in`.redbus.android.root.BottomNavigationFragments.CustomerSupportWebViewFragment

/**
 * Back press handler: lets a customer support web view go back first, then pops the
 * fragment back stack, and otherwise returns to the common home.
 */
class HandleBackPressAction(
    private val fragmentManager: FragmentManager?,
    private val navController: NavHostController,
    private val onNavigate: (String, Boolean) -> Unit,
    private val onBack: (Int?) -> Unit
) : () -> Unit {
    override fun invoke() {
        if (fragmentManager == null || fragmentManager.fragments.isEmpty()) {
            // An empty fragment list can still have back stack entries. For example, no fragments
            // and backStackEntryCount 2 pops one entry here.
            if (fragmentManager != null && fragmentManager.backStackEntryCount > 0) {
                fragmentManager.popBackStack()
            } else {
                navigateToCommonHome(navController, onNavigate, onBack)
            }
            return
        }

        // The last element of the manager's fragment list is treated as the one on top.
        val lastFragment = fragmentManager.fragments.last()
        if (lastFragment is CustomerSupportWebViewFragment) {
            val customerSupportWebViewFragment = lastFragment as? CustomerSupportWebViewFragment
            if (customerSupportWebViewFragment != null && customerSupportWebViewFragment.canGoBack()) {
                customerSupportWebViewFragment.onBackPressed()
            } else {
                // If the web view cannot go back, this goes straight home even when the fragment
                // back stack has entries. Those entries are not popped.
                navigateToCommonHome(navController, onNavigate, onBack)
            }
        } else if (fragmentManager.backStackEntryCount > 0) {
            fragmentManager.popBackStack()
        } else {
            navigateToCommonHome(navController, onNavigate, onBack)
        }
    }
}
