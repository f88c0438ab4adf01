package com.lorralin.feature.home

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.models.CompositeResponse
import com.lorralin.core.entities.common.DowntimeBannerInfo
import com.lorralin.core.entities.home.BusPassData
import com.lorralin.core.entities.home.CrossSellCardData
import com.lorralin.core.entities.home.OfferData
import com.lorralin.core.entities.home.PersonalizedModel
import com.lorralin.core.entities.home.RTPromoData
import com.lorralin.core.entities.home.ReturnTripData
import com.lorralin.core.entities.home.Verticals
import com.lorralin.core.entities.moe.MoeSelfData
import com.lorralin.core.entities.orderdetails.OrderDetails
import com.lorralin.core.network.common.orderdetails.repository.OrderDetailsDataStore
import com.lorralin.core.network.common.orderdetails.repository.OrderDetailsRepositoryImpl
import com.lorralin.core.networkcommon.NetworkAssistant
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.BusinessUnit
import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import com.lorralin.core.utils.data.MemCache
import com.lorralin.feature.home.events.HomePageEventsRDL
import com.lorralin.feature.home.helpers.GAEventHelper
import com.lorralin.feature.home.uiState.HomeUIState
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

open class HomeViewModel : ViewModel() {

    private val mutableUiState = MutableStateFlow<HomeUIState>(HomeUIState.Idle)
    private val offersState = MutableStateFlow<HomeUIState>(HomeUIState.Idle)
    /**
     * Read-only view of offersState. Writers go through getPerzUiMutableState, and both share the
     * same underlying flow.
     */
    private var perzUiStateUpdated: StateFlow<HomeUIState> = offersState.asStateFlow()
    /**
     * Each card has its own flow, so one card can update without re-emitting the whole list.
     */
    private val homeCards = MutableStateFlow<List<MutableStateFlow<HomeUIState>>>(HomeUIState.noCards())
    private val rtcTravelState = MutableStateFlow<HomeUIState>(HomeUIState.Rtc(data = null))
    private val rtcTravelV2State = MutableStateFlow<HomeUIState>(HomeUIState.Rtc(data = null))
    private val returnTripState = MutableStateFlow<HomeUIState>(HomeUIState.ReturnTrip(data = null))
    private val recentSearchState = MutableStateFlow<HomeUIState>(HomeUIState.RecentSearch(data = null))
    private val previouslyViewedState = MutableStateFlow<HomeUIState>(HomeUIState.PreviouslyViewed(data = null))
    private val offers = MutableStateFlow<HomeUIState>(HomeUIState.Offers(data = null))
    private var allOffers: List<OfferData>? = null
    private val homePageVideoState = MutableStateFlow<HomeUIState>(HomeUIState.HomeVideo(data = null))
    private val lobBannerState = MutableStateFlow<HomeUIState>(HomeUIState.LobBanner(data = null))
    private val animateCrossSellBanner = mutableStateOf(false)
    private val garveVoState = MutableStateFlow<HomeUIState>(HomeUIState.Garvevo(data = null))
    private var garveVoIndex = -1
    private var returnTripData: ReturnTripData? = null
    private var busPassOrderDetails: OrderDetails? = null
    private val metroUspState = MutableStateFlow<HomeUIState>(HomeUIState.MetroUsp(data = null))
    private val autoUspState = MutableStateFlow<HomeUIState>(HomeUIState.AutoUsp(data = null))
    private val loyaltyPassState =
        MutableStateFlow<HomeUIState>(HomeUIState.LoyaltyPassState(data = null))

    //Perz vertical scrollable list initially selected card state data
    private val offerVerticalInitialSelected = mutableStateOf(0)

