package com.lorralin.feature.home

import android.content.Context
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.belvalix.rubi.bus.gems.bottomsheets.shortroutes.TimeSlot
import com.lorralin.core.entities.common.CityData
import com.lorralin.core.entities.common.DowntimeBannerInfo
import com.lorralin.core.entities.common.LoyaltyPassDataConnector
import com.lorralin.core.entities.home.LoyaltyPassHomePageData
import com.lorralin.core.entities.home.PersonalizedModel
import com.lorralin.core.entities.home.RTPromoData
import com.lorralin.core.entities.home.ReturnTripData
import com.lorralin.core.entities.home.Verticals
import com.lorralin.core.entities.orderdetails.OrderDetails
import com.lorralin.core.entities.srp.routes.RoutesResponse
import com.lorralin.core.entities.srp.routes.ShortRouteShuttleMeta
import com.lorralin.core.network.home.PersonalizationDataType
import com.lorralin.core.network.home.domain.GetDataFromAvailSourceUseCase
import com.lorralin.core.network.home.domain.GetPersonalizedDataUseCase
import com.lorralin.core.network.home.repository.HomeRepository
import com.lorralin.core.resource.R
import com.lorralin.core.uistate.GenericUIState
import com.lorralin.core.utils.WomenFunnelUtils
import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import com.lorralin.core.utils.communicator.CommunicatorValueProvider
import com.lorralin.feature.home.model.BusPassBottomSheetModel
import com.lorralin.feature.home.model.ShortRoutesInfo
import com.lorralin.feature.home.uiState.HomeUIState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import android.annotation.SuppressLint
import android.util.Log
import androidx.compose.runtime.MutableState
import com.belvalix.rubi.crystals.models.CompositeResponse
import com.lorralin.core.entities.common.EventType
import com.lorralin.core.entities.common.PromotionItem
import com.lorralin.core.entities.common.voucher.VoucherReminderModel
import com.lorralin.core.entities.home.CommonHomePageRailsData
import com.lorralin.core.entities.home.OfferData
import com.lorralin.core.entities.womenConsent.WomenConsentRequestBody
import com.lorralin.core.network.common.orderdetails.repository.OrderDetailsDataStore
import com.lorralin.core.network.common.orderdetails.repository.OrderDetailsRepositoryImpl
import com.lorralin.core.network.home.data.ClientInfoData
import com.lorralin.core.networkcommon.NetworkAssistant
import com.lorralin.core.uistate.getValue
import com.lorralin.core.utils.BusinessUnit
import com.lorralin.core.utils.Constants
import com.lorralin.core.utils.data.DateOfJourneyData
import com.lorralin.feature.home.events.CommonHomeEventProvider
import com.lorralin.feature.home.helpers.RailsRubiconPnrAnalytics
import com.lorralin.feature.home.helpers.SearchWidgetHelper
import com.lorralin.feature.home.uiState.OffersHomeModel
import com.lorralin.feature.home.uiState.RailsPnr
import com.lorralin.feature.home.uiState.RecentSearchHomeModel
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.update
import java.io.File
import javax.inject.Inject

