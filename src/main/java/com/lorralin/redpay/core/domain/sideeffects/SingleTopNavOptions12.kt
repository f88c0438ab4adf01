/*
 * Options block that sets launchSingleTop, so navigating to the current top destination reuses it.
 */
package com.lorralin.redpay.core.domain.sideeffects

import androidx.navigation.NavOptionsBuilder

private object SingleTopNavOptions12 : (NavOptionsBuilder) -> Unit {
    override fun invoke(navigate: NavOptionsBuilder) {
        navigate.launchSingleTop = true
    }
}