    //Animation loading count state
    private val lottieAnimationCountLoaded = mutableStateOf(0)
    private val isStreamEnabled = MutableStateFlow(false)
    private val preferredRoutesState =
        MutableStateFlow<HomeUIState>(HomeUIState.PreferredRoutesState(data = null))
    private val festiveCampaignState =
        MutableStateFlow<HomeUIState>(HomeUIState.FestiveCampaign(data = null))
    private val ratingState = MutableStateFlow<HomeUIState>(HomeUIState.Rating(data = null))
    private val redTvState = MutableStateFlow<HomeUIState>(HomeUIState.RedTv(data = null))
    private val canceledState = MutableStateFlow<HomeUIState>(HomeUIState.Cancelled(data = null))
    private val languageSwitchState =
        MutableStateFlow<HomeUIState>(HomeUIState.LanguageSwitch(data = null))
    private val regionalContentState =
        MutableStateFlow<HomeUIState>(HomeUIState.RegionalContent(data = null))
    private val campaignPromotionState =
        MutableStateFlow<HomeUIState>(HomeUIState.CampaignPromotion(data = null))
    private val busPassState = MutableStateFlow<HomeUIState>(HomeUIState.BusPassData(data = null))
    private val refundStatusState =
        MutableStateFlow<HomeUIState>(HomeUIState.RefundStatusData(data = null))
    private val resumeBookingState =
        MutableStateFlow<HomeUIState>(HomeUIState.ResumeBooking(data = null))
    private val referAndEarnState =
        MutableStateFlow<HomeUIState>(HomeUIState.ReferAndEarn(data = null))
    private val returnTripPromoState =
        MutableStateFlow<HomeUIState>(HomeUIState.ReturnTripPromo(data = null))
    private val promoSectionState =
        MutableStateFlow<HomeUIState>(HomeUIState.PromoData(data = null))
    private val onwardTIN = MutableStateFlow<String>("")
    private val ondcAutoOngoingRideState =
        MutableStateFlow<HomeUIState>(HomeUIState.OndcAutoOngoingRide(data = null))
    private val downtimeBannerHome = mutableStateOf(DowntimeBannerInfo())
    private val downtimeBannerSearch = mutableStateOf(DowntimeBannerInfo())
    /**
     * A StateFlow only emits when its value changes, and mutating this HashMap in place does not
     * change it. Updates must assign a new map to trigger collectors.
     */
    private val compositeResponseList = MutableStateFlow(hashMapOf<String, CompositeResponse>())
    private val returnPromoBottomSheetData = mutableStateOf(ReturnTripData())
    private val lobBannerStateData = mutableStateOf(CrossSellCardData())
    private val highlightedDates = mutableStateOf(listOf<RTPromoData>())

    fun setInitialSelectedCategory(initialCategory: Int) {
        offerVerticalInitialSelected.value = initialCategory
    }

    fun getPerzUiStateUpdated() = perzUiStateUpdated

    fun getPerzUiMutableState() = offersState

    fun getUIListData() = mutableUiState.asStateFlow()

    /**
     * Only the outer flow is wrapped read-only. The list elements are the same MutableStateFlow
     * instances, just upcast to StateFlow.
     */
    fun getHomeListData(): StateFlow<List<StateFlow<HomeUIState>>> = homeCards.asStateFlow()

    fun getRtcData() = rtcTravelState.asStateFlow()

    fun getRtcV2Data() = rtcTravelV2State.asStateFlow()

    fun getReturnTrip() = returnTripState.asStateFlow()

    fun getRecentTrip() = recentSearchState.asStateFlow()

    fun getPreviouslyViewed() = previouslyViewedState.asStateFlow()

    fun getOffers() = offers.asStateFlow()

    fun getAllOffers() = allOffers

    fun getHomeVideo() = homePageVideoState.asStateFlow()

    fun getLobBannerData() = lobBannerState.asStateFlow()

    /**
     * Returns the Compose state object so readers recompose on change, while
     * getAnimationStateOfBanner returns a one-time snapshot.
     */
    fun getAnimateCrossSellBanner() = animateCrossSellBanner

    fun getAnimationStateOfBanner() = animateCrossSellBanner.value

    fun getGarvevo() = garveVoState.asStateFlow()

    fun getGarveVoPos() = garveVoIndex

    fun getRtoData() = returnTripData

    fun getMetroUsp() = metroUspState.asStateFlow()

    fun getAutoUsp() = autoUspState.asStateFlow()

    fun getLoyalty() = loyaltyPassState.asStateFlow()

    /**
     * Uses the vertical's string resource when the business unit is known, otherwise falls back to
     * the raw businessUnit text.
     */
    open fun getOffersLabel(offerItem: OfferData): String {
        return getOfferVertical(offerItem)?.let {
            AppUtils.getStringResource(it.resId)

        } ?: run {
            offerItem.businessUnit
        }
    }

    /**
     * Unknown business units return null, and callers such as getOffersLabel depend on that to
     * fall back.
     */
    fun getOfferVertical(offerItem: OfferData): Verticals? {
        when {
            offerItem.businessUnit == Verticals.BUS.verticalTag -> {
                return Verticals.BUS
            }

            offerItem.businessUnit == Verticals.RAILS.verticalTag -> {
                return Verticals.RAILS
            }

            offerItem.businessUnit == Verticals.RYDE.verticalTag -> {
                return Verticals.RYDE
            }

            offerItem.businessUnit == Verticals.BUS_HIRE.verticalTag -> {
                return Verticals.BUS_HIRE
            }

            offerItem.businessUnit == Verticals.FERRY.verticalTag -> {
                return Verticals.FERRY
            }

            offerItem.businessUnit == Verticals.BUS_PASS.verticalTag -> {
                return Verticals.BUS_PASS
            }

            else -> return null
        }
    }

