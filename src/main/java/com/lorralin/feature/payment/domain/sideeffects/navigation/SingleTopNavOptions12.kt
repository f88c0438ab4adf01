/*
 * Navigation options lambda that sets launchSingleTop, so an already-top destination is not
 * stacked again.
 */
package com.lorralin.feature.payment.domain.sideeffects.navigation

import androidx.navigation.NavOptionsBuilder

internal object SingleTopNavOptions12 : (NavOptionsBuilder) -> Unit {
    override operator fun invoke(navigate: NavOptionsBuilder) {
        navigate.launchSingleTop = true
    }
}
