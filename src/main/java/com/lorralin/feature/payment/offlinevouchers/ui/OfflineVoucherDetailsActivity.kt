package com.lorralin.feature.payment.offlinevouchers.ui

import androidx.compose.runtime.Composable

@Composable
fun NavigationComponent(
    navigationGraph: @Composable () -> Unit,
    registerNavigationSideEffect: @Composable () -> Unit,
){
    // The graph is composed first, then the navigation side effect is registered.
    navigationGraph()
    registerNavigationSideEffect()
}