    /**
     * Collects the distinct verticals of the offers in order of first appearance and puts COMMON
     * in front. Business units that match no vertical are skipped. A tab list only makes sense
     * with two or more verticals, so fewer yields null: BUS, BUS, RAILS gives [COMMON, BUS,
     * RAILS], while BUS, BUS gives null, as do a null or empty list.
     */
    open fun getOffersVerticals(offers: List<OfferData>?): ArrayList<Verticals>? {
        val vertical = mutableSetOf<Verticals>()
        offers?.forEach { offerItem ->
            when {
                offerItem.businessUnit == Verticals.BUS.verticalTag -> {
                    vertical.add(Verticals.BUS)
                }

                offerItem.businessUnit == Verticals.RAILS.verticalTag -> {
                    vertical.add(Verticals.RAILS)
                }

                offerItem.businessUnit == Verticals.RYDE.verticalTag -> {
                    vertical.add(Verticals.RYDE)
                }

                offerItem.businessUnit == Verticals.BUS_HIRE.verticalTag -> {
                    vertical.add(Verticals.BUS_HIRE)
                }

                offerItem.businessUnit == Verticals.FERRY.verticalTag -> {
                    vertical.add(Verticals.FERRY)
                }

                offerItem.businessUnit == Verticals.BUS_PASS.verticalTag -> {
                    vertical.add(Verticals.BUS_PASS)
                }
            }
        }
        // The size is counted before COMMON is added, so COMMON never counts toward the
        // two-vertical threshold.
        return if (vertical.size > 1) {
            val list = ArrayList<Verticals>()
            list.add(Verticals.COMMON)
            vertical.forEach {
                list.add(it)
            }
            list
        } else {
            null
        }
    }

    /**
     * Backed by the same flow as getUIListData, so both observers see identical emissions.
     */
    fun getRailsPnr() = mutableUiState.asStateFlow()


    fun getPreferredRoutesOrPreviouslyBookedData() = preferredRoutesState.asStateFlow()

    /**
     * Looks up where this exact state sits in the GA event list. Because indexOfFirst returns -1
     * when there is no match, -1 is turned into null so the caller's position is used instead. For
     * example, a state found at 3 returns 3, and a state not found with position 7 returns 7.
     */
    fun getItemByPosition(uiState: HomeUIState, position: Int): Int {

        // Matching uses equals on the current value of each card flow, so the first card holding
        // an equal state wins.
        var index: Int? =
            GAEventHelper.getUiListForGAEvents(homeCards.value).indexOfFirst { it.value == uiState }
        if (index?.let {
                it >= 0
            } == false) {
            index = null
        }
        return index ?: position
    }

    fun getFestiveCampaign() = festiveCampaignState.asStateFlow()

    fun getRating() = ratingState.asStateFlow()

    fun getRedTv() = redTvState.asStateFlow()

    fun getCancelledData() = canceledState.asStateFlow()

    fun getLanguageSwitchData() = languageSwitchState.asStateFlow()

    fun getRegionalContentData() = regionalContentState.asStateFlow()

    fun getCampaignPromotionData() = campaignPromotionState.asStateFlow()

    fun getBusPassData() = busPassState.asStateFlow()

    fun getBusPassOrderDetails() = busPassOrderDetails

    fun getRefundStatusData() = refundStatusState.asStateFlow()

    fun getResumeBookingData() = resumeBookingState.asStateFlow()

    fun getReferAndEarn() = referAndEarnState.asStateFlow()

    fun getReturnTripPromo() = returnTripPromoState.asStateFlow()

    fun getPromoData() = promoSectionState.asStateFlow()

    fun getOnwardTIN() = onwardTIN.asStateFlow()

    fun getOndcAutoOngoingCardData() = ondcAutoOngoingRideState.asStateFlow()

    fun getOrderDetailsAndSetUpBottomSheet(
        selectedBusPass: BusPassData,
        isAddon: Boolean,
        onwardItemUUID: String?
    ) {
        // A fresh data store and repository are built on every call, scoped to the bus pass
        // business unit.
        val orderDetailsDataStore = OrderDetailsDataStore(NetworkAssistant(BusinessUnit.BUS_PASS))
        val orderDetailsRepository = OrderDetailsRepositoryImpl(orderDetailsDataStore)
        // Failures while loading the pass's order details are ignored
        viewModelScope.launch(CoroutineExceptionHandler { _, _ -> }) {
            // The result is only visible through getBusPassOrderDetails after the request
            // completes. Until then it returns null or the previous pass's details, and a failed
            // call leaves the old value in place.
            busPassOrderDetails = orderDetailsRepository.getOrderDetails(
                selectedBusPass.tin, isAddon, onwardItemUUID
            )
        }
    }

