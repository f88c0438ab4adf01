/*
 * Base for opening a screen by id and TopBar through the held NavHostController.
 */
package `in`.redbus.android.homeV2

import androidx.navigation.NavHostController

abstract class HelpScreenNavigation(val navController: NavHostController) {
    abstract fun navigateToScreen(id: String,topBar: TopBar)
}
