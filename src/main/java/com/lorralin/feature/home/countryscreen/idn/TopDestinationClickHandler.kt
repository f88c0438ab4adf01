/*
 * Handles a click on a top-destination card. It scrolls the list back to its first item and passes
 * the destination, context and event provider to HomeViewModel.
 */
package com.lorralin.feature.home.countryscreen.idn

import android.content.Context
import androidx.compose.foundation.lazy.LazyListState
import com.lorralin.core.entities.home.TopDestinationsData
import com.lorralin.feature.home.HomeViewModel
import com.lorralin.feature.home.events.BaseEventProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Lambda

internal class TopDestinationClickHandler(
    private val scope: CoroutineScope,
    private val model: HomeViewModel,
    private val context: Context,
    private val provider: BaseEventProvider,
    private val state: LazyListState
) : Lambda<Unit>(1), (TopDestinationsData) -> Unit {
    override fun invoke(topDestinationsData: TopDestinationsData) {
        // launch returns immediately, so the scroll animation runs concurrently.
        scope.launch {
            state.animateScrollToItem(0)
        }
        // Runs before the scroll finishes.
        model.topDestinationCardClick(topDestinationsData, context, provider)

    }
}
