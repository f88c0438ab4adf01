/*
 * Handles a tap on a top-destination card by scrolling the home list back to its first item and
 * passing the card, context and event provider to the view model's topDestinationCardClick.
 */
package com.lorralin.feature.home.countryscreen.idn

import android.content.Context

import androidx.compose.foundation.lazy.LazyListState

import com.lorralin.core.entities.home.TopDestinationsData
import com.lorralin.feature.home.HomeViewModel
import com.lorralin.feature.home.events.BaseEventProvider

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class TopDestinationCardClick(
    private val scope: CoroutineScope,
    private val model: HomeViewModel,
    private val context: Context,
    private val provider: BaseEventProvider,
    private val state: LazyListState,
) : (TopDestinationsData) -> Unit {
    override fun invoke(it: TopDestinationsData) {
        // The scroll is fire-and-forget, so the model call runs without waiting for it.
        scope.launch {
            state.animateScrollToItem(0)
        }
        model.topDestinationCardClick(it, context, provider)
    }
}
