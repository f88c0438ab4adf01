/*
 * Sets navigation options to launch single-top and, when the current route starts with "BS_", pops
 * that route inclusively so the new screen takes its place.
 */
package com.lorralin.redpay.core.domain.sideeffects

import androidx.navigation.NavController
import androidx.navigation.NavOptionsBuilder

internal class RedPayNavigateRoute18(private val navController: NavController) : (NavOptionsBuilder) -> Unit {
    override fun invoke(builder: NavOptionsBuilder) {
        builder.launchSingleTop = true
        // A null destination or route skips the pop, leaving only single-top.
        val currentRoute = navController.currentDestination?.route
        if (currentRoute != null) {
            if (currentRoute.startsWith("BS_")) {
                builder.popUpTo(currentRoute, RedPayNavigatePopUp18)
            }
        }
    }
}
