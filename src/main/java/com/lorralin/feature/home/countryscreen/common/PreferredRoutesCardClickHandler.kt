/*
 * Handles a click on a preferred-route or previously-booked card by scrolling the list back to its
 * first item and passing the card, context and event provider to the view model.
 */
package com.lorralin.feature.home.countryscreen.common

import android.content.Context
import androidx.compose.foundation.lazy.LazyListState
import com.lorralin.core.entities.home.PreferredRoutesOrPreviouslyBookedData
import com.lorralin.feature.home.HomeViewModel
import com.lorralin.feature.home.events.BaseEventProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class PreferredRoutesCardClickHandler(
    private val scope: CoroutineScope,
    private val model: HomeViewModel,
    private val context: Context,
    private val provider: BaseEventProvider,
    private val state: LazyListState
) : (PreferredRoutesOrPreviouslyBookedData) -> Unit {
    override fun invoke(it: PreferredRoutesOrPreviouslyBookedData) {
        // The scroll runs in its own coroutine, so the view model call below does not wait for the
        // animation to finish.
        scope.launch {
            scrollToTopItem(state)
        }
        model.preferredRoutesOrPreviouslyBookedCardClick(
            it,
            context,
            provider
        )
    }
}
