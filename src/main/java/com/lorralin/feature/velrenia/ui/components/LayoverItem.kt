/*
 * Shows a layover entry in a lazy list by passing the padded card modifier, the event callback and
 * the narrowed item state to LayoverComponent.
 */
package com.lorralin.feature.velrenia.ui.components

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.lorralin.feature.velrenia.entities.states.VelreNiaItemUIState
import com.lorralin.feature.velrenia.ui.lazyColumnCardPadding

@Composable
internal fun LazyItemScope.LayoverItem(
    state: VelreNiaItemUIState,
    onEvent: (VelreNiaEvents) -> Unit
) {
    // The state must be a LayoverItemUIState, or this cast throws ClassCastException during
    // composition.
    LayoverComponent(
        modifier = Modifier.lazyColumnCardPadding(),
        onEvent = onEvent,
        layoutUiState = state as VelreNiaItemUIState.LayoverItemUIState
    )
}
