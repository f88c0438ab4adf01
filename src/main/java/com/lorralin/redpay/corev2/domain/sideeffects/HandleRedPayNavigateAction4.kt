/*
 * Builds navigate options that are always single-top and, when the current route starts with
 * "BS_", also pop that route inclusively.
 */
package com.lorralin.redpay.corev2.domain.sideeffects

import androidx.navigation.NavController
import androidx.navigation.NavOptionsBuilder

internal class HandleRedPayNavigateAction4(
    private val navController: NavController
) : Function1<NavOptionsBuilder, Unit> {
    override fun invoke(navOptionsBuilder: NavOptionsBuilder) {
        val navController = this.navController
        navOptionsBuilder.launchSingleTop = true
        val currentDestination = navController.currentDestination
        // With no current destination or a null route, only launchSingleTop is set.
        currentDestination?.let {
            val route = it.route
            // A current "BS_" route is popped off the back stack as well
            if (route != null && route.startsWith("BS_")) {
                // For example, with route "BS_A" on top, BS_A is removed and then the new
                // destination is pushed.
                navOptionsBuilder.popUpTo(route, HandleRedPayNavigateAction4PopUpTo)
            }
        }
        return Unit
    }
}
