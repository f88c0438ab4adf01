/*
 * Runs as a suspend callback that starts an offer-based journey search from the view model's
 * current check-offers state, but only when that state is settled and carries at least one filter
 * id.
 */
package `in`.redbus.android.homeV2.components

import android.content.Context
import com.lorralin.feature.home.events.BusHomeEventProvider
import `in`.redbus.android.homeV2.PromoViewModel
import kotlinx.coroutines.CoroutineScope

internal class PromoScreenCheckOffers(private val model: PromoViewModel, private val context: Context) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val checkOffersState = model.checkOffersData.value
        // Does nothing while offers are still loading or while the no-offers sheet is showing.
        if (!checkOffersState.isLoading && !checkOffersState.showNoOffersBottomSheet) {
            if (checkOffersState.campaignFilterId != null || checkOffersState.tupleFilterId != null) {
                model.onJourneyDataSelected(context, BusHomeEventProvider(), model.checkOffersData.value.campaignFilterId, model.checkOffersData.value.tupleFilterId)
            }
        }
    }
}
