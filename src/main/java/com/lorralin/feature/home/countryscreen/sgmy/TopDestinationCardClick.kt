/*
 * Handles a tap on a top-destination card. It starts an animated scroll of the list to its first
 * item in the given scope, then passes the card data, context and event provider to HomeViewModel.
 */
package com.lorralin.feature.home.countryscreen.sgmy

import android.content.Context
import androidx.compose.foundation.lazy.LazyListState
import com.lorralin.core.entities.home.TopDestinationsData
import com.lorralin.feature.home.HomeViewModel
import com.lorralin.feature.home.events.BaseEventProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class TopDestinationCardClick(
    private val scope: CoroutineScope,
    private val model: HomeViewModel,
    private val context: Context,
    private val provider: BaseEventProvider,
    private val state: LazyListState,
) : Function1<TopDestinationsData, Unit> {
    override fun invoke(p1: TopDestinationsData) {
        // Scroll the list back to the top before handling the click
        scope.launch {
            state.animateScrollToItem(0, 0)
        }
        // The scroll runs in its own coroutine, so this call proceeds immediately rather than
        // after the animation.
        model.topDestinationCardClick(p1, context, provider)
    }
}
