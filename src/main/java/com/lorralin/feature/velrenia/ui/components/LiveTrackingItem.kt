/*
 * Shows the live tracking card in a lazy list, combining the item's own state with error and
 * feedback values read from the shared screen state.
 */
package com.lorralin.feature.velrenia.ui.components

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier

import com.lorralin.feature.velrenia.entities.states.VelreNiaItemUIState
import com.lorralin.feature.velrenia.ui.lazyColumnCardPadding

@Composable
internal fun LazyItemScope.LiveTrackingItem(
    state: VelreNiaItemUIState,
    onEvent: (VelreNiaEvents) -> Unit,
    screenState: State<VelreNiaHomeScreenState>,
) {
    // Reading screenState.value here ties this item to screen-state changes, and any non-null
    // liveTrackingException switches the card to its error state.
    LiveTrackingUIComponent(
        modifier = Modifier.lazyColumnCardPadding(),
        itemUIState = state as VelreNiaItemUIState.VelreNiaLiveTrackingItemUIState,
        onEvent = onEvent,
        shouldShowErrorState = screenState.value.liveTrackingException != null,
        feedbackList = screenState.value.trackingFeedbackData
    )
}
