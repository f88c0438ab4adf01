/*
 * Handles a tap on a preferred-routes or previously-booked card. It scrolls the home list back to
 * its first item on the given coroutine scope, then hands the card data, context and event
 * provider to the view model.
 */
package com.lorralin.feature.home.countryscreen.idn

import android.content.Context

import androidx.compose.foundation.lazy.LazyListState

import com.lorralin.core.entities.home.PreferredRoutesOrPreviouslyBookedData
import com.lorralin.feature.home.HomeViewModel
import com.lorralin.feature.home.events.BaseEventProvider

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PreferredRoutesCardClick(
    private val scope: CoroutineScope,
    private val model: HomeViewModel,
    private val context: Context,
    private val provider: BaseEventProvider,
    private val state: LazyListState,
) : (PreferredRoutesOrPreviouslyBookedData) -> Unit {
    override fun invoke(it: PreferredRoutesOrPreviouslyBookedData) {
        // launch returns at once, so the view model call below does not wait for the scroll
        // animation to finish.
        scope.launch {
            state.animateScrollToItem(0)
        }
        model.preferredRoutesOrPreviouslyBookedCardClick(it, context, provider)
    }
}
