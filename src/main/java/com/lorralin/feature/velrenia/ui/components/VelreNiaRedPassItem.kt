/*
 * Turns one list entry's state into a RedPassUiComponent for a lazy column row, drawn with the
 * same card padding as the other entries.
 */
package com.lorralin.feature.velrenia.ui.components

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.lorralin.feature.velrenia.entities.states.VelreNiaItemUIState
import com.lorralin.feature.velrenia.ui.lazyColumnCardPadding

/**
 * The state is captured once, so a new instance is needed to show different red pass data.
 */
internal class VelreNiaRedPassItem(
    private val state: VelreNiaItemUIState
) {

    @Composable
    fun invoke(item: LazyItemScope) = with(item){
        // Composition throws ClassCastException unless state is VelreNiaRedPassItemUIState,
        // because the constructor accepts any subtype.
        RedPassUiComponent(
            modifier = Modifier.lazyColumnCardPadding(),
            state = state as VelreNiaItemUIState.VelreNiaRedPassItemUIState
        )
    }
}
