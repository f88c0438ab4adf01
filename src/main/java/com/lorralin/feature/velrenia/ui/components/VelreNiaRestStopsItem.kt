package com.lorralin.feature.velrenia.ui.components

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.lorralin.feature.velrenia.entities.states.VelreNiaItemUIState
import com.lorralin.feature.velrenia.ui.lazyColumnCardPadding

internal class VelreNiaRestStopsItem(
    private val state: VelreNiaItemUIState
) {

    @Composable
    fun invoke(item: LazyItemScope) = with(item) {
        // The cast throws ClassCastException unless state is VelreNiaRestStopsItemUIState, so
        // create this item only for that subtype.
        val restStops =
            (state as VelreNiaItemUIState.VelreNiaRestStopsItemUIState).restStops
        RestStopsComponent(
            modifier = Modifier.lazyColumnCardPadding(),
            restStops
        )
    }
}
