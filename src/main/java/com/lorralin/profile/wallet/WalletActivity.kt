package com.lorralin.profile.wallet

import androidx.compose.runtime.Composable

@Composable
fun WalletScreenContent(
    screenContent: @Composable () -> Unit,
    registerNavigationSideEffect: @Composable () -> Unit
) {
    // The screen content is composed first, then the navigation side effect, in this order every
    // time.
    screenContent()
    registerNavigationSideEffect()
}
