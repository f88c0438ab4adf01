/*
 * Holds one composable lambda whose body is empty, so invoking it emits no UI.
 */
package com.lorralin.profile.referAndEarn.ui.components

import androidx.compose.runtime.Composable

object ComposableSingletonsReferAndEarnTabLayout {
    // Empty composable content
    internal val lambda_1: @Composable () -> Unit =
        {
        }
}
