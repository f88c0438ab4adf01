/*
 * A private composable that emits whatever content lambda it receives, and nothing by default.
 */
package com.belvalix.rubi.bus.gems.srp.one

import androidx.compose.runtime.Composable

@Composable
private fun FooterComponent(content: @Composable () -> Unit = {}) {
    content()
}
