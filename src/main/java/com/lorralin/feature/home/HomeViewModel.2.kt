package com.lorralin.feature.home

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.belvalix.rubi.crystals.models.CompositeResponse
import com.lorralin.core.entities.common.CityData
import com.lorralin.core.entities.common.EventType
import com.lorralin.core.entities.common.PromotionItem
import com.lorralin.core.entities.common.voucher.VoucherReminderModel
import com.lorralin.core.entities.home.CommonHomePageRailsData
import com.lorralin.core.entities.home.OfferData
import com.lorralin.core.entities.home.PersonalizedModel
import com.lorralin.core.entities.home.RTPromoData
import com.lorralin.core.entities.home.Verticals
import com.lorralin.core.entities.womenConsent.WomenConsentRequestBody
import com.lorralin.core.network.common.orderdetails.repository.OrderDetailsDataStore
import com.lorralin.core.network.common.orderdetails.repository.OrderDetailsRepositoryImpl
import com.lorralin.core.network.home.data.ClientInfoData
import com.lorralin.core.network.home.domain.GetDataFromAvailSourceUseCase
import com.lorralin.core.network.home.domain.GetPersonalizedDataUseCase
import com.lorralin.core.network.home.repository.HomeRepository
import com.lorralin.core.networkcommon.NetworkAssistant
import com.lorralin.core.uistate.GenericUIState
import com.lorralin.core.uistate.getValue
import com.lorralin.core.utils.BusinessUnit
import com.lorralin.core.utils.Constants
import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import com.lorralin.core.utils.communicator.CommunicatorValueProvider
import com.lorralin.core.utils.data.DateOfJourneyData
import com.lorralin.feature.home.events.CommonHomeEventProvider
import com.lorralin.feature.home.helpers.RailsRubiconPnrAnalytics
import com.lorralin.feature.home.helpers.SearchWidgetHelper
import com.lorralin.feature.home.model.ShortRoutesInfo
import com.lorralin.feature.home.uiState.HomeUIState
import com.lorralin.feature.home.uiState.OffersHomeModel
import com.lorralin.feature.home.uiState.RailsPnr
import com.lorralin.feature.home.uiState.RecentSearchHomeModel
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.update
import java.io.File
import javax.inject.Inject

