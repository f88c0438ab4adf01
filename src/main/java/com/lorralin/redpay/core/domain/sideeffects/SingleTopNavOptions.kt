/*
 * Navigation option block that reuses the top destination instead of stacking a duplicate.
 */
package com.lorralin.redpay.core.domain.sideeffects

import androidx.navigation.NavOptionsBuilder

object SingleTopNavOptions : (NavOptionsBuilder) -> Unit {
    override fun invoke(options: NavOptionsBuilder) {
        options.launchSingleTop = true
    }
}
