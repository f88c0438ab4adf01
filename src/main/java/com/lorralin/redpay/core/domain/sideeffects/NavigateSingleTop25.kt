/*
 * Navigation options block that only sets launchSingleTop, so the top destination is not stacked
 * twice.
 */
package com.lorralin.redpay.core.domain.sideeffects

import androidx.navigation.NavOptionsBuilder
import kotlin.jvm.internal.Lambda

internal object NavigateSingleTop25 : Lambda<Unit>(1), (NavOptionsBuilder) -> Unit {
  public override fun invoke(navigate: NavOptionsBuilder) {
    navigate.launchSingleTop = true
  }
}
