/*
 * Builds navigation options that launch single-top and, when the current route begins with BS_,
 * pop that entry inclusively so the new destination replaces it; a null destination or route pops
 * nothing.
 */
package com.lorralin.redpay.corev2.domain.sideeffects

import androidx.navigation.NavController
import androidx.navigation.NavOptionsBuilder

private class PopUpBsRouteNavigation(private val navController: NavController): (NavOptionsBuilder) -> Unit {
    override fun invoke(navOptions: NavOptionsBuilder) {
        navOptions.launchSingleTop = true
        navController.currentDestination?.route?.let {
            if (it.startsWith("BS_"))
                navOptions.popUpTo(it) { inclusive = true }
        }
    }
}
