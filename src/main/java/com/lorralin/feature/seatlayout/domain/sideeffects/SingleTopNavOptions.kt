/*
 * Navigation options that set launchSingleTop, avoiding duplicate copies of the top destination.
 */
package com.lorralin.feature.seatlayout.domain.sideeffects

import androidx.navigation.NavOptionsBuilder

internal object SingleTopNavOptions : (NavOptionsBuilder) -> Unit by({ navigate ->
    navigate.launchSingleTop = true
})
