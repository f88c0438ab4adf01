package com.lorralin.feature.velrenia.ui.components

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.lorralin.feature.velrenia.entities.states.VelreNiaItemUIState
import com.lorralin.feature.velrenia.ui.lazyColumnCardPadding
import com.lorralin.feature.velrenia.ui.components.RatingAndReviewComponents.RatedTripUiComponent

@Composable
internal fun LazyItemScope.RatedTripItem(
    state: VelreNiaItemUIState
) {
    // The state must be a VelreNiaRatedTripItemUIState. Any other subtype makes the unchecked cast
    // throw ClassCastException during composition.
    RatedTripUiComponent(
        modifier = Modifier.lazyColumnCardPadding(),
        state = state as VelreNiaItemUIState.VelreNiaRatedTripItemUIState,
    )
}
