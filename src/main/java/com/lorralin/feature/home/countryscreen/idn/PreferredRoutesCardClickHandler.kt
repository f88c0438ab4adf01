/*
 * Handles a click on a preferred-route or previously-booked card. It scrolls the list back to its
 * first item and passes the card data, context and event provider to HomeViewModel.
 */
package com.lorralin.feature.home.countryscreen.idn

import android.content.Context
import androidx.compose.foundation.lazy.LazyListState
import com.lorralin.core.entities.home.PreferredRoutesOrPreviouslyBookedData
import com.lorralin.feature.home.HomeViewModel
import com.lorralin.feature.home.events.BaseEventProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Lambda

internal class PreferredRoutesCardClickHandler(
    private val scope: CoroutineScope,
    private val model: HomeViewModel,
    private val context: Context,
    private val provider: BaseEventProvider,
    private val state: LazyListState
) : Lambda<Unit>(1), (PreferredRoutesOrPreviouslyBookedData) -> Unit {
    override fun invoke(prData: PreferredRoutesOrPreviouslyBookedData) {
        // launch returns at once, so the view model click handling below starts without waiting
        // for the scroll animation to finish.
        scope.launch {
            state.animateScrollToItem(0)
        }
        // Runs in the caller's thread on every click, whatever happens to the scroll coroutine.
        model.preferredRoutesOrPreviouslyBookedCardClick(
            prData, context, provider
        )
    }
}
