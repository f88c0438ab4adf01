/*
 * A navigation options function that only turns on single-top launching.
 */
package com.lorralin.redpay.corev2.domain.sideeffects

import androidx.navigation.NavOptionsBuilder

/**
 * Options applied to a navigation call.
 */
typealias NavOptionsSpec = (NavOptionsBuilder) -> Unit

object LaunchSingleTop14 : NavOptionsSpec {

    override fun invoke(navigate: NavOptionsBuilder) {
        // A destination already on top is reused, not stacked again.
        navigate.launchSingleTop = true
    }

}
