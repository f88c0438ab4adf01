/*
 * Handles a tap on a preferred-routes or previously-booked card. It starts a scroll of the list to
 * its first item in the given scope, then hands the card data, context and event provider to
 * HomeViewModel.
 */
package com.lorralin.feature.home.countryscreen.sgmy

import android.content.Context
import androidx.compose.foundation.lazy.LazyListState
import com.lorralin.core.entities.home.PreferredRoutesOrPreviouslyBookedData
import com.lorralin.feature.home.HomeViewModel
import com.lorralin.feature.home.events.BaseEventProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class PreferredRoutesCardClick(
    private val scope: CoroutineScope,
    private val model: HomeViewModel,
    private val context: Context,
    private val provider: BaseEventProvider,
    private val state: LazyListState,
) : Function1<PreferredRoutesOrPreviouslyBookedData, Unit> {
    override fun invoke(p1: PreferredRoutesOrPreviouslyBookedData) {
        // Scroll the list back to the top before handling the click
        scope.launch { state.animateScrollToItem(0, 0) }
        // launch returns at once, so this call runs without waiting for the scroll animation to
        // finish.
        model.preferredRoutesOrPreviouslyBookedCardClick(p1, context, provider)
    }
}
