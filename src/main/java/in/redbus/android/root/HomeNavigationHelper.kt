/*
 * Exposes the HOME_CLICK action key and two navigation entry points as static members.
 */
package `in`.redbus.android.root

import android.app.Activity
import androidx.fragment.app.FragmentManager

object HomeNavigationHelper {
    @JvmStatic
    val HOME_CLICK_ACTION_KEY = "HOME_CLICK"

    @JvmStatic
    fun navigateToFragment(
        fragmentManager: FragmentManager,
        addToBackStack: Boolean,
        replaceCurrentFragment: Boolean
    ) {
    }

    @JvmStatic
    fun navigateToOffersActivity(activity: Activity) {
    }
}
