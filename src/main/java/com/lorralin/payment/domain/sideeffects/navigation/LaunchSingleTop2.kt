/*
 * Navigation options block that sets launchSingleTop, so a destination already on top is not
 * duplicated.
 */
package com.lorralin.payment.domain.sideeffects.navigation

import androidx.navigation.NavOptionsBuilder

internal object LaunchSingleTop2 : Function1<NavOptionsBuilder, Unit> {
    override fun invoke(navigate: NavOptionsBuilder) {
        navigate.launchSingleTop = true
    }
}
