/*
 * Supplies a lazy-list item that draws only a fixed 16dp-wide empty gap; its receiver means
 * Content can only be called inside a LazyItemScope.
 */
package com.lorralin.core.velrenia

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object VelreNiaMealSpacerItem {

    @Composable
    fun LazyItemScope.Content() {
        Spacer(Modifier.width(16.dp))
    }
}
