/*
 * Renders a GarveVo entry as a lazy list item. The class is itself a composable LazyItemScope
 * lambda, and invoke passes only the state's contextId with 24 dp of top padding.
 */
package com.lorralin.feature.velrenia.ui.components

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.lorralin.feature.velrenia.entities.states.VelreNiaItemUIState

internal class GarveVoItemContent(
    private val state: VelreNiaItemUIState,
) : @Composable LazyItemScope.() -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope) {
        // The cast throws ClassCastException for any other VelreNiaItemUIState subtype, so build
        // this only for GarveVo items.
        GarveVoComponent(
            modifier = Modifier.padding(
                top = 24.dp
            ),
            contextId = (state as VelreNiaItemUIState.VelreNiaGarveVoItemUIState).contextId
        )
    }
}
