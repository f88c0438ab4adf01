/*
 * Holds offer-screen state in StateFlows and provides helpers that turn each offer's lob string
 * into a vertical, label, tab list or filtered list. fetchAllOffers loads active offers from the
 * repository in viewModelScope and passes a successful result to setOffers. Composite responses
 * are stored in a map under keys chosen by the caller. The pre-selected offer is set from outside
 * and is not derived here.
 */
package `in`.redbus.android.offersV2

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.belvalix.rubi.crystals.models.CompositeResponse
import com.lorralin.analytics.AnalyticsEngine
import com.lorralin.core.entities.home.OfferData
import com.lorralin.core.entities.home.Verticals
import com.lorralin.core.network.home.PersonalizationDataType
import com.lorralin.core.network.home.Provider
import com.lorralin.core.network.home.repository.HomeRepositoryImpl
import com.lorralin.core.networkcommon.data.NetworkResult
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.AuthUtil
import `in`.redbus.android.analytics.clm.CLMFunnelEvent
import `in`.redbus.android.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

/**
 * The default repository comes from Provider with common personalization data, and any other
 * HomeRepositoryImpl can be passed in instead.
 */
class OfferScreenViewModel(private val homeRepository: HomeRepositoryImpl= Provider.provideOfferRepo(
    dataType = PersonalizationDataType.COMMON_PERZ)) : ViewModel() {
    /**
     * Stays null until a successful fetch or a setOffers call, so null means not yet loaded, which
     * is different from an empty list.
     */
    private val _offers = MutableStateFlow<ArrayList<OfferData>?>(null)
    val offers: StateFlow<ArrayList<OfferData>?> = _offers

    private val _preSelectedOffer = MutableStateFlow<OfferData?>(null)
    val preSelectedOffer: StateFlow<OfferData?> = _preSelectedOffer

    private val _compositeResponseList = MutableStateFlow<HashMap<String,CompositeResponse>>(hashMapOf())
    val compositeResponseList: StateFlow<HashMap<String,CompositeResponse>> = _compositeResponseList

    fun addCompositeResponse(key: String, compositeResponse: CompositeResponse?) {
        compositeResponse?.let {
            // The existing map is changed in place rather than replaced, so the StateFlow keeps
            // the same instance and this call does not notify collectors; a null response is
            // dropped.
            _compositeResponseList.value?.put(key, it)
        }
    }

    fun fetchAllOffers() {
        viewModelScope.launch {
            // Upstream errors go to an empty catch handler, so a failed fetch leaves offers as
            // they were.
            homeRepository.getAllActiveOfffers()
                .catch { }
                .collect { networkResult ->
                    when (networkResult.status) {
                        NetworkResult.Status.SUCCESS -> {
                            networkResult.data?.let {
                                // The result is copied into an ArrayList to match the StateFlow's
                                // element type.
                                val offers: ArrayList<OfferData> = ArrayList(it)
                                setOffers(offers)
                            }
                            // The launch event gets the offer codes joined with ", ", or null when
                            // the data is null.
                            CLMFunnelEvent.onOfferPageLaunch(networkResult.data?.joinToString { it.offerCode })
                        }
                        else -> {

                        }
                    }
                }
        }

    }
    fun getCTAText(displayOnlyOffer: String?): String {
        // Only the exact string "0" selects the copy-offer text; null, "1" or any other value
        // gives the book-now text.
        return if (displayOnlyOffer != null && displayOnlyOffer == "0")
            AppUtils.getStringResource(R.string.copy_offer_cta)
        else
            AppUtils.getStringResource(R.string.book_now_capitalised)

    }

    fun getOfferVertical(offerItem: OfferData): Verticals? {
        // A lob outside these six tags, including null, maps to null, so callers must handle an
        // unmapped vertical.
        return when (offerItem.lob) {
            Verticals.BUS.verticalTag -> Verticals.BUS
            Verticals.RAILS.verticalTag -> Verticals.RAILS
            Verticals.RYDE.verticalTag -> Verticals.RYDE
            Verticals.BUS_HIRE.verticalTag -> Verticals.BUS_HIRE
            Verticals.FERRY.verticalTag -> Verticals.FERRY
            Verticals.ACTIVITIES.verticalTag->Verticals.ACTIVITIES
            else -> null
        }
    }

    fun getOffersLabel(offerItem: OfferData): String {
        val offersLob = getOfferVertical(offerItem)
        val labelText =
            if (offersLob != null) {
                AppUtils.getStringResource(offersLob.resId)
            } else {
                // An unmapped lob is shown as the raw string, and a null lob falls back to the bus
                // tag text rather than a localized resource.
                offerItem.lob ?: Verticals.BUS.verticalTag
            }
        return labelText
    }


    fun getOffersVerticals(offers: List<OfferData>?): ArrayList<Verticals>? {
        // The set drops duplicates and keeps first-seen order, so three bus offers and one rail
        // offer give {BUS, RAILS}; unknown lobs are skipped.
        val verticals: MutableSet<Verticals> = mutableSetOf()
        offers?.forEach { offer ->
            when (offer.lob) {
                Verticals.FERRY.verticalTag -> {
                    verticals.add(Verticals.FERRY)
                }
                Verticals.ACTIVITIES.verticalTag->{
                    verticals.add(Verticals.ACTIVITIES)
                }
                Verticals.BUS.verticalTag -> {
                    verticals.add(Verticals.BUS)
                }
                Verticals.RAILS.verticalTag -> {
                    verticals.add(Verticals.RAILS)
                }
                Verticals.RYDE.verticalTag -> {
                    verticals.add(Verticals.RYDE)
                }
                Verticals.BUS_HIRE.verticalTag -> {
                    verticals.add(Verticals.BUS_HIRE)
                }
            }
        }
        var verticalList : ArrayList<Verticals>?=null
        // Tabs are built only when two or more distinct verticals exist, with COMMON first: {BUS}
        // gives null, and {BUS, RAILS} gives [COMMON, BUS, RAILS].
        if (verticals.size > 1) {
            verticalList = ArrayList<Verticals>().apply {
                add(Verticals.COMMON)
                verticals.forEach { add(it) }
            }
        }
        return verticalList
    }

    fun getSelectedVerticalOffers(
        offers: ArrayList<OfferData>,
        selectedVertical: String
    ): ArrayList<OfferData> {
        val selectedVerticalOffers = offers.filter { it.lob == selectedVertical }
        // When no offer matches the tag, the full list is returned instead of an empty one.
        return ArrayList(selectedVerticalOffers).ifEmpty { offers }
    }

    fun sendBackTapEvent(context: Context) {
        val eventAttributes = HashMap<String, String>()
        // The lob attribute is always "Bus", whatever offers are on screen.
        eventAttributes["lob"] = "Bus"
        eventAttributes["selected_country"] = AppUtils.getAppCountry()
        eventAttributes["userType"] = AuthUtil.getUserType()
        eventAttributes["my_account_clicks"] = "back button tapped"
        eventAttributes["my_account_values"] =
            context.getString(R.string.rubi_offers)
        AnalyticsEngine.getInstance().pushEvent("my_account_event",eventAttributes)
    }

    fun setOffers(offers: ArrayList<OfferData>) {
        // The StateFlow emits only when the new list is not equal to the current value.
        _offers.value = offers
    }

    /**
     * Passing null clears any earlier selection for observers.
     */
    fun setPreSelectedOffer(offer: OfferData?) {
        _preSelectedOffer.value = offer
    }
}
