/*
 * Provides shared composable spacers for a lazy list screen: a thin full-width divider in
 * RColor.DIVIDER and a larger 32 dp vertical gap.
 */
package com.lorralin.core.uistate.busdetails.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.ions.ui.theme.color.RColor

/**
 * A 1 dp tall, full-width Spacer with a background shows as a horizontal rule; having no
 * LazyItemScope receiver, it can be called from any composable.
 */
internal val boardingLambda1: @Composable (() -> Unit) = {
    Spacer(modifier = androidx.compose.ui.Modifier.fillMaxWidth().height(1.dp)
        .background(RColor.DIVIDER.color))
}

internal val boardingLambda2: @Composable (LazyItemScope.() -> Unit) = {
    Spacer(modifier = androidx.compose.ui.Modifier.height(32.dp))
}
