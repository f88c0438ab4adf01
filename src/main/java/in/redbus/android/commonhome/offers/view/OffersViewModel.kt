/*
 * Loads the active offers from the offer repository and exposes them as a state flow that starts
 * at Loading. fetchAllOffers resets the state to Loading, then collects repository results in the
 * view model's scope and maps each status to Loading, Error or Offers. A success with a null or
 * empty list counts as Error. For a non-empty list it first sends promotion impressions, then
 * publishes the offers and reports the page launch with their offer codes.
 */
package `in`.redbus.android.commonhome.offers.view

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lorralin.core.entities.home.OfferData
import com.lorralin.core.network.home.PersonalizationDataType
import com.lorralin.core.network.home.Provider
import com.lorralin.core.network.home.repository.HomeRepositoryImpl
import com.lorralin.core.networkcommon.data.NetworkResult
import com.lorralin.core.utils.L
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.analytics.clm.CLMFunnelEvent
import `in`.redbus.android.data.objects.PromotionItems
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

class OffersViewModel : ViewModel() {

    private val repository: HomeRepositoryImpl = Provider.provideOfferRepo(PersonalizationDataType.COMMON_PERZ)

    private val mutableUiState = MutableStateFlow<OfferUiStateF>(OfferUiStateF.Loading)
    val iOfferUiState: StateFlow<OfferUiStateF> = mutableUiState

    private fun sendPromotionEvents(offerList: List<OfferData>) {

        // Each offer becomes a promotion item tagged with its index in the list, and any exception
        // while building or sending is logged and swallowed, so analytics can't stop the offers
        // from being shown.
        try {
            val promotionItemsList = arrayListOf<PromotionItems>()
            for ((index, promotionItem) in offerList.withIndex()) {
                val item = PromotionItems(
                        promotionItem.id, promotionItem.offerCode,
                        "ActiveOffers", index
                )
                promotionItemsList.add(item)
            }
            RBAnalyticsEventDispatcher.getInstance().enhancedEcomEvents.sendPromotionImpressions(promotionItemsList)
        } catch (e: Exception) {
            L.e("PromotionImpressions error", "" + e.localizedMessage)
        }
    }

    fun fetchAllOffers() {
        mutableUiState.value = OfferUiStateF.Loading
        viewModelScope.launch {
            // catch turns an exception thrown by the flow itself into Error, while collect handles
            // the statuses the flow emits.
            repository.getAllActiveOfffers()
                    .catch { mutableUiState.value = OfferUiStateF.Error }
                    .collect { data ->
                        when (data.status) {
                            NetworkResult.Status.SUCCESS -> {
                                val list = data.data
                                // An empty success is shown as the error state, and the launch
                                // event gets null instead of codes.
                                if (list == null || list.isEmpty()) {
                                    mutableUiState.value = OfferUiStateF.Error
                                    CLMFunnelEvent.onOfferPageLaunch(null)
                                } else {
                                    sendPromotionEvents(list)
                                    mutableUiState.value = OfferUiStateF.Offers(data.data)
                                    // joinToString uses its default separator, so the codes A and
                                    // B are sent as "A, B".
                                    CLMFunnelEvent.onOfferPageLaunch(OfferUiStateF.Offers(data.data).offers?.joinToString { item -> item.offerCode })
                                }
                            }
                            NetworkResult.Status.ERROR -> mutableUiState.value = OfferUiStateF.Error
                            NetworkResult.Status.LOADING -> mutableUiState.value = OfferUiStateF.Loading
                            else -> {}
                        }
                    }
        }
    }
}
