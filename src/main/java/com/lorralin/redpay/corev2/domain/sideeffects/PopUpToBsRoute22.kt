package com.lorralin.redpay.corev2.domain.sideeffects

import androidx.navigation.NavController
import androidx.navigation.NavOptionsBuilder

/**
 * The current route is read from navController each time options are built.
 */
class PopUpToBsRoute22(
    private val navController: NavController
) : NavOptionsSpec {

    override fun invoke(navigate: NavOptionsBuilder) {
        navigate.launchSingleTop = true

        // With no destination or a null route, nothing is popped.
        val currentRoute = navController.currentDestination?.route

        // A current "BS_" route is popped so the new destination replaces it
        if (currentRoute?.startsWith("BS_") == true) {
            navigate.popUpTo(currentRoute) {
                inclusive = true
            }
        }
    }

}
