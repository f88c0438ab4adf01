/*
 * Wraps the bus-level composable as a lazy list item. The selected bus and the Android context go
 * unchanged to BPDPBusLevelComponents.
 */
package com.lorralin.feature.seatlayout.ui.components.screens

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.lorralin.feature.seatlayout.entities.general.SelectedBus

internal class BpDpListViewBusItem(
    private val bus: SelectedBus,
    private val context: Context
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        BPDPBusLevelComponents(bus, context)
    }
}
