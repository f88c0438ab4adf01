/*
 * Handles a top-destination card click by scrolling the list back to its first item and passing
 * the card, context and event provider to the view model.
 */
package com.lorralin.feature.home.countryscreen.common

import android.content.Context
import androidx.compose.foundation.lazy.LazyListState
import com.lorralin.core.entities.home.TopDestinationsData
import com.lorralin.feature.home.HomeViewModel
import com.lorralin.feature.home.events.BaseEventProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class TopDestinationCardClickHandler(
    private val scope: CoroutineScope,
    private val model: HomeViewModel,
    private val context: Context,
    private val provider: BaseEventProvider,
    private val state: LazyListState
) : (TopDestinationsData) -> Unit {
    override fun invoke(it: TopDestinationsData) {
        // The scroll runs in a separate coroutine, so the click is passed on without waiting for
        // the animation.
        scope.launch {
            scrollToTopItem(state)
        }
        model.topDestinationCardClick(
            it,
            context,
            provider
        )
    }
}
