/*
 * Adapts HomeViewModel.onClickOfRecentSearch into a function taking a context, the clicked recent
 * search, an event provider and an optional callback.
 */
package com.lorralin.feature.home.countryscreen.common

import com.lorralin.core.entities.home.RecentSearchUnits
import com.lorralin.feature.home.HomeViewModel
import com.lorralin.feature.home.events.BaseEventProvider

class RecentSearchClickReference3(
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
        // Nothing is checked or changed here; a null callback reaches the view model as null, and
        // any callback invocation happens there.
        receiver.onClickOfRecentSearch(context, item, eventProvider, callback)
    }
}