@SuppressLint("StaticFieldLeak")
@HiltViewModel
open class HomeViewModel @Inject constructor(
    private val availSourceDataUseCase: GetDataFromAvailSourceUseCase,
    private val personalizedDataUseCase: GetPersonalizedDataUseCase,
    private val homeRepository: HomeRepository,
) : ViewModel() {

    /*---------------------------------------------
       Variable & Methods related to offers,
       recent search, recommendations and popular
       cities
       -------------------------------------------*/

    val recentSearchState: MutableStateFlow<HomeUIState> =
        MutableStateFlow(HomeUIState.RecentSearch(GenericUIState.Loading))

    val previouslyViewedState: MutableStateFlow<HomeUIState> =
        MutableStateFlow(HomeUIState.PreviouslyViewed(GenericUIState.Loading))

    val offers: MutableStateFlow<HomeUIState> = MutableStateFlow(
        HomeUIState.Offers(
            GenericUIState.Loading
        )
    )
    /**
     * Holds the last sorted offers from a successful fetch, so template changes can rebuild the
     * list without another request; it stays null until then.
     */
    private var allOffers: List<OfferData>? = null

    var selectedVertical: Verticals = Verticals.COMMON

    val compositeResponses: MutableStateFlow<HashMap<String, CompositeResponse>?> =
        MutableStateFlow(hashMapOf())


    /**
     * For COMMON every cached offer is kept; for any other vertical only offers whose businessUnit
     * matches the vertical tag survive. The offer with the given code is turned into a plain card
     * with the fallback image.
     */
    fun changeCompositeOfferToTemplate(vertical: Verticals, offerCode: String) {
        val list = mutableListOf<OfferData>()
        if (vertical == Verticals.COMMON) {
            allOffers?.forEach {
                list.add(
                    if (it.offerCode == offerCode) it.copy(
                        isCompositeOffer = 0, offerCardUrl = Constants.OFFER_IMAGE_FALLBACK_URL
                    ) else it
                )
            }
        } else {
            allOffers?.forEach {
                if (it.businessUnit == vertical.verticalTag) {
                    list.add(
                        if (it.offerCode == offerCode) it.copy(
                            isCompositeOffer = 0, offerCardUrl = Constants.OFFER_IMAGE_FALLBACK_URL
                        ) else it
                    )
                }
            }
        }
        // The cast requires the offers flow to hold an Offers state at this point. The rebuilt
        // list replaces the offers inside the existing model.
        val res = (offers.value as HomeUIState.Offers).uiState.getValue()?.copy(offers = list)
        offers.value = HomeUIState.Offers(GenericUIState.Success(res))
    }

    fun addCompositeResponse(key: String, data: CompositeResponse?) {
        if (data != null) {
            // This mutates the current map in place, so the flow's value reference is unchanged
            // and StateFlow collectors are not re-notified; readers only see the entry on their
            // next read of value.
            compositeResponses.value?.put(key, data)
        } else {
            // no composite content for this offer, show its plain card instead
            changeCompositeOfferToTemplate(selectedVertical, key)
        }
    }


    fun fetchAllOffers(pageNumber: Int, section: String) {
        viewModelScope.launch {
            try {
                val scope = this@HomeViewModel
                val res = APIUseCase.getOffers(pageNumber = pageNumber.toString(), section = section)
                if (res is NetworkRequestState.Success) {
                    // Sorting relies on the natural ordering of OfferData. The cache is written
                    // only on success, and both a non-success result and any exception publish the
                    // generic error.
                    val sortedOffers = res.data?.sorted()
                    allOffers = sortedOffers
                    OffersHomeModel(
                        offers = sortedOffers
                    ).let {
                        scope.offers.value = HomeUIState.Offers(GenericUIState.Success(it))
                        HomeCacheManager.setOffers(it)
                    }
                } else {
                    scope.offers.value =
                        HomeUIState.Offers(GenericUIState.Error(APIUseCase.genericErrorRes))
                }
            } catch (e: Exception) {
                offers.value =
                    HomeUIState.Offers(GenericUIState.Error(APIUseCase.genericErrorRes))
            }
        }
    }

    fun fetchRecentSearchFromCache(title: String, devicId: String) {
        viewModelScope.launch {
            val response = APIUseCase.getRecentSearchData(devicId)
            // An empty recent-search list from a successful call takes the error branch too. The
            // error payload is set only for a forbidden API response and is null otherwise.
            if (response is NetworkRequestState.Success && !response.data?.recentSearch.isNullOrEmpty()) {
                updateRecentSearch(
                    5,
                    title,
                    response.data?.recentSearch?.map { it.second },
                    response.data?.score
                )
            } else {
                val exception = (response as? NetworkRequestState.Error)?.exception
                // Both recent-search and previously-viewed states always receive the same error,
                // so the two widgets never disagree.
                val iAMapiResponseError = APIUseCase.genericErrorRes.takeIf {
                    exception is ApiResponseException && exception.isForbidden
                }
                previouslyViewedState.value =
                    HomeUIState.PreviouslyViewed(GenericUIState.Error(iAMapiResponseError))
                recentSearchState.value =
                    HomeUIState.RecentSearch(GenericUIState.Error(iAMapiResponseError))
            }
        }
    }

    fun updateRecentSearch(
        maxCount: Int,
        title: String,
        recentSearch: List<RecentSearchItem?>?,
        score: String?
    ) {
        val recentSearchData = if (recentSearch.isNullOrEmpty()) {
            RecentSearchHomeModel(
                true,
                title,
                score = score
            )
        } else {
            RecentSearchHomeModel(
                false,
                title = title,
                recentSearchItem = with(Convertor) { recentSearch.getRecentSearchItems(maxCount, score) },
                score = score
            )
        }

        // Both flows share one model instance, with the first constructor argument true marking an
        // empty list.
        recentSearchState.value = HomeUIState.RecentSearch(GenericUIState.Success(recentSearchData))
        previouslyViewedState.value =
            HomeUIState.PreviouslyViewed(GenericUIState.Success(recentSearchData))
    }
    /*---------------------------------------------
       Variable & Methods related to holiday calendar,
       festive view and personalised cards
       -------------------------------------------*/

    val mutableUiState: MutableStateFlow<HomeUIState> = MutableStateFlow(
        HomeUIState.PersonalizedDataARP(
            GenericUIState.Loading
        )
    )

    /**
     * Set by either offer impressions or the holiday calendar impression.
     */
    val impressionsSent: MutableState<Boolean> = mutableStateOf(false)

    private fun sendOfferImpressions(offersToShow: List<OfferData>, section: String = "Offer Card", position: String = "Common Home") {
        try {
            // The position is the zero-based index within the shown list.
            val offerItems = offersToShow.mapIndexed { index, rTPromoOnHome ->
                PromotionItem(
                    id = "NA",
                    creativeName = section,
                    promotionName = rTPromoOnHome.offerCode,
                    position = index,
                    creativeSlot = position
                )
            }
            CommonHomeEventProvider().sendProductImpressions(
                offerItems, EventType.VIEW
            )
            // The flag is set only when sending returned without throwing.
            impressionsSent.value = true
        } catch (e: java.lang.Exception) {

        }
    }

    private fun addWidgetIfEnabled(
        widgets: ArrayList<StateFlow<HomeUIState>>,
        widget: StateFlow<HomeUIState>,
        isEnabled: Boolean,
        isForced: Boolean = false,
        addOnTop: Boolean = false
    ) {
        // A forced widget is added even when its feature is disabled.
        if (isEnabled || isForced) {
            if (addOnTop) {
                widgets.add(0, widget)
            }
            widgets.add(widget)
        }
    }

    private fun addRailsPnrWidget(
        widgets: ArrayList<StateFlow<HomeUIState>>,
        detail: PersonalizedModel.PersonalizationDetail
    ) {
        // The cast requires every personalised item of this detail to be rails data. The shared
        // mutableUiState flow itself is added as the widget, so later state updates replace this
        // card.
        val railsData = detail.personalizedDataList as MutableList<CommonHomePageRailsData>
        mutableUiState.value =
            HomeUIState.RailsFestiveArp(GenericUIState.Success(RailsPnr(railsData, detail.score)))
        RailsRubiconPnrAnalytics.widgetLoadedOnTop()
        widgets.add(mutableUiState)
    }

    /**
     * Handle both personalised as well as festive arp cards
     */
    fun fetchPersonalizedData() {
        viewModelScope.launch {
            val scope = this@HomeViewModel
            personalizedDataUseCase()
                .catch { error ->
                    HomeCacheManager.getHomeSearchWidgetModel()?.let {
                        emit(
                            HomeUIState.PersonalizedDataARP(
                                GenericUIState.Success(it)
                            )
                        )
                    } ?: run {
                        Log.e("personalized data", "error ${error.message}")
                        scope.mutableUiState.value =
                            HomeUIState.PersonalizedDataARP(GenericUIState.Error(CommonUtil.getGenericErrorRes()))
                    }
                }.collect { response ->
                    val homeWidgetResponse = response.first?.second
                    // Equal states are skipped. Only ALTERNATE or REPLACEMENT usage types replace
                    // the shared UI state, and a null widget leaves it untouched.
                    if (scope.mutableUiState.value != homeWidgetResponse) {
                        val widgetTypeToBeAdded =
                            response.second?.usageType == HOME_USAGE_TYPES.ALTERNATE
                                    || response.second?.usageType == HOME_USAGE_TYPES.REPLACEMENT
                        if (widgetTypeToBeAdded) {
                            RailsRubiconPnrAnalytics.widgetLoadedOnTop()
                            homeWidgetResponse?.let { scope.mutableUiState.value = it }
                        }
                    }
                }
        }
    }


    fun sendHolidayCalendarImpression() {
        impressionsSent.value = true
    }

    fun fetchCachedPersonalizedData() {
        if (isInitialized.not()) return
        viewModelScope.launch {
            val scope = this@HomeViewModel
            availSourceDataUseCase()
                .catch { error ->
                    Log.e("cached data", "error ${error.message}")
                }
                .collect { response ->
                    if (scope.isInitialized) {
                        response.data?.let { updatePersonalizedUIState(it) }
                    }
                }
        }
    }

    /**
     * Only the first card with id 500 is used, and its item list must contain at least one
     * ClientInfoData, whose source is taken as the region.
     */
    fun findRegionalCalendar(data: List<PersonalizedModel.PersonalizationDetail>) {
        val filterList = arrayListOf<PersonalizedModel.PersonalizationDetail>()
        // 500 is the card id of the holiday calendar
        data.filter { it.cardId == 500 }
            .forEach { filterList.add(it) }
        if (!filterList.isNullOrEmpty()) {
            val electedPersonalizedElements = filterList[0].personalizedDataList
            if (!electedPersonalizedElements.isNullOrEmpty()) {
                val clientInfoList = electedPersonalizedElements.filterIsInstance<ClientInfoData>()
                fetchRegionBasedHolidayList(clientInfoList[0].source)
            }
        }
    }

    fun fetchRegionBasedHolidayList(region: String?) {
        viewModelScope.launch {
            val scope = this@HomeViewModel
            try {
                val client = APIUseCase.getHolidayCalendarList(HolidayCalendarList(locations = region))
                val holidayList = client?.clientData?.mapNotNull { it.toCommonClientData() }
                // A null or empty holiday list, or any exception, leaves the current UI state
                // unchanged.
                if (!holidayList.isNullOrEmpty()) {
                    scope.mutableUiState.value =
                        HomeUIState.HolidayCalenderARP(GenericUIState.Success(holidayList))
                }
            } catch (e: Exception) {
            }
        }
    }

    /*---------------------------------------------
         Variable & Methods related to date, date
         picker, month slot bar
         -------------------------------------------*/

    val selectedDate: MutableState<DateOfJourneyData?> = mutableStateOf(null)
    val isInitialized = false

    /*---------------------------------------------
         Variable & Methods related to downtime
         -------------------------------------------*/

    private val communicatorValueProvider: CommunicatorValueProvider? =
        AppCommunicatorHelper.coreCommunicatorInstance
    fun fetchDowntimeBannerData() {
        // The banner is requested only when the communicator's config flag is true; a missing
        // communicator counts as disabled.
        if (communicatorValueProvider?.downTimeBannerConfig == true) {

            viewModelScope.launch {
                val scope = this@HomeViewModel
                homeRepository.getDowntimeBannerData()
                    .catch { }
                    .collect { response ->
                        response.data?.cardTextList?.let {
                            scope.mutableUiState.update {
                                // A missing link becomes an empty deeplink paired with the card
                                // texts. A null text list turns the state into Error, and flow
                                // errors are swallowed, keeping the previous state.
                                HomeUIState.DowntimeBanner(
                                    GenericUIState.Success(
                                        (response.data?.downTimeLink?.toDeeplink()?.deeplink
                                            ?: "") to it
                                    )
                                )
                            }
                        } ?: run {
                            scope.mutableUiState.update {
                                HomeUIState.DowntimeBanner(GenericUIState.Error())
                            }
                        }
                    }
            }
        }
    }
    /*---------------------------------------------
         Variable & Methods related to date sound
         meter, short routes animation and reset
         -------------------------------------------*/

    val isShortRouteEnabled: MutableState<Boolean> = mutableStateOf(false)
    val shortRoutesBottomSheetInfo: MutableState<ShortRoutesInfo> = mutableStateOf(ShortRoutesInfo())


    fun clearShortRoutesData() {
        isShortRouteEnabled.value = false
        shortRoutesBottomSheetInfo.value = ShortRoutesInfo()
    }

    /*---------------------------------------------
         Variable & Methods related to RT promo
         -------------------------------------------*/

    var sourceCity: CityData? = null
    var destinationCity: CityData? = null

    val highlightedDates: MutableState<List<Any?>?> = mutableStateOf(null)

    fun launchRtPromoSearch(context: Context, rtPromo: RTPromoData) {
        clearShortRoutesData()
        // Source city, destination city and selected date must all be set before this call, or the
        // non-null assertions throw. Short-route state is cleared first so its sheet does not
        // carry over into the search.
        SearchWidgetHelper.launchSearchScreen(
            context, sourceCity!!, destinationCity!!, selectedDate.value!!, null, 0, null, null,
            rtPromo = rtPromo, activeDates = highlightedDates.value
        )
    }

    /*---------------------------------------------
         Variable & Methods related to dealer tags
         -------------------------------------------*/


    suspend fun downloadLottieAnimation(
        context: Context?,
        url: String,
        directoryName: String,
        fileName: String
    ): File? {
        // A null context yields null without touching the network; the download itself runs on the
        // IO dispatcher.
        if (context == null) {
            return null
        }
        return withContext(Dispatchers.IO) {
            downloadLottieAnimationStep(
                context = context,
                directoryName = directoryName,
                fileName = fileName,
                animationUrl = url
            )
        }
    }

    fun deleteDirectory(context: Context?, directoryName: String) {
        val directory = File(context?.filesDir, directoryName)
        // The return value of deleteRecursively is ignored, so a partial delete goes unnoticed.
        directory.deleteRecursively() // Deletes all files and folders recursively
    }

    /*---------------------------------------------
         Variable & Methods related to InBalance
         -------------------------------------------*/

    fun callWomenConsentApi(selectedOption: WomenConsentRequestBody) {
        AppCommunicatorHelper.coreCommunicatorInstance?.callWomenConsentApi(selectedOption, viewModelScope)
    }

    /*---------------------------------------------
         Variable & Methods related to voucher
         reminder order status
         -------------------------------------------*/

    fun getOrderStatusForVoucherReminder(businessUnit: BusinessUnit, orderId: String, reminderModel: VoucherReminderModel)  {
        // A new repository bound to the given business unit is built on each call.
        val repositoryImpl = OrderDetailsRepositoryImpl(OrderDetailsDataStore(NetworkAssistant(businessUnit)))

        // The handler swallows any uncaught failure in this coroutine so it does not reach the
        // default handler.
        viewModelScope.launch(CoroutineExceptionHandler { _, _ -> }) {
            val scope = this@HomeViewModel
            try {
                val response = repositoryImpl.getOrderStatusForVoucherReminder(orderId, scope)

                try {
                    val status = response.getValue()?.orderId?.orderStatus
                    when (status) {
                        // Completed or refunded orders no longer need a reminder, so the scheduled
                        // alarm is cancelled.
                        VoucherReminderConstants.COMPLETED, VoucherReminderConstants.REFUNDED -> {
                            VoucherReminderAlarmUtil(context= CommonUtil.getContext()).cancelVoucherReminder(reminderModel)
                        }
                        VoucherReminderConstants.RESERVED -> {
                            // Proritise the reminder status if it is within two hours of travel time then
                            // consider it is ongoing, show it on ui
                            val TWO_HOUR = 1000 * 60 * 60 * 2
                            val timePassed = System.currentTimeMillis() - reminderModel.timeStamp

                            // The reminder counts as ongoing only when its timestamp is already
                            // past and at most 7,200,000 ms (2 × 60 × 60 × 1000) old; a future
                            // timestamp gives a negative difference and is skipped.
                            if (timePassed > 0 && timePassed <= TWO_HOUR) {
                                storePrioritisedVoucherReminder(reminderModel)
                            }
                        }
                    }
                } catch (ex: Exception) {

                }

            } catch (ex: Exception) {

            }
        }
    }

    /**
     * The model is moved to the front of the stored list, and duplicates by orderId are then
     * dropped among the leading two. Because distinctBy keeps the first occurrence, the new model
     * always wins, and the list written back holds one or two entries.
     */
    private fun storePrioritisedVoucherReminder(model: VoucherReminderModel) {
        Prefs().getVoucherReminderListFromShared(PrefsKeyHandler.VOUCHER_REMINDER_ORDERS_LIST, CommonUtil.getContext())?.let { modelList ->
            val updatedList = modelList.filterNot { it.equals(model) }.toMutableList()
            updatedList.add(0, model)
            val firstTwo = updatedList.firstNOrEmpty(2)
            val firstTwoDistinct = firstTwo.distinctBy { it.orderId }
            val list = kotlin.collections.arrayListOf<VoucherReminderModel>().apply {
                addAll(firstTwoDistinct)
            }
            Prefs().setVoucherReminderFriendlyOrderList(PrefsKeyHandler.VOUCHER_REMINDER_ORDERS_LIST, list)
        }
    }


}
