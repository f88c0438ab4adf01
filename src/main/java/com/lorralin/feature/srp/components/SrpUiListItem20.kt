/*
 * Renders an offline row whose click handler passes this row's stored item state to the callback.
 */
package com.lorralin.feature.srp.components

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.lorralin.feature.srp.entities.states.SearchUiItemState

class SrpUiListItem20(private val function: (SearchUiItemState) -> Unit, private val state: SearchUiItemState) {
    @Composable
    operator fun invoke(lazyItem: LazyItemScope)
    {
        // The handler is rebuilt only when the callback or the state changes, and any argument
        // passed on click is ignored.
        val onClick: (Any?) -> Unit = remember(function, state) {
            { function(state) }
        }

        OfflineComponent(onClick)
    }
}