open class HomeViewModel(private val dataType: PersonalizationDataType,
    private val getDataFromAvailSourceUseCase: GetDataFromAvailSourceUseCase,
    private val getPersonalizedDataUseCase: GetPersonalizedDataUseCase,
    private val homeRepository: HomeRepository,
) : ViewModel() {
    /**
     * Each section state starts as Loading, and the UI shows that until a result for the section
     * is assigned.
     */
    private val _offersState = MutableStateFlow<HomeUIState>(HomeUIState.Offers(GenericUIState.Loading))
    var offersState: StateFlow<HomeUIState> = _offersState

    /**
     * StateFlow only emits when the new value is not equal to the current one. Mutating this list
     * in place, or assigning the same instance back, does not notify collectors.
     */
    private val homeCards = MutableStateFlow(ArrayList<Any>())


    private val _rtcTravelState = MutableStateFlow<HomeUIState>(HomeUIState.RTCTravel(GenericUIState.Loading))

    private val _rtcTravelV2State = MutableStateFlow<HomeUIState>(HomeUIState.RTCTravelV2(GenericUIState.Loading))

    private val _upcomingTripState = MutableStateFlow<HomeUIState>(HomeUIState.UpcomingTrip(GenericUIState.Loading))

    private val _returnTripState =
        MutableStateFlow<HomeUIState>(HomeUIState.ReturnTrip(GenericUIState.Loading))

    private val _recentSearchState =
        MutableStateFlow<HomeUIState>(HomeUIState.RecentSearch(GenericUIState.Loading))

    private val _previouslyViewedState =
        MutableStateFlow<HomeUIState>(HomeUIState.PreviouslyViewed(GenericUIState.Loading))

    val offers = MutableStateFlow<HomeUIState>(HomeUIState.Offers(GenericUIState.Loading))

    /**
     * Holds the last sorted offers from a successful fetch, so template changes can rebuild the
     * list without another request; it stays null until then.
     */
    private var allOffers: List<OfferData>? = null

    private val toolbarState = MutableStateFlow<HomeUIState>(HomeUIState.Toolbar(GenericUIState.Loading))
    private val homePageVideoState =
        MutableStateFlow<HomeUIState>(HomeUIState.HomePageVideo(GenericUIState.Loading))
    val womenHomePageState =
        MutableStateFlow<HomeUIState>(HomeUIState.WomenHomePage(GenericUIState.Loading))
    val lobBannerState = MutableStateFlow<HomeUIState>(HomeUIState.LobBanner(GenericUIState.Loading))
    val animateCrossSellBanner = mutableStateOf(false)

    private val _garveVoState = MutableStateFlow<HomeUIState>(HomeUIState.AddTech(GenericUIState.Loading))

    val whatsNewState = MutableStateFlow<HomeUIState>(HomeUIState.WhatsNew(GenericUIState.Loading))

    private val _metroUspState =
        MutableStateFlow<HomeUIState>(HomeUIState.MetroUSP(GenericUIState.Loading))

    private val _autoUspState =
        MutableStateFlow<HomeUIState>(HomeUIState.AutoUSP(GenericUIState.Loading))

    private val walletState = MutableStateFlow<HomeUIState>(HomeUIState.Wallet(GenericUIState.Loading))
    private val mutableUiState = MutableStateFlow<HomeUIState>(HomeUIState.RailsFestiveArp(GenericUIState.Loading))

    private val lastPnrJob =
        viewModelScope.launch { }
    val impressionsSent: MutableState<Boolean> = mutableStateOf(false)
    private val loyaltyPassState = MutableStateFlow<HomeUIState>(HomeUIState.LoyaltyPass(GenericUIState.Loading))
    private val topDestinationsState =
        MutableStateFlow<HomeUIState>(HomeUIState.TopDestinations(GenericUIState.Loading))
    private val preferredRoutesState =
        MutableStateFlow<HomeUIState>(HomeUIState.PreferredRoutesOrPreviouslyBooked(GenericUIState.Loading))
    private val isStreamEnabled = MutableStateFlow(false)
    private val festiveCampaignState =
        MutableStateFlow<HomeUIState>(HomeUIState.FestiveCampaign(GenericUIState.Loading))
    private val ratingState =
        MutableStateFlow<HomeUIState>(HomeUIState.Rating(GenericUIState.Loading))
    private val redTvState = MutableStateFlow<HomeUIState>(HomeUIState.RedTv(GenericUIState.Loading))
    private val canceledState = MutableStateFlow<HomeUIState>(HomeUIState.Canceled(GenericUIState.Loading))
    private val languageSwitchState =
        MutableStateFlow<HomeUIState>(HomeUIState.LanguageSwitch(GenericUIState.Loading))
    private val regionalContentState =
        MutableStateFlow<HomeUIState>(HomeUIState.RegionalContent(GenericUIState.Loading))
    private val campaignPromotionState =
        MutableStateFlow<HomeUIState>(HomeUIState.CampaignPromotion(GenericUIState.Loading))

    val busPassState = MutableStateFlow<HomeUIState>(HomeUIState.BusPass(GenericUIState.Loading))

    val refundStatusState =
        MutableStateFlow<HomeUIState>(HomeUIState.RefundStatus(GenericUIState.Loading))

    private val voucherReminderState =
        MutableStateFlow<HomeUIState>(HomeUIState.VoucherReminder(GenericUIState.Loading))

    private val resumeBookingState =
        MutableStateFlow<HomeUIState>(HomeUIState.ResumeBooking(GenericUIState.Loading))

    private val referAndEarnState =
        MutableStateFlow<HomeUIState>(HomeUIState.ReferAndEarn(GenericUIState.Loading))

    private val ttdCrossSellState =
        MutableStateFlow<HomeUIState>(HomeUIState.TTDCrossSell(GenericUIState.Loading))

    val ttdGamificationState =
        MutableStateFlow<HomeUIState>(HomeUIState.TTDGamification(GenericUIState.Loading))

    private val busPassBottomSheetState = MutableStateFlow(BusPassBottomSheetModel(false))
    /**
     * Read-only view of busPassBottomSheetState; only this class can change the sheet model.
     */
    val busPassBottomSheetStateFlow = busPassBottomSheetState.asStateFlow()

    private val returnTripPromoState =
        MutableStateFlow<HomeUIState>(HomeUIState.ReturnTripPromo(GenericUIState.Loading))

    private val promoSectionState =
        MutableStateFlow<HomeUIState>(HomeUIState.PromoSection(GenericUIState.Loading))

    /**
     * Stays null until a TIN is assigned.
     */
    private val onwardTIN = MutableStateFlow<String?>(null)

    val isHomeVisible = mutableStateOf(true)

    /**
     * Evaluated once when the ViewModel is created. Later changes in WomenFunnelUtils are not
     * reflected unless this value is assigned again.
     */
    val femaleBookingFlag = mutableStateOf(WomenFunnelUtils.isFemaleBooking() != null)

    val streaksState =
        MutableStateFlow<HomeUIState>(HomeUIState.Streaks(GenericUIState.Loading))

    val socialProofingState =
        MutableStateFlow<HomeUIState>(HomeUIState.SocialProofing(GenericUIState.Loading))

    val ondcAutoOngoingRideState = MutableStateFlow<HomeUIState>(HomeUIState.OndcAutoOngoingRide(
        GenericUIState.Loading))


    // While true, handleError does not launch its error handling
    val isInitialized = true
    private val retryCount = mutableStateOf(0)
    private val pendingList: List<String> = emptyList()
    private val lottieAnimationCountLoaded = mutableStateOf(0)

    var sourceCity: CityData? = null
    var destinationCity: CityData? = null
    var returnTripData: ReturnTripData? = null
    var socialProofAnimReq: Boolean = false
    var busPassOrderDetails: OrderDetails? = null

    val sourceName = mutableStateOf("")
    val destinationName = mutableStateOf("")
    val selectedDate: MutableState<DateOfJourneyData?> = mutableStateOf(null)
    val destinationCityState = mutableStateOf<CityData?>(null)
    val isRoundTripEnabled = mutableStateOf(false)
    val isShortRouteEnabled = mutableStateOf(false)


    private val refreshHomePageState = mutableStateOf(false)

    /**
     * Returns the state object itself, so Compose readers of .value recompose when the flag
     * changes.
     */
    fun isRefreshHomePage() = refreshHomePageState

    /**
     * Overload with the same name as the getter. It only sets the flag and triggers no reload
     * itself.
     */
    fun isRefreshHomePage(isRefreshHomePageFromSRP: Boolean) {
        this.refreshHomePageState.value = isRefreshHomePageFromSRP
    }

    private val searchQueryFlow = MutableStateFlow("")
    /**
     * Read-only view of the query; writes go through searchQueryFlow inside this class.
     */
    val searchQueryStateFlow = searchQueryFlow.asStateFlow()

    /**
     * -1 means no index has been set yet.
     */
    var garveVoIndex: Int = -1
    var lastSelectedIndex: Int = -1

    /**
     * May be null. Every use goes through ?., so calls on it are skipped and text lookups fall
     * back to their defaults.
     */
    private val communicatorValueProvider: CommunicatorValueProvider? = AppCommunicatorHelper.getCoreCommunicatorInstance()
    var selectedVertical: Verticals = Verticals.COMMON
    // Separate downtime banner states for each page: HOME and SEARCH
    val downtimeBannerHome = mutableStateOf(
        DowntimeBannerInfo(
            communicatorValueProvider?.appContext?.getString(R.string.downtime_banner_text) ?: "",
            "Home",
            "0"
        )
    )
    val downtimeBannerSearch = mutableStateOf(
        DowntimeBannerInfo(
            communicatorValueProvider?.appContext?.getString(R.string.downtime_banner_text) ?: "",
            "Search",
            "0"
        )
    )

    val shortRoutesBottomSheetInfo = mutableStateOf(ShortRoutesInfo())
    val isSlotsLoading = mutableStateOf(false)
    /**
     * Same rule as homeCards: changes to this map reach collectors only when a different map is
     * assigned.
     */
    val compositeResponses: MutableStateFlow<HashMap<String, CompositeResponse>?> =
        MutableStateFlow(hashMapOf())

    /**
     * Refers to the same flow object as compositeResponses, so writes through either name are seen
     * by both.
     */
    val compositeResponseList = compositeResponses

    private val ttdRecentlyViewedState = MutableStateFlow<HomeUIState>(HomeUIState.TTDRecentlyViewed(GenericUIState.Loading))
    
    val returnPromoBottomSheetData = mutableStateOf<ReturnTripProfileData?>(null)
    val highlightedDates = mutableStateOf<Map<String, Int>?>(null)
    val lobBannerStateData = mutableStateOf<LobBannerModel?>(null)

    private fun handleError() {
        if (!isInitialized) {
            viewModelScope.launch { }
        }
    }

    /**
     * Walks the cards in order: every card whose id is not 12 clears the booking store with null,
     * and the first usable card 12 writes its connector and stops the loop. So [5, 12] ends with
     * the connector stored, while [12, 5] stores the connector and never reaches card 5. With no
     * card 12 the store ends as null, and an empty list leaves it untouched.
     */
    private fun setLoyaltyPassDataToBookingStore(personalizationDetails: List<PersonalizedModel.PersonalizationDetail>) {
        for (detail in personalizationDetails) {
            // Card 12 carries the loyalty pass data
            if (detail.cardId != 12) {
                communicatorValueProvider?.setLoyaltyPassValuesInBookingStore(null)
                continue
            }
            // A card 12 whose list is null, or whose first item is not LoyaltyPassHomePageData, is
            // skipped without writing anything, and the loop moves on.
            val loyaltyPassData = detail.personalizedDataList?.get(0) as? LoyaltyPassHomePageData ?: continue
            val connector = LoyaltyPassDataConnector(
                loyaltyPassData.isSuccess,
                loyaltyPassData.noOfPassAlloted,
                loyaltyPassData.noOfPassRedeemed,
                loyaltyPassData.purchasedOnInEpoch,
                loyaltyPassData.totalSavings,
                loyaltyPassData.expiresOnInEpoch
            )
            communicatorValueProvider?.setLoyaltyPassValuesInBookingStore(connector)
            break
        }
    }

    /**
     * Builds the whole ShortRoutesInfo first and assigns it once at the end, so observers see one
     * update rather than a half-filled sheet.
     */
    private fun setShortRouteBottomSheetInfo(
        response: RoutesResponse,
        slotList: ArrayList<ShortRouteShuttleMeta.ShortRouteSlotInfoList?>,
        context: Context,
        returnPromoData: RTPromoData?,
        additionalItems: List<Any>?,
        showBottomSheet: Boolean
    ) {
        val meta = response.meta
        // Reads the short-route flag at call time. Changing isShortRouteEnabled later does not
        // change a sheet that is already built.
        val isShortRoute = isShortRouteEnabled.value
        val title = context.getString(R.string.departure_time_slots)
        val subtitle = "${response.meta?.totalCount} ${context.getString(R.string.shuttles_found_count)}"
        val chooseSlotText = context.getString(R.string.choose_slot)
        val proceedWithoutPermissionText = context.getString(R.string.proceed_without_permission)
        // Uses the application context, not the passed context. Without a communicator or app
        // context, the fixed fallback text is used instead.
        val seeAllText = communicatorValueProvider?.appContext?.getString(
            R.string.see_all_shuttles_,
            response.meta?.totalCount ?: 0
        ) ?: "See All buses"
        // A missing meta counts as 0 shuttles.
        val totalCount = response.meta?.totalCount ?: 0
        val timeSlots = ArrayList<TimeSlot>()
        // Every entry, including a null slot, becomes one TimeSlot, so positions in timeSlots
        // match slotList. A null slot gets an empty id and display, false flags and a count of 0.
        for (slot in slotList) {
            timeSlots.add(
                TimeSlot(
                    slot?.slotId ?: "",
                    slot?.slotDisplay ?: "",
                    slot?.isSelected ?: false,
                    slot?.hasRedDeal ?: false,
                    slot?.slotServicesCount ?: 0
                )
            )
        }
        val contentData = ShortRoutesInfo.ShortRoutesContentData(
            title,
            subtitle,
            chooseSlotText,
            proceedWithoutPermissionText,
            seeAllText,
            totalCount,
            timeSlots,
            returnPromoData,
            additionalItems
        )
        shortRoutesBottomSheetInfo.value = ShortRoutesInfo(meta, isShortRoute, contentData, showBottomSheet)
    }

    private fun showError(message: String) {
    }

    /*---------------------------------------------
       Variable & Methods related to offers,
       recent search, recommendations and popular
       cities
       -------------------------------------------*/

    val recentSearchState: MutableStateFlow<HomeUIState> =
        MutableStateFlow(HomeUIState.RecentSearch(GenericUIState.Loading))

    val previouslyViewedState: MutableStateFlow<HomeUIState> =
        MutableStateFlow(HomeUIState.PreviouslyViewed(GenericUIState.Loading))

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
            getPersonalizedDataUseCase()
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
            getDataFromAvailSourceUseCase()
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
    fun clearShortRoutesData() {
        isShortRouteEnabled.value = false
        shortRoutesBottomSheetInfo.value = ShortRoutesInfo()
    }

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
