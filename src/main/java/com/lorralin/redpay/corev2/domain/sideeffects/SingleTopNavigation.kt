/*
 * Sets single-top launching, so navigating to the top destination reuses it instead of stacking
 * another copy.
 */
package com.lorralin.redpay.corev2.domain.sideeffects

import androidx.navigation.NavOptionsBuilder

private object SingleTopNavigation : (NavOptionsBuilder) -> Unit {
    override fun invoke(navOptions: NavOptionsBuilder) {
        navOptions.launchSingleTop = true
    }
}
