/*
 * Navigation options block that sets launchSingleTop, so a destination already on top is not
 * stacked again.
 */
package com.lorralin.redpay.corev2.domain.sideeffects

import androidx.navigation.NavOptionsBuilder

internal object HandleRedPayNavigateAction29 : Function1<NavOptionsBuilder, Unit> {
    override fun invoke(navOptionsBuilder: NavOptionsBuilder) {
        navOptionsBuilder.launchSingleTop = true
        return Unit
    }
}
