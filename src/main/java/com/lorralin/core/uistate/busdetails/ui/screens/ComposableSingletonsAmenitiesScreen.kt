/*
 * Defines one reusable composable that adds an empty 8 dp vertical gap as a lazy list item.
 */
package com.lorralin.core.uistate.busdetails.ui.screens

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

/**
 * The LazyItemScope receiver lets it be passed straight as item content.
 */
internal val amenitiesLambda1: @Composable (LazyItemScope.() -> Unit) = {
    Spacer(modifier = androidx.compose.ui.Modifier.height(8.dp))
}
