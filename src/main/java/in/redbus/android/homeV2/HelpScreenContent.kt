/*
 * Supplies the help destination's composable body as an object a navigation host invokes; the
 * animation scope and back stack entry are not read. Each composition registers back handling with
 * the two navigation callbacks. It then shows HelpScreen with the activity's fragment manager, the
 * controller, the forward callback and the Bundle given at construction.
 */
package `in`.redbus.android.homeV2

import android.os.Bundle
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

/**
 * Composable content of the help destination.
 */
class HelpScreenContent(
    private val navController: NavHostController,
    private val onNavigate: (String, Boolean) -> Unit,
    private val onBack: (Int?) -> Unit,
    private val activity: HomeV2Activity,
    private val arguments: Bundle?
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        handleBackPress(
            navController = navController,
            bottomNavAction = onNavigate,
            topNavAction = onBack,
        )
        val fragmentManager = activity.supportFragmentManager
        HelpScreen(
            fragmentManager = fragmentManager,
            navController = navController,
            onNavigate = onNavigate,
            arguments = arguments,
        )
    }
}
