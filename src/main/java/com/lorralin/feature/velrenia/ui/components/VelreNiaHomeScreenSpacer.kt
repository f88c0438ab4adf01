/*
 * Provides fixed blank spacing inside lazy list items.
 */
package com.lorralin.feature.velrenia.ui.components

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun LazyItemScope.VelreNiaHomeScreenSpacer() {
    // With no size set, 24dp of padding on each side gives a 48dp by 48dp empty box.
    Spacer(modifier = Modifier.padding(24.dp))
}
