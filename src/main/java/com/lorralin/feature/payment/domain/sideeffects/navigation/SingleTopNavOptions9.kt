/*
 * Sets launchSingleTop to true on the NavOptionsBuilder it is applied to.
 */
package com.lorralin.feature.payment.domain.sideeffects.navigation

import androidx.navigation.NavOptionsBuilder

val SingleTopNavOptions9 = { navigate: NavOptionsBuilder -> navigate.launchSingleTop = true }
