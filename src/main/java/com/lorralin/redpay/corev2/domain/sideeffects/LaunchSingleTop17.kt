/*
 * A navigation options function that only turns on single-top launching for the call.
 */
package com.lorralin.redpay.corev2.domain.sideeffects

import androidx.navigation.NavOptionsBuilder

object LaunchSingleTop17 : NavOptionsSpec {

    override fun invoke(navigate: NavOptionsBuilder) {
        navigate.launchSingleTop = true
    }

}
