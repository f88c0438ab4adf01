package com.lorralin.feature.velrenia.ui.components

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.lorralin.feature.velrenia.entities.states.VelreNiaItemUIState
import com.lorralin.feature.velrenia.ui.lazyColumnCardPadding
import com.lorralin.feature.velrenia.ui.components.primo.PrimoBusUiComponent

@Composable
internal fun LazyItemScope.PrimoBusItem(
    state: VelreNiaItemUIState
) {
    // The state must be a VelreNiaPrimoItemUIState. Any other subtype makes the unchecked cast
    // throw ClassCastException during composition.
    PrimoBusUiComponent(
        modifier = Modifier.lazyColumnCardPadding(),
        velreNiaItemState = state as VelreNiaItemUIState.VelreNiaPrimoItemUIState,
    )
}
