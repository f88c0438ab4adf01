/*
 * Sets navigation options to launch single-top and, when the current route starts with "BS_", pops
 * that route inclusively so the new screen takes its place.
 */
package com.lorralin.redpay.core.domain.sideeffects

import androidx.navigation.NavController
import androidx.navigation.NavOptionsBuilder

internal class RedPayNavigateRoute2(private val navController: NavController) : (NavOptionsBuilder) -> Unit {
    override fun invoke(builder: NavOptionsBuilder) {
        builder.launchSingleTop = true
        val rawRoute = navController.currentDestination?.route
        // The route is read a second time; that result is not used.
        navController.currentDestination?.route
        // A null route or any other prefix skips the pop, so only single-top applies.
        if (rawRoute != null) {
            if (rawRoute.startsWith("BS_")) {
                builder.popUpTo(rawRoute, RedPayNavigatePopUp2)
            }
        }
    }
}
