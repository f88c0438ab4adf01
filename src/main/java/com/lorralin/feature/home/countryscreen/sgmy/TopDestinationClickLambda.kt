/*
 * Handles a tap on a top-destination card by scrolling the list back to its first item and
 * forwarding the card to the view model.
 */
package com.lorralin.feature.home.countryscreen.sgmy

import android.content.Context

import androidx.compose.foundation.lazy.LazyListState

import com.lorralin.core.entities.home.TopDestinationsData
import com.lorralin.feature.home.HomeViewModel
import com.lorralin.feature.home.events.BaseEventProvider

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class TopDestinationClickLambda(
    private val scope: CoroutineScope,
    private val model: HomeViewModel,
    private val context: Context,
    private val provider: BaseEventProvider,
    private val state: LazyListState
) : Function1<TopDestinationsData, Unit> {
    override fun invoke(destination: TopDestinationsData) {
        // The scroll is launched and not awaited, so the card click below is handled at once.
        scope.launch { 
            state.animateScrollToItem(0)
        }
        model.topDestinationCardClick(destination, context, provider)
    }
}
