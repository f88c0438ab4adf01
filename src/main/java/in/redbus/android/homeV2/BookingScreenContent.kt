/*
 * Supplies the booking destination's composable body as an object that a navigation host invokes
 * with an animation scope and a back stack entry. Each composition first registers back handling
 * with the two navigation callbacks. It then hosts BookingScreen with the Bundle given at
 * construction, not the entry's arguments.
 */
package `in`.redbus.android.homeV2

import android.os.Bundle
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

/**
 * Composable content of the booking destination.
 */
class BookingScreenContent(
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
        // The activity-level supportFragmentManager is passed, not a child manager of any
        // fragment.
        val fragmentManager = activity.supportFragmentManager
        BookingScreen(fragmentManager = fragmentManager, arguments = arguments)
    }
}
