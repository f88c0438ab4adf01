/*
 * Sets only launchSingleTop, so navigating to the destination already on top reuses it.
 */
package com.lorralin.redpay.core.domain.sideeffects

import androidx.navigation.NavOptionsBuilder

internal object RedPayNavigateSingleTop23 : (NavOptionsBuilder) -> Unit {
    override fun invoke(builder: NavOptionsBuilder) {
        builder.launchSingleTop = true
    }
}
