/*
 * Navigation options block that sets launchSingleTop and, when the current route contains "BS_",
 * pops that route off the back stack inclusively.
 */
package com.lorralin.redpay.core.domain.sideeffects

import androidx.navigation.NavController
import androidx.navigation.NavOptionsBuilder
import kotlin.jvm.internal.Lambda

internal class NavigateSingleTopPopUpBs7(val navController: NavController) : Lambda<Unit>(1), (NavOptionsBuilder) -> Unit {
  public override fun invoke(navigate: NavOptionsBuilder) {
    navigate.launchSingleTop = true
    val currentRoute = navController.currentDestination?.route
    if (currentRoute != null && currentRoute.contains("BS_")) {
      // The popped route is the current one, so a "BS_" screen such as "BS_Pick" is dropped before
      // the new screen is pushed.
      navigate.popUpTo(currentRoute) {
        inclusive = true
      }
    }
  }
}
