/*
 * Base type that holds a NavHostController and requires subclasses to navigate by screen id and
 * TopBar mode.
 */
package `in`.redbus.android.homeV2

import androidx.navigation.NavHostController

abstract class ProfileNavigation(val navController: NavHostController) {
    abstract fun navigateToScreen(id: String, topBar: TopBar)
}
