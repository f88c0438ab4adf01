/*
 * Exposes HomeViewModel.onClickOfRecentSearch as a four-argument function, so a recent search
 * click can be handled by code that holds only this function.
 */
package com.lorralin.feature.home.countryscreen.common

import com.lorralin.core.entities.home.RecentSearchUnits
import com.lorralin.feature.home.HomeViewModel
import com.lorralin.feature.home.events.BaseEventProvider

class RecentSearchClickReference(
    private val receiver: HomeViewModel,
) : (
    android.content.Context,
    RecentSearchUnits,
    BaseEventProvider,
    ((String?) -> Unit)?,
) -> Unit {
    override fun invoke(
        context: android.content.Context,
        item: RecentSearchUnits,
        eventProvider: BaseEventProvider,
        callback: ((String?) -> Unit)?,
    ) {
        // All four arguments go through unchanged, including a null callback; whether and with
        // what the callback is called is up to the view model.
        receiver.onClickOfRecentSearch(context, item, eventProvider, callback)
    }
}
