/*
 * Handles a tap on a preferred-route or previously-booked card by scrolling the list to its top
 * and forwarding the card to the view model.
 */
package com.lorralin.feature.home.countryscreen.sgmy

import android.content.Context

import androidx.compose.foundation.lazy.LazyListState

import com.lorralin.core.entities.home.PreferredRoutesOrPreviouslyBookedData
import com.lorralin.feature.home.HomeViewModel
import com.lorralin.feature.home.events.BaseEventProvider

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PreferredRoutesClickLambda(
    private val scope: CoroutineScope,
    private val model: HomeViewModel,
    private val context: Context,
    private val provider: BaseEventProvider,
    private val state: LazyListState
) : Function1<PreferredRoutesOrPreviouslyBookedData, Unit> {
    override fun invoke(route: PreferredRoutesOrPreviouslyBookedData) {
        // The scroll is launched and not awaited, so the view model call below runs without
        // waiting for the animation to end.
        scope.launch { 
            state.animateScrollToItem(0)
        }
        model.preferredRoutesOrPreviouslyBookedCardClick(route, context, provider)
    }
}