    fun getOfferVerticalInitialSelected() = offerVerticalInitialSelected

    fun getLottieAnimationCountLoaded() = lottieAnimationCountLoaded

    fun getRefreshSearchWidgetData() = isStreamEnabled

    /**
     * The payload is parsed only when a campaign exists. The display event then fires whenever
     * eventTrigger is set, even if the parsed campaign has no search widget lottie.
     */
    fun getMoeSearchLottieData(eventTrigger: Boolean): PersonalizedModel.SearchWidgetAnimation? {
        var searchItem: PersonalizedModel.SearchWidgetAnimation? = null
        val moeSelfHandledData =
            AppCommunicatorHelper.getCoreCommunicatorInstance()?.getMoeSelfHandledData()
        if (moeSelfHandledData != null && moeSelfHandledData.campaign != null) {
            // A malformed payload makes Gson throw, and nothing here catches it.
            val moeSelfData = Gson().fromJson(
                moeSelfHandledData.campaign.payload, MoeSelfData::class.java
            )
            searchItem = moeSelfData.searchWidgetLottie
            if (eventTrigger) {
                HomePageEventsRDL.searchWidgetMoeLottieDisplayed()
            }
        }
        return searchItem
    }

    /*
    * Returns a Triple consisting of
    *  First: the content type
    *  Second: Pair of the top and center content
    *  Third: the bottom content
    *  Everything is null when no strategy applies.
    * */
    fun getSearchLottieCachingStrategy(
        searchAnimData: PersonalizedModel.SearchWidgetAnimation?,
        isFromMoEngage: Boolean
    ): Triple<RContentType?, Pair<String?, String?>, String?> {
        var rContentType: RContentType? = null
        var item4: String? = null
        var item5: String? = null
        var item6: String? = null

        if (isFromMoEngage) {
            rContentType = RContentType.LOTTIE
            item4 = searchAnimData?.getTopLottie()
            item5 = searchAnimData?.getCenterLottie()
            item6 = searchAnimData?.getBottomLottie()
        } else if (MemCache.getFeatureConfig().searchLottieCacheStrategy == 1 &&
            searchAnimData?.getTopLottieRaw()?.isNotEmpty() == true && searchAnimData.getCenterLottieRaw()
                ?.isNotEmpty() == true && searchAnimData.getCenterStartColor()
                ?.isNotEmpty() == true && searchAnimData.getCenterEndColor()
                ?.isNotEmpty() == true
        ) {
            rContentType = RContentType.LOTTIE_RAW_JSON
            item4 = searchAnimData.getTopLottieRaw()
            item5 = searchAnimData.getCenterLottieRaw()
            // An empty bottom string is normalised to null, so callers only need a null check.
            item6 = if (searchAnimData.getBottomLottieRaw()?.isNotEmpty() == true) {
                searchAnimData.getBottomLottieRaw()
            } else null
        } else if (MemCache.getFeatureConfig().searchLottieCacheStrategy == 2) {
            if (searchAnimData?.getTopLottie()?.isNotEmpty() == true && searchAnimData.getCenterLottie()
                    ?.isNotEmpty() == true && searchAnimData.getCenterStartColor()
                    ?.isNotEmpty() == true && searchAnimData.getCenterEndColor()
                    ?.isNotEmpty() == true
            ) {
                rContentType = RContentType.LOTTIE
                item4 = searchAnimData.getTopLottie()
                item5 = searchAnimData.getCenterLottie()
                item6 = if (searchAnimData.getBottomLottie()?.isNotEmpty() == true) {
                    searchAnimData.getBottomLottie()
                } else null
            }
        }
        return Triple(rContentType, Pair(item4, item5), item6)
    }

    fun getDowntimeBannerHome() = downtimeBannerHome

    fun getDowntimeBannerSearch() = downtimeBannerSearch

    /**
     * Returns the mutable flow itself, upcast, rather than an asStateFlow wrapper.
     */
    fun getCompositeResponseList(): StateFlow<HashMap<String, CompositeResponse>> = compositeResponseList

    fun getReturnPromoBottomSheetData() = returnPromoBottomSheetData

    fun getReturnPromoDataList() = highlightedDates

    /**
     * Snapshot of the current value, which is not observed by Compose, unlike
     * getLobBannerStateData.
     */
    fun getBannerData() = lobBannerStateData.value

    fun getLobBannerStateData() = lobBannerStateData

}
