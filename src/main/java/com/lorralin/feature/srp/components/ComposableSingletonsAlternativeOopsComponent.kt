package com.lorralin.feature.srp.components

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// Lazy-list item that only adds a 16dp horizontal gap.
internal val oopsItemSpacer: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.width(16.dp))
}
