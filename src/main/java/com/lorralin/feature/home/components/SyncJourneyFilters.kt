/*
 * Sends the current offers filter ids to the view model's onJourneyDataSelected once loading has
 * finished, no no-offers sheet is showing, and at least one filter id is set.
 */
package com.lorralin.feature.home.components

import android.content.Context
import com.lorralin.feature.home.PromoViewModel
import com.lorralin.feature.home.events.BusHomeEventProvider

internal fun syncJourneyFilters(model: PromoViewModel, context: Context) {
    val offersState = model.checkOffersData.value
    if (offersState.isLoading || offersState.showNoOffersBottomSheet ||
        (offersState.campaignFilterId == null && offersState.tupleFilterId == null)
    ) {
        // One of the two ids may still be null past this point, as long as the other is set.
        return
    }

    // The campaign id is passed before the tuple id, the reverse of the promo card click order.
    model.onJourneyDataSelected(
        context,
        BusHomeEventProvider(),
        model.checkOffersData.value.campaignFilterId,
        model.checkOffersData.value.tupleFilterId,
    )
}
