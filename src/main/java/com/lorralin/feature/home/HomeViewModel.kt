/*
 * Holds the state of a card-based home screen and of the search widget at its top. updateView
 * takes a PersonalizedModel, sorts its card details by UpdateViewOrder, writes each card's data
 * into that card's own MutableStateFlow and publishes the flows that have content, in order, as
 * homeCards, which the UI renders. The fetch methods launch coroutines in viewModelScope that fill
 * the offers, recent-search and shared mutableUiState flows from the network, the cache, the
 * downtime call or the holiday call. The route and dates of the search widget live in sourceCity,
 * destinationCity, selectedDate and destinationCityState, which the card click handlers, the
 * calendar callbacks and the booking-store writes all read and change. mutableUiState is a single
 * slot shared by the rails PNR, festive, holiday calendar, personalized ARP and downtime banner
 * results, so whichever writes last is shown. startCheckingAnimationAndLoadCards starts the
 * cached, personalized, downtime and search-widget loads.
 */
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
import com.lorralin.core.entities.orderdetails.OrderStatus
import com.lorralin.core.entities.srp.routes.RoutesResponse
import com.lorralin.core.entities.srp.routes.ShortRouteShuttleMeta
import com.lorralin.core.network.home.PersonalizationDataType
import com.lorralin.core.network.home.OffersDataStore
import com.lorralin.core.network.home.domain.GetDataFromAvailSourceUseCase
import com.lorralin.core.network.home.domain.GetPersonalizedDataUseCase
import com.lorralin.core.network.home.repository.HomeRepository
import com.lorralin.core.resource.R
import com.lorralin.core.uistate.GenericUIState
import com.lorralin.core.utils.L as AppLogger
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
import com.lorralin.core.entities.home.CrossSellCardData
import com.lorralin.core.entities.home.OfferData
import com.lorralin.core.entities.womenConsent.WomenConsentRequestBody
import com.lorralin.core.network.common.orderdetails.repository.OrderDetailsDataStore
import com.lorralin.core.network.common.orderdetails.repository.OrderDetailsRepositoryImpl
import com.lorralin.core.network.home.data.ClientInfoData
import com.lorralin.core.networkcommon.NetworkAssistant
import com.lorralin.core.networkcommon.data.NetworkResponse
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
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import java.io.File
import javax.inject.Inject
import com.lorralin.core.entities.common.MetaInfo
import com.lorralin.core.entities.common.ReturnOfferCard
import com.lorralin.core.entities.home.AbstractPersonalizedData
import com.lorralin.core.entities.home.AdsTechData
import com.lorralin.core.entities.home.CancelledData
import com.lorralin.core.entities.home.FestiveCampaign
import com.lorralin.core.entities.home.LanguageSwitchData
import com.lorralin.core.entities.home.OndcAutoOngoingRideMetaData
import com.lorralin.core.entities.home.PersonalizedModel.PersonalizedDataType
import com.lorralin.core.entities.home.PreferredRoutesOrPreviouslyBookedData
import com.lorralin.core.entities.home.PromoCardType
import com.lorralin.core.entities.home.PromoData
import com.lorralin.core.entities.home.PromoMetaData
import com.lorralin.core.entities.home.PromoMetaInfo
import com.lorralin.core.entities.home.RegionalContentData
import com.lorralin.core.entities.home.SocialProofing
import com.lorralin.core.entities.home.StreaksData
import com.lorralin.core.entities.home.TTDCrossSellMetaData
import com.lorralin.core.entities.home.TopDestinationsData
import com.lorralin.core.entities.home.WalletData
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.DateUtils
import com.lorralin.core.utils.data.MemCache
import com.lorralin.feature.home.helpers.GAEventHelper
import com.lorralin.feature.home.uiState.GarveVoHomeModel
import com.lorralin.feature.home.uiState.BusPassCardHomeModel
import com.lorralin.feature.home.uiState.CampaignPromotionHomeModel
import com.lorralin.feature.home.uiState.CancelledModel
import com.lorralin.feature.home.uiState.CommonUspCardHomeModel
import com.lorralin.feature.home.uiState.FestiveCampaignModel
import com.lorralin.feature.home.uiState.LanguageModel
import com.lorralin.feature.home.uiState.LoyaltyPassHomeModel
import com.lorralin.feature.home.uiState.OndcAutoOngoidRideCardHomeModel
import com.lorralin.feature.home.uiState.PreferredRoutesOrPreviouslyBookedModel
import com.lorralin.feature.home.uiState.PromoSectionHomeModel
import com.lorralin.feature.home.uiState.RTCHomeModel
import com.lorralin.feature.home.uiState.RTCHomeV2Model
import com.lorralin.feature.home.uiState.RatingCardModel
import com.lorralin.feature.home.uiState.RedTvCardModel
import com.lorralin.feature.home.uiState.ReferAndEarnCardHomeModel
import com.lorralin.feature.home.uiState.RefundStatusCardHomeModel
import com.lorralin.feature.home.uiState.RegionalContentModel
import com.lorralin.feature.home.uiState.ResumeBookingHomeModel
import com.lorralin.feature.home.uiState.ReturnTripPromoHomeModel
import com.lorralin.feature.home.uiState.ReturnTripsHomeModel
import com.lorralin.feature.home.uiState.SocialProofModel
import com.lorralin.feature.home.uiState.StreaksModel
import com.lorralin.feature.home.uiState.TTDCrossSellCardHomeModel
import com.lorralin.feature.home.uiState.TTDGamificationCardHomeModel
import com.lorralin.feature.home.uiState.TTDRecentlyViewedCardHomeModel
import com.lorralin.feature.home.uiState.ToolBarHomeModel
import com.lorralin.feature.home.uiState.TopDestinationsModel
import com.lorralin.feature.home.uiState.UpcomingTripsHomeModel
import com.lorralin.feature.home.uiState.VoucherReminderCardHomeModel
import com.lorralin.feature.home.uiState.WalletDataHomeModel
import com.lorralin.feature.home.uiState.WhatsNewHomeModel
import java.util.ArrayList
import java.util.Collections
import com.lorralin.core.entities.common.Location
import com.lorralin.core.entities.common.RequestType
import com.lorralin.core.utils.data.StoreRequestType
import com.lorralin.feature.home.events.BaseEventProvider
import com.lorralin.streaks.base.StreaksVault
import com.lorralin.streaks.entities.actions.StreaksAction
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.nudge.NudgeDataProperties
import com.belvalix.rubi.rails.gem.arp.data.festive.CalenderDataProperties
import com.belvalix.rubi.rails.gem.arp.data.type1.ArpBookingDataProperties
import com.belvalix.rubi.rails.gem.arp.data.type1.ArpDataProperties
import com.lorralin.core.entities.home.RecentSearchUnits
import com.lorralin.core.utils.enums.ArpPnrType
import java.util.Calendar
import java.util.Date
import com.lorralin.core.entities.common.data.ShrinkWidgetData
import com.lorralin.core.utils.AuthUtil
import com.lorralin.feature.locationpicker.LocationCommunicator
import com.google.gson.Gson
import com.lorralin.core.entities.home.BusPassData
import com.lorralin.core.entities.moe.MoeSelfData
import com.lorralin.feature.home.events.HomePageEventsRDL

/**
 * Open view model built from the personalization data type, which updateView hands to
 * GAEventHelper with the card list, two use cases (one for cached or available data, one for live
 * personalized data) and the home repository, which supplies the downtime banner. Card states all
 * start as Loading and change only through the methods below.
 */
open class HomeViewModel(internal val dataType: PersonalizationDataType,
    private val getDataFromAvailSourceUseCase: GetDataFromAvailSourceUseCase,
    private val getPersonalizedDataUseCase: GetPersonalizedDataUseCase,
    internal val homeRepository: HomeRepository,
) : ViewModel() {
    /**
     * Returns the same use case instance passed to the constructor, so other code in the module
     * can run the cached-data flow without a second instance.
     */
    internal val availSourceDataUseCase get() = getDataFromAvailSourceUseCase

    /**
     * Starts as an Offers Loading state; getPerzUiMutableState returns offersState, which points
     * at this flow.
     */
    private val _offersState = MutableStateFlow<HomeUIState>(HomeUIState.Offers(GenericUIState.Loading))
    var offersState: StateFlow<HomeUIState> = _offersState

    /**
     * The ordered list of card flows the home page draws. updateView replaces it as a whole after
     * every personalized answer, and ratingCardClicked replaces it with a copy that lacks the
     * rating card. GAEventHelper and getItemByPosition read it to work out card positions.
     */
    val homeCards = MutableStateFlow<List<StateFlow<HomeUIState>>>(listOf())


    private val _rtcTravelState = MutableStateFlow<HomeUIState>(HomeUIState.RTCTravel(GenericUIState.Loading))

    private val _rtcTravelV2State = MutableStateFlow<HomeUIState>(HomeUIState.RTCTravelV2(GenericUIState.Loading))

    private val _upcomingTripState = MutableStateFlow<HomeUIState>(HomeUIState.UpcomingTrip(GenericUIState.Loading))

    private val _returnTripState =
        MutableStateFlow<HomeUIState>(HomeUIState.ReturnTrip(GenericUIState.Loading))

    private val _recentSearchState =
        MutableStateFlow<HomeUIState>(HomeUIState.RecentSearch(GenericUIState.Loading))

    private val _previouslyViewedState =
        MutableStateFlow<HomeUIState>(HomeUIState.PreviouslyViewed(GenericUIState.Loading))

    /**
     * The offers card's flow. updateView, fetchAllOffers, resetOffers and
     * changeCompositeOfferToTemplate all write it, each time as HomeUIState.Offers. The last two
     * cast its value back to Offers, so a write of any other state type would make them throw.
     */
    val offers = MutableStateFlow<HomeUIState>(HomeUIState.Offers(GenericUIState.Loading))

    /**
     * The full, unfiltered offer list behind the offers card. resetOffers and
     * changeCompositeOfferToTemplate filter it by vertical, so it must be filled first (by
     * updateView, fetchAllOffers or setAllOffers); while it is null both build an empty list.
     */
    internal var allOffers: List<OfferData>? = null

    private val toolbarState = MutableStateFlow<HomeUIState>(HomeUIState.Toolbar(GenericUIState.Loading))
    private val homePageVideoState =
        MutableStateFlow<HomeUIState>(HomeUIState.HomePageVideo(GenericUIState.Loading))
    val womenHomePageState =
        MutableStateFlow<HomeUIState>(HomeUIState.WomenHomePage(GenericUIState.Loading))
    val lobBannerState = MutableStateFlow<HomeUIState>(HomeUIState.LobBanner(GenericUIState.Loading))
    /**
     * Compose state for the cross-sell banner animation, written by setAnimationStateOfBanner and
     * read back by getAnimationStateOfBanner.
     */
    val animateCrossSellBanner = mutableStateOf(false)

    private val _garveVoState = MutableStateFlow<HomeUIState>(HomeUIState.AddTech(GenericUIState.Loading))

    // What's New State
    val whatsNewState = MutableStateFlow<HomeUIState>(HomeUIState.WhatsNew(GenericUIState.Loading))

    private val _metroUspState =
        MutableStateFlow<HomeUIState>(HomeUIState.MetroUSP(GenericUIState.Loading))

    private val _autoUspState =
        MutableStateFlow<HomeUIState>(HomeUIState.AutoUSP(GenericUIState.Loading))

    private val walletState = MutableStateFlow<HomeUIState>(HomeUIState.Wallet(GenericUIState.Loading))
    /**
     * The single widget slot shared by several sources: addRailsPnrWidget, pnrCloseClicked,
     * fetchPersonalizedData's error path, fetchRegionBasedHolidayList and fetchDowntimeBannerData
     * each overwrite it, and the last write wins. addRailsPnrWidget puts this flow itself into
     * homeCards, so that card shows whatever is written here later. uiState, getUIListData and
     * getRailsPnr all expose it read-only.
     */
    private val mutableUiState = MutableStateFlow<HomeUIState>(HomeUIState.RailsFestiveArp(GenericUIState.Loading))

    private val lastPnrJob =
        viewModelScope.launch { }
    /**
     * Becomes true after sendOfferImpressions succeeds or sendHolidayCalendarImpression runs.
     * updateView checks it, so offer impressions go out at most once for each view model, and a
     * holiday calendar impression also stops them.
     */
    val impressionsSent: MutableState<Boolean> = mutableStateOf(false)
    private val loyaltyPassState = MutableStateFlow<HomeUIState>(HomeUIState.LoyaltyPass(GenericUIState.Loading))
    private val topDestinationsState =
        MutableStateFlow<HomeUIState>(HomeUIState.TopDestinations(GenericUIState.Loading))
    private val preferredRoutesState =
        MutableStateFlow<HomeUIState>(HomeUIState.PreferredRoutesOrPreviouslyBooked(GenericUIState.Loading))
    /**
     * Exposed read-write as refreshSearchWidgetData; it starts false.
     */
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

    // Bus Pass State
    val busPassState = MutableStateFlow<HomeUIState>(HomeUIState.BusPass(GenericUIState.Loading))

    // Refund Status State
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

    // TTD Gamification State
    val ttdGamificationState =
        MutableStateFlow<HomeUIState>(HomeUIState.TTDGamification(GenericUIState.Loading))

    /**
     * Holds whether the bus pass bottom sheet is shown and which order it shows.
     * updateBusPassBottomSheet replaces it with a copy; busPassBottomSheetStateFlow and
     * showBusPassBottomSheet expose it read-only.
     */
    private val busPassBottomSheetState = MutableStateFlow(BusPassBottomSheetModel(false))
    val busPassBottomSheetStateFlow = busPassBottomSheetState.asStateFlow()

    private val returnTripPromoState =
        MutableStateFlow<HomeUIState>(HomeUIState.ReturnTripPromo(GenericUIState.Loading))

    private val promoSectionState =
        MutableStateFlow<HomeUIState>(HomeUIState.PromoSection(GenericUIState.Loading))

    /**
     * Starts null and is exposed read-only by getOnwardTIN.
     */
    private val onwardTIN = MutableStateFlow<String?>(null)

    /**
     * Also exposed as showVoucherCard, which returns this same state object.
     */
    val isHomeVisible = mutableStateOf(true)

    /**
     * Starts true when WomenFunnelUtils already holds a female-booking value. updateView sets it
     * again from the booking profile's userType, and womenDataShown returns this same state.
     */
    val femaleBookingFlag = mutableStateOf(WomenFunnelUtils.isFemaleBooking() != null)

    // Streaks State
    val streaksState =
        MutableStateFlow<HomeUIState>(HomeUIState.Streaks(GenericUIState.Loading))

    //Social Proofing
    val socialProofingState =
        MutableStateFlow<HomeUIState>(HomeUIState.SocialProofing(GenericUIState.Loading))

    // Ondc Auto Ongoing Ride State
    val ondcAutoOngoingRideState = MutableStateFlow<HomeUIState>(HomeUIState.OndcAutoOngoingRide(
        GenericUIState.Loading))


    // While true, handleError does not launch its error handling
    val isInitialized = true
    private val retryCount = mutableStateOf(0)
    private val pendingList: List<String> = emptyList()
    //Animation loading count state
    internal val lottieAnimationCountLoaded = mutableStateOf(0)

    /**
     * The search widget's chosen cities. Many handlers set them: updateLocations,
     * updateSrcDstLocation, swapLocation, the card clicks and getSearchWidgetValues.
     * launchRtPromoSearch force-unwraps both, so each must be set before it is called.
     */
    var sourceCity: CityData? = null
    var destinationCity: CityData? = null
    /**
     * The return-trip card last tapped or loaded; getRtoData hands it to the search helper's
     * calendar.
     */
    var returnTripData: ReturnTripData? = null
    /**
     * Written only by updateSocialProofAnimReq, which onSocialProofingShown calls with false.
     */
    var socialProofAnimReq: Boolean = false
    var busPassOrderDetails: OrderDetails? = null

    /**
     * Display names of the chosen cities, kept in step with sourceCity and destinationCity by
     * every method that sets those fields. selectedSrc and selectedDst return these same state
     * objects.
     */
    val sourceName = mutableStateOf("")
    val destinationName = mutableStateOf("")
    /**
     * The onward journey date. The calendar callbacks, searchDateCallback and
     * loadSearchWidgetWithModifiedData set it, and launchRtPromoSearch needs it to be non-null.
     */
    val selectedDate: MutableState<DateOfJourneyData?> = mutableStateOf(null)
    /**
     * In spite of its name, this holds the return journey date: searchReturnDateCallback and
     * validateReturnDateOfJourneyData write it, and selectedReturnDate exposes it.
     */
    val destinationCityState = mutableStateOf<DateOfJourneyData?>(null)
    val isRoundTripEnabled = mutableStateOf(false)
    /**
     * True while the short-route slot sheet is in use. getShortRouteTimeSlot sets it,
     * clearShortRoutesData clears it, and showShortRouteBottomSheet exposes the same state.
     */
    val isShortRouteEnabled = mutableStateOf(false)


    /**
     * Set when the home page should be reloaded on return from another screen. The two
     * isRefreshHomePage overloads read it (returning the state object) and write it.
     */
    private val refreshHomePageState = mutableStateOf(false)

    fun isRefreshHomePage() = refreshHomePageState

    fun isRefreshHomePage(isRefreshHomePageFromSRP: Boolean) {
        this.refreshHomePageState.value = isRefreshHomePageFromSRP
    }

    /**
     * Although named as a search query, this carries the snackbar text: updateSnackBarMessage
     * writes it and snackBarMessage exposes it.
     */
    private val searchQueryFlow = MutableStateFlow("")
    val searchQueryStateFlow = searchQueryFlow.asStateFlow()

    /**
     * Both stay -1 until updateView runs. They hold the index of the ads-tech and social proofing
     * details in the sorted detail list, not their position in homeCards.
     */
    var garveVoIndex: Int = -1
    var lastSelectedIndex: Int = -1

    /**
     * May be null. Every call through it below uses a safe call, so when it is null those calls,
     * the booking-store writes among them, do nothing.
     */
    internal val communicatorValueProvider: CommunicatorValueProvider? = AppCommunicatorHelper.getCoreCommunicatorInstance()
    /**
     * The offers vertical last chosen through resetOffers. addCompositeResponse uses it to rebuild
     * the list for the tab now shown.
     */
    var selectedVertical: Verticals = Verticals.COMMON
    // Separate downtime banner states for each page: HOME and SEARCH
    val downtimeBannerHome = mutableStateOf(
        DowntimeBannerInfo(
            communicatorValueProvider?.getAppContext()?.getString(R.string.downtime_banner_text) ?: "",
            "Home",
            "0"
        )
    )
    val downtimeBannerSearch = mutableStateOf(
        DowntimeBannerInfo(
            communicatorValueProvider?.getAppContext()?.getString(R.string.downtime_banner_text) ?: "",
            "Search",
            "0"
        )
    )

    /**
     * The content of the short-route slot sheet. setShortRouteBottomSheetInfo and
     * getShortRouteTimeSlot replace it, and clearShortRoutesData resets it to an empty
     * ShortRoutesInfo.
     */
    val shortRoutesBottomSheetInfo = mutableStateOf(ShortRoutesInfo())
    val isSlotsLoading = mutableStateOf(false)
    /**
     * Composite offer content keyed by offer code. addCompositeResponse puts entries into the map
     * in place, so the flow keeps the same map instance and emits no new value; readers see new
     * entries on their next read. compositeResponseList is this same flow.
     */
    val compositeResponses: MutableStateFlow<HashMap<String, CompositeResponse>?> =
        MutableStateFlow(hashMapOf())

    val compositeResponseList = compositeResponses

    private val ttdRecentlyViewedState = MutableStateFlow<HomeUIState>(HomeUIState.TTDRecentlyViewed(GenericUIState.Loading))

    /**
     * The return trip offered in the bottom sheet. updateView sets it when the sheet has been
     * shown fewer than three times for that trip, and onReturnTripBottomSheetClosed clears it.
     */
    val returnPromoBottomSheetData = mutableStateOf<ReturnTripData?>(null)
    /**
     * Return-trip promos collected by updateView; the calendar and launchRtPromoSearch pass them
     * on as the dates to highlight. returnPromoDataList exposes this same state.
     */
    val highlightedDates = mutableStateOf<List<RTPromoData>?>(null)
    val lobBannerStateData = mutableStateOf<CrossSellCardData?>(null)

    internal fun handleError() {
        if (!isInitialized) {
            viewModelScope.launch { HandleErrorLambda(this@HomeViewModel)() }
        }
    }

    /**
     * Sets the loyalty pass values in the booking store from card 12. Each detail before it clears
     * the store with null; the first card 12 whose first item is a LoyaltyPassHomePageData sets
     * the connector and ends the loop. For ids [5, 12] the store gets null and then the pass; for
     * [12, 5] it gets only the pass. A card 12 of another item type is skipped.
     */
    internal fun setLoyaltyPassDataToBookingStore(personalizationDetails: List<PersonalizedModel.PersonalizationDetail>) {
        for (detail in personalizationDetails) {
            // Card 12 carries the loyalty pass data
            if (detail.cardId != 12) {
                communicatorValueProvider?.setLoyaltyPassValuesInBookingStore(null)
                continue
            }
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

    internal fun setShortRouteBottomSheetInfo(
        response: RoutesResponse,
        slotList: ArrayList<ShortRouteShuttleMeta.ShortRouteSlotInfoList>,
        context: Context,
        returnPromoData: RTPromoData?,
        additionalItems: List<RTPromoData>?,
        showBottomSheet: Boolean
    ) {
        // Captured before anything is built, so the stored info carries the shuttle flag that was
        // current when the routes came back.
        val meta = response.meta
        val isShortRoute = isShortRouteEnabled.value
        val title = context.getString(R.string.departure_time_slots)
        val subtitle = "${response.meta?.totalCount} ${context.getString(R.string.shuttles_found_count)}"
        val chooseSlotText = context.getString(R.string.choose_slot)
        val proceedWithoutPermissionText = context.getString(R.string.proceed_without_permission)
        // Formats the count into the resource; it falls back to the literal text when there is no
        // app context.
        val seeAllText = communicatorValueProvider?.getAppContext()?.getString(
            R.string.see_all_shuttles_,
            response.meta?.totalCount ?: 0
        ) ?: "See All buses"
        val totalCount = response.meta?.totalCount ?: 0
        val timeSlots = ArrayList<TimeSlot>()
        // Maps each slot to a TimeSlot, putting an empty id or text, false flags and a zero count
        // in place of missing fields.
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
        // Replaces the whole info in one write, so the sheet never shows new text with old slots.
        shortRoutesBottomSheetInfo.value = ShortRoutesInfo(meta, isShortRoute, contentData, showBottomSheet)
    }

    internal fun showError(message: String) {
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
     * Turns one composite offer back into a plain card when no composite content came for it. The
     * list is rebuilt from allOffers, limited to the vertical's tag unless the vertical is COMMON,
     * and the matching offer gets isCompositeOffer 0 and the fallback image. For example allOffers
     * [A (bus), X (rails)], vertical RAILS and code of X gives [X'], with X' in template form.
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
        // Copies the model now shown, keeping its verticals, score and title, and swaps only its
        // offer list.
        val res = (offers.value as HomeUIState.Offers).uiState.getValue<OffersHomeModel>()?.copy(offers = list)
        offers.value = HomeUIState.Offers(GenericUIState.Success(res))
    }

    fun addCompositeResponse(key: String, data: CompositeResponse?) {
        if (data != null) {
            // Stored only when content exists; a null response sends the offer back to its plain
            // template for the vertical now selected.
            compositeResponses.value?.put(key, data)
        } else {
            // no composite content for this offer, show its plain card instead
            changeCompositeOfferToTemplate(selectedVertical, key)
        }
    }


    /**
     * Loads offers for a page and section. On success it sorts them by OfferData's natural order,
     * keeps them in allOffers, shows them with a null title and no vertical tabs, and caches the
     * model. A failed response or any exception shows an Error state with the generic error body
     * instead.
     */
    fun fetchAllOffers(pageNumber: Int, section: String) {
        viewModelScope.launch {
            try {
                val scope = this@HomeViewModel
                val res = APIUseCase.getOffers(pageNumber = pageNumber.toString(), section = section)
                if (res is NetworkRequestState.Success) {
                    val sortedOffers = res.data?.sorted()
                    allOffers = sortedOffers
                    OffersHomeModel(
                        offers = sortedOffers, title = null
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

    /**
     * Loads recent searches for the given id. With items, both recent-search flows are filled
     * through updateRecentSearch, capped at five, using the second member of each pair. Otherwise
     * both flows get an Error whose payload is the generic error only for a forbidden
     * ApiResponseException and null for anything else.
     */
    fun fetchRecentSearchFromCache(title: String?, devicId: String) {
        viewModelScope.launch {
            val response = APIUseCase.getRecentSearchData(devicId)
            if (response is NetworkRequestState.Success && !response.data?.recentSearch.isNullOrEmpty()) {
                updateRecentSearch(
                    5,
                    title,
                    response.data?.recentSearch?.map { it.second },
                    response.data?.score
                )
            } else {
                val exception = (response as? NetworkRequestState.Error)?.exception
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
        title: String?,
        recentSearch: List<AbstractPersonalizedData?>?,
        score: String?
    ) {
        // A null or empty list gives the empty-state model (first argument true) with just the
        // title and score; any items give a non-empty model built by the Convertor with at most
        // maxCount items.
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
                recentSearchItem = Convertor.getRecentSearchItems(recentSearch.toMutableList(), maxCount, score),
                score = score
            )
        }

        recentSearchState.value = HomeUIState.RecentSearch(GenericUIState.Success(recentSearchData))
        previouslyViewedState.value =
            HomeUIState.PreviouslyViewed(GenericUIState.Success(recentSearchData))
    }
    /**
     * Sends one view impression for each offer shown: the id is always "NA", the section is the
     * creative name and the offer's index is its slot, so [A, B] reports slots 0 and 1.
     * impressionsSent flips only when sending did not throw; exceptions are swallowed.
     */
    internal fun sendOfferImpressions(offersToShow: List<OfferData>, section: String = "Offer Card", position: String = "Common Home") {
        try {
            val offerItems = offersToShow.mapIndexed { index, rTPromoOnHome ->
                PromotionItem(
                    id = "NA",
                    creativeName = section,
                    promotionName = rTPromoOnHome.offerCode,
                    creativeSlot = index,
                    locationId = position
                )
            }
            CommonHomeEventProvider().sendProductImpressions(
                offerItems, EventType.VIEW
            )
            impressionsSent.value = true
        } catch (e: java.lang.Exception) {

        }
    }

    /**
     * Adds the widget when it is enabled or when forced is set.
     */
    private fun addWidgetIfEnabled(
        widgets: ArrayList<StateFlow<HomeUIState>>,
        widget: StateFlow<HomeUIState>,
        isEnabled: Boolean,
        isForced: Boolean = false,
        addOnTop: Boolean = false
    ) {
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
        // The cast is unchecked, because generics are erased, so the items are typed only when
        // they are read later.
        val railsData = detail.personalizedDataList as MutableList<CommonHomePageRailsData>
        mutableUiState.value =
            HomeUIState.RailsFestiveArp(GenericUIState.Success(RailsPnr(railsData, detail.score)))
        RailsRubiconPnrAnalytics.widgetLoadedOnTop()
        // The list holds the shared mutableUiState flow, not a copy, so a later holiday, downtime
        // or PNR-close write replaces what this card shows.
        widgets.add(mutableUiState)
    }

    // fetchPersonalizedData's source: each answer goes through PersonalizedDataCollector (cards,
    // store, loyalty pass, holiday calendar, streaks) and is kept for a failed fetch; the widget
    // state is then the one the cards left, with no usage of its own, so it stays as it is.
    private fun personalizedDataUseCase(): Flow<Pair<Pair<Int?, HomeUIState>?, HomeWidgetUsage?>> =
        getPersonalizedDataUseCase()
            .onEach { result ->
                PersonalizedDataCollector(this).emit(result)
                // The cached model is what the catch in fetchPersonalizedData shows if a later
                // fetch fails.
                result.data?.let { HomeCacheManager.setHomeSearchWidgetModel(it) }
            }
            .map { (null to mutableUiState.value) to null }

    // A state emitted in place of an answer is shown as the widget state
    private fun FlowCollector<*>.emit(state: HomeUIState) {
        mutableUiState.value = state
    }

    /**
     * Handle both personalised as well as festive arp cards
     */
    fun fetchPersonalizedData() {
        // Collects the live personalized flow; the per-card work is done in the onEach of
        // personalizedDataUseCase.
        viewModelScope.launch {
            val scope = this@HomeViewModel
            personalizedDataUseCase()
                .catch { error ->
                    HomeCacheManager.getHomeSearchWidgetModel()?.let {
                        // Inside catch this resolves to the private FlowCollector extension, since
                        // the value is a HomeUIState, not the flow's pair type; it writes the
                        // cached model to mutableUiState as a PersonalizedDataARP success and
                        // emits nothing downstream.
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
                    // A response replaces the widget only when it differs from what is shown now
                    // and its usage type is ALTERNATE or REPLACEMENT; a null usage leaves the
                    // widget as it is.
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


    /**
     * Shares impressionsSent with the offers impressions, so after this runs, updateView sends no
     * offer impressions for this view model.
     */
    fun sendHolidayCalendarImpression() {
        impressionsSent.value = true
    }

    /**
     * Replays cached personalized data into the cards. It returns at once when isInitialized is
     * false; errors in the flow are only logged, and each cached model goes through updateView
     * with analytics turned off.
     */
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

    // The cached answer is the stored model itself
    private val PersonalizedModel?.data: PersonalizedModel?
        get() = this

    // Cached data updates the cards as HomeViewModelFetchCachedPersonalizedCollector does: not as
    // an API result
    private fun updatePersonalizedUIState(model: PersonalizedModel) {
        updateView(model, isSendDataToFA = false)
    }

    /**
     * Takes the first card with id 500 and asks for the holiday list of the Source of the first
     * ClientInfoData among its items. Without such a card, or when its item list is empty, nothing
     * is requested.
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
                fetchRegionBasedHolidayList(clientInfoList[0].Source)
            }
        }
    }

    /**
     * Shows the region's holidays in the shared widget slot only when at least one converts; an
     * empty result or any exception leaves the slot as it was.
     */
    fun fetchRegionBasedHolidayList(region: String?) {
        viewModelScope.launch {
            val scope = this@HomeViewModel
            try {
                val client = APIUseCase.getHolidayCalendarList(HolidayCalendarList(locations = region))
                val holidayList = client?.clientData?.mapNotNull { it.toCommonClientData() }
                if (!holidayList.isNullOrEmpty()) {
                    scope.mutableUiState.value =
                        HomeUIState.HolidayCalenderARP(GenericUIState.Success(holidayList))
                }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Runs only when the communicator's downtime banner config is true. Each response with a card
     * text list becomes a DowntimeBanner success pairing the deeplink (empty when absent) with the
     * texts; a response without that list becomes an Error. Flow errors are dropped, and every
     * result overwrites the shared widget slot.
     */
    fun fetchDowntimeBannerData() {
        if (communicatorValueProvider?.getDownTimeBannerConfig() == true) {

            viewModelScope.launch {
                val scope = this@HomeViewModel
                homeRepository.getDowntimeBannerData()
                    .catch { }
                    .collect { response ->
                        response.data?.cardTextList?.let {
                            scope.mutableUiState.update {
                                HomeUIState.DowntimeBanner(
                                    GenericUIState.Success(
                                        (response.data?.downTimeLink?.toDeeplink()?.deeplink
                                            ?: "") to it
                                    )
                                )
                            }
                        } ?: run {
                            scope.mutableUiState.update {
                                HomeUIState.DowntimeBanner(GenericUIState.Error(CommonUtil.getGenericErrorRes()))
                            }
                        }
                    }
            }
        }
    }
    /**
     * Turns off the short-route mode and empties the slot sheet, so the next search starts without
     * old slots.
     */
    fun clearShortRoutesData() {
        isShortRouteEnabled.value = false
        shortRoutesBottomSheetInfo.value = ShortRoutesInfo()
    }

    /**
     * Starts a return-promo search with the widget's route and onward date and the highlighted
     * promo dates. Short-route data is cleared first so the search does not reuse old slots; both
     * cities and the date must already be set.
     */
    fun launchRtPromoSearch(context: Context, rtPromo: RTPromoData?) {
        clearShortRoutesData()
        SearchWidgetHelper.launchSearchScreen(
            context, sourceCity!!, destinationCity!!, selectedDate.value!!, null, 0, null, null,
            returnPromoData = rtPromo, returnPromoDataList = highlightedDates.value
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
        // A null context gives null without starting a download; otherwise the download step runs
        // on the IO dispatcher and its file is returned.
        if (context == null) {
            return null
        }
        return withContext(Dispatchers.IO) {
            downloadLottieAnimationStep(
                context = context,
                directoryName = directoryName,
                fileName = fileName,
                url = url
            )
        }
    }

    fun deleteDirectory(context: Context?, directoryName: String) {
        // With a null context File receives a null parent and resolves the name as a relative
        // path, as the single-argument constructor would.
        val directory = File(context?.filesDir, directoryName)
        directory.deleteRecursively() // Deletes all files and folders recursively
    }

    /*---------------------------------------------
         Variable & Methods related to InBalance
         -------------------------------------------*/

    fun callWomenConsentApi(selectedOption: WomenConsentRequestBody) {
        // Passes viewModelScope, so the consent call is cancelled when this view model is cleared.
        AppCommunicatorHelper.coreCommunicatorInstance?.callWomenConsentApi(selectedOption, viewModelScope)
    }

    /*---------------------------------------------
         Variable & Methods related to voucher
         reminder order status
         -------------------------------------------*/

    fun getOrderStatusForVoucherReminder(businessUnit: BusinessUnit, orderId: String, reminderModel: VoucherReminderModel)  {
        // A new repository is built for each check, bound to the given business unit.
        val repositoryImpl = OrderDetailsRepositoryImpl(OrderDetailsDataStore(NetworkAssistant(businessUnit)))

        // The empty handler and the two try blocks mean any failure in the status call or its
        // parsing ends the check quietly.
        viewModelScope.launch(CoroutineExceptionHandler { _, _ -> }) {
            val scope = this@HomeViewModel
            try {
                val response = repositoryImpl.getOrderStatusForVoucherReminder(orderId, scope)

                try {
                    val status = response.getValue<OrderStatus>()?.status
                    when (status) {
                        // A completed or refunded order no longer needs its reminder alarm, so it
                        // is cancelled.
                        VoucherReminderConstants.COMPLETED, VoucherReminderConstants.REFUNDED -> {
                            VoucherReminderAlarmUtil(context= CommonUtil.getContext()).cancelVoucherReminder(reminderModel)
                        }
                        VoucherReminderConstants.RESERVED -> {
                            // Proritise the reminder status if it is within two hours of travel time then
                            // consider it is ongoing, show it on ui
                            val TWO_HOUR = 1000 * 60 * 60 * 2
                            // TWO_HOUR is 7,200,000 ms. A timestamp one hour ago gives 3,600,000
                            // ms, inside the window, so the reminder is stored first; a timestamp
                            // in the future gives a negative value and is skipped.
                            val timePassed = System.currentTimeMillis() - reminderModel.timeStamp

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
     * Moves the given reminder to the front of the stored list. Entries equal to it are removed,
     * it goes in at index 0, the list is cut with firstNOrEmpty(2), and later entries sharing an
     * orderId are dropped before it is saved. Nothing is saved when no list is stored yet.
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


    /**
     * The public card flows from here to the end of this block are the ones updateView writes;
     * each short name below is the same flow object, and that alias is what goes into homeCards,
     * so the UI sees every later write.
     */
    val rtcTravelState = MutableStateFlow<HomeUIState>(HomeUIState.RTCTravel(GenericUIState.Loading))

    val rtcTravelV2State = MutableStateFlow<HomeUIState>(HomeUIState.RTCTravelV2(GenericUIState.Loading))

    private val upcomingTripState = MutableStateFlow<HomeUIState>(HomeUIState.UpcomingTrip(GenericUIState.Loading))

    val upcomingTrips = upcomingTripState

    val returnTripState = MutableStateFlow<HomeUIState>(HomeUIState.ReturnTrip(GenericUIState.Loading))

    val returnTrip = returnTripState

    val recentTrip = recentSearchState

    val previouslyViewed = previouslyViewedState

    val toolbar = toolbarState

    val homeVideo = homePageVideoState

    val womenHomePage = womenHomePageState

    val lobBannerData = lobBannerState

    // Ad Tech State
    val garveVoState = MutableStateFlow<HomeUIState>(HomeUIState.AddTech(GenericUIState.Loading))

    val garvevo = garveVoState

    val whatsNew = whatsNewState

    val metroUspState = MutableStateFlow<HomeUIState>(HomeUIState.MetroUSP(GenericUIState.Loading))

    val metroUsp = metroUspState

    val autoUspState = MutableStateFlow<HomeUIState>(HomeUIState.AutoUSP(GenericUIState.Loading))

    val autoUsp = autoUspState

    val walledData = walletState

    val loyalty = loyaltyPassState

    val topDestinationsData = topDestinationsState

    val preferredRoutesOrPreviouslyBookedData = preferredRoutesState

    val festiveCampaign = festiveCampaignState

    val ttdRecentlyViewedData = ttdRecentlyViewedState

    val rating = ratingState

    val redTv = redTvState

    val cancelledData = canceledState

    val languageSwitchData = languageSwitchState

    val regionalContentData = regionalContentState

    val campaignPromotionData = campaignPromotionState

    val busPassData = busPassState

    val refundStatusData = refundStatusState

    val voucherReminderData = voucherReminderState

    val referAndEarn = referAndEarnState

    val resumeBookingData = resumeBookingState

    val ttdCrossSellData = ttdCrossSellState

    val ttdGamificationData = ttdGamificationState

    val returnTripPromo = returnTripPromoState

    val promoData = promoSectionState

    val streaks = streaksState

    val socialProofing = socialProofingState

    val ondcAutoOngoingCardData = ondcAutoOngoingRideState

    // Adds a card's flow when it has content; isFirst adds it while its items are still to come
    // (cache or offers fetch), isFixed pins it at the top of the list.
    private fun ArrayList<StateFlow<HomeUIState>>.addFlowIfVisible(
        flow: StateFlow<HomeUIState>, isVisible: Boolean, isFirst: Boolean = false, isFixed: Boolean = false
    ) {
        if (!isVisible && !isFirst) return
        if (isFixed) add(0, flow) else add(flow)
    }

    /**
     * Rebuilds the home page from one personalized answer. The details are sorted in place, the
     * video, LOB banner and booking profile cards are handled first, then each detail fills its
     * card flow by type, and the flows with content are published together as homeCards.
     * isSendDataToFA is false for cached data, which keeps the refund section event and the home
     * screen events from firing.
     */
    fun updateView(homeDetailData: PersonalizedModel, isSendDataToFA: Boolean) {
        val commonHomeEventProvider = CommonHomeEventProvider()
        val homeDetailDataList = homeDetailData.details


        val cardsFlow = arrayListOf<StateFlow<HomeUIState>>()

        // Sorts the cards in place by their configured order; cards without an order go last
        Collections.sort(homeDetailDataList) { item1, item2 ->
            val index1 = UpdateViewOrder.entries.firstOrNull { it.cardId == item1.cardId }
                ?: return@sort if (UpdateViewOrder.entries.any { it.cardId == item2.cardId }) 1 else 0
            val index2 = UpdateViewOrder.entries.firstOrNull { it.cardId == item2.cardId } ?: return@sort -1
            // For example a card of order 3 against one of order 1 gives 2, so the order-1 card
            // goes first; an unlisted item1 against a listed item2 returns 1, pushing the unlisted
            // card back, and two unlisted cards compare as 0, which the stable sort leaves in
            // place.
            index1.order - index2.order
        }


        // Built after the sort; if two details share a card id, the later one in sorted order is
        // kept. Only the card 29 check below uses it.
        val detailedByCardId = homeDetailDataList.associateBy { it.cardId }

        homeDetailData.homePageVideoData?.let {
            val homePageVideoData = GenericUIState.Success(it)
            homePageVideoState.value = HomeUIState.HomePageVideo(homePageVideoData)
            // Video and LOB banner cards are always added when present and come before the loop's
            // cards; only a fixed toolbar can go above them.
            cardsFlow.addFlowIfVisible(homeVideo, true)
        }

        homeDetailData.lobBanner?.let {
            val lobBannerSuccess = GenericUIState.Success(it)
            lobBannerState.value = HomeUIState.LobBanner(lobBannerSuccess)
            cardsFlow.addFlowIfVisible(lobBannerData, true)
        }

        if (homeDetailData.bookingProfile != null) {
            // A userType of FEMALE stores the female-booking flag, any other non-null type clears
            // it, and a null type changes neither, while the profile card is still added.
            homeDetailData.bookingProfile!!.userType?.let { cType ->
                if (cType == "FEMALE") {
                    com.lorralin.core.utils.WomenFunnelUtils.setFemaleBooking("true")
                    femaleBookingFlag.value = true
                } else {
                    com.lorralin.core.utils.WomenFunnelUtils.setFemaleBooking(null)
                    femaleBookingFlag.value = false
                }
            }
            val bookingProfileSuccess = GenericUIState.Success(homeDetailData.bookingProfile)
            womenHomePageState.value = HomeUIState.WomenHomePage(bookingProfileSuccess)
            cardsFlow.addFlowIfVisible(womenHomePage, true)
        } else {
            // Without a booking profile, the stored value is written back unchanged.
            com.lorralin.core.utils.WomenFunnelUtils.setFemaleBooking(
                com.lorralin.core.utils.WomenFunnelUtils.isFemaleBooking())
        }

        homeDetailDataList.forEachIndexed { index, item ->

            when (item.personalizedDataType) {


                PersonalizedDataType.PERSONALIZED_HEADERS -> {
                    val toolbarModel = ToolBarHomeModel(item.personalizedDataList)
                    val toolbarSuccess = GenericUIState.Success(toolbarModel)
                    toolbarState.value = HomeUIState.Toolbar(toolbarSuccess)
                    // isFixed puts the toolbar at index 0 of the list, above every card added
                    // earlier, but only when it has header items.
                    cardsFlow.addFlowIfVisible(toolbar,
                        !item.personalizedDataList.isNullOrEmpty(), isFixed = true)
                }


                PersonalizedDataType.UPCOMING_TRIP -> {
                    val upcomingTripItems = Convertor.getUpcomingTripItems(item.personalizedDataList, item.score.toString())
                    val upcomingTripsModel = UpcomingTripsHomeModel(upcomingTripItems, item.header)
                    val upcomingTripSuccess = GenericUIState.Success(upcomingTripsModel)
                    upcomingTripState.value = HomeUIState.UpcomingTrip(upcomingTripSuccess)
                    cardsFlow.addFlowIfVisible(upcomingTrips, upcomingTripsModel.upcomingTripsItems.isNotEmpty())
                }


                // This card fills previouslyViewedState, not recentSearchState, which only the
                // RECENT_SEARCH branch sets.
                PersonalizedDataType.PREVIOUSLY_VIEWED -> {
                    val recentSearches = RecentSearchHomeModel(true, item.header, score = item.score.toString())
                    val recentSearchesSuccess = GenericUIState.Success(recentSearches)
                    previouslyViewedState.value = HomeUIState.PreviouslyViewed(recentSearchesSuccess)
                    // The model built here never has items, so only isFirst adds the card;
                    // updateRecentSearch then replaces the flow's value with the real items or the
                    // empty state.
                    cardsFlow.addFlowIfVisible(previouslyViewed, recentSearches.recentSearchItem.isNotEmpty(), isFirst = true)
                    updateRecentSearch(
                        item.cardId,
                        item.header,
                        item.personalizedDataList,
                        item.score.toString()
                    )
                }

                PersonalizedDataType.RECENT_SEARCH -> {
                    // Recent searches are shown only while card 29 has no items
                    val recentSearchRbrid = detailedByCardId[29]?.personalizedDataList
                    if (recentSearchRbrid.isNullOrEmpty()) {
                        val recentSearches = RecentSearchHomeModel(true, item.header, score = item.score.toString())
                        val recentSearchesSuccess = GenericUIState.Success(recentSearches)
                        recentSearchState.value = HomeUIState.RecentSearch(recentSearchesSuccess)
                        cardsFlow.addFlowIfVisible(
                            recentTrip,
                            recentSearches.recentSearchItem.isNotEmpty(),
                            isFirst = true
                        )
                        // With no items in the answer they are fetched by
                        // fetchRecentSearchFromCache, which is given the score string as its
                        // second argument; otherwise the answer's items fill both recent-search
                        // flows directly.
                        if(item.personalizedDataList.isNullOrEmpty())
                            fetchRecentSearchFromCache(item.header, item.score.toString())
                        else
                            updateRecentSearch(
                                item.cardId,
                                item.header,
                                item.personalizedDataList,
                                item.score.toString()
                            )
                    }
                }


                PersonalizedDataType.RTC_BUSES -> {
                    val rtcModel = Convertor.getRtcTravelItems(item.personalizedDataList)
                    rtcModel?.let { rtc ->
                        val rtcStateItem = RTCHomeModel(rtc)
                        val rtcSuccess = GenericUIState.Success(rtcStateItem)
                        rtcTravelState.value = HomeUIState.RTCTravel(rtcSuccess)
                        // A null conversion skips the card entirely. rtcData wraps rtcTravelState
                        // in a read-only view, so the card reads the value written just above.
                        cardsFlow.addFlowIfVisible(rtcData, rtcStateItem.rtcTravelUiStateItem.items.isNotEmpty(),)
                    }
                }

                PersonalizedDataType.RTC_BUSES_V2 -> {
                    val rtcV2Model = Convertor.getRtcTravelV2Items(item.personalizedDataList)
                    rtcV2Model?.let {
                        val rtcTravelV2Data = RTCHomeV2Model(it, item.header)
                        val rtcTravelV2Success = GenericUIState.Success(rtcTravelV2Data)
                        rtcTravelV2State.value = HomeUIState.RTCTravelV2(rtcTravelV2Success)
                        cardsFlow.addFlowIfVisible(rtcV2Data, rtcTravelV2Data.rtcTravelUiStateItem.items.isNotEmpty(),)
                    }
                }

                PersonalizedDataType.WHATS_NEW -> {
                    val whatsNewItems = Convertor.getWhatsNewData(item.personalizedDataList)
                    val whatsNewData = WhatsNewHomeModel(whatsNewItems, item.header)
                    val whatsNewSuccess = GenericUIState.Success(whatsNewData)
                    whatsNewState.value = HomeUIState.WhatsNew(whatsNewSuccess)
                    cardsFlow.addFlowIfVisible(whatsNew, whatsNewData.whatsNewItems.isNotEmpty(),)
                }

                PersonalizedDataType.METRO_USP_CARD -> {
                    val uspItem = Convertor.getCommonUspCardData(item.personalizedDataList)
                    val uspData = CommonUspCardHomeModel(uspItem, item.header)
                    val uspDataSuccess = GenericUIState.Success(uspData)
                    metroUspState.value = HomeUIState.MetroUSP(uspDataSuccess)
                    cardsFlow.addFlowIfVisible(metroUsp, uspData.commonUspItems.isNotEmpty(),)
                }

                PersonalizedDataType.AUTO_USP_CARD -> {
                    val uspItem = Convertor.getCommonUspCardData(item.personalizedDataList)
                    val uspData = CommonUspCardHomeModel(uspItem, item.header)
                    val uspDataSuccess = GenericUIState.Success(uspData)
                    autoUspState.value = HomeUIState.AutoUSP(uspDataSuccess)
                    cardsFlow.addFlowIfVisible(autoUsp, uspData.commonUspItems.isNotEmpty(),)
                }

                PersonalizedDataType.LOYALTY_PASS -> {
                    val loyaltyPassData = Convertor.getLoyaltyPassData(item.personalizedDataList)
                    val loyaltyPassModel = LoyaltyPassHomeModel(loyaltyPassData, item.header)
                    val loyaltyPassSuccess = GenericUIState.Success(loyaltyPassModel)
                    loyaltyPassState.value = HomeUIState.LoyaltyPass(loyaltyPassSuccess)
                    // Shown only when the pass data reports success; a failed or missing pass
                    // leaves the card out.
                    cardsFlow.addFlowIfVisible(loyalty, loyaltyPassModel.loyaltyPassData?.isSuccess == true)
                }



                PersonalizedDataType.PERSONALIZED_OFFERS -> {
                    val offerUiLoadingState = GenericUIState.Loading
                    // Loading is shown first, so the card shows a loader if the offers have to be
                    // fetched below.
                    offers.value = HomeUIState.Offers(offerUiLoadingState)

                    var offerList: List<OfferData>? =
                        item.personalizedDataList?.filterIsInstance<OfferData>()

                    // When the answer carries offers they become the full list; vertical tabs
                    // appear only when offers span two or more verticals. Impressions are sent
                    // once, under the section name Offers.
                    if(!offerList.isNullOrEmpty()){
                        val verticals = getOffersVerticals(offerList)
                        val score = item.score.toString()
                        val offersHeader = item.header
                        val itemData = OffersHomeModel(offerList, verticals, score, offersHeader)
                        allOffers = offerList
                        val offersItemSuccess = GenericUIState.Success(itemData)
                        offers.value = HomeUIState.Offers(offersItemSuccess)
                        cardsFlow.addFlowIfVisible(offers, offerList.isNotEmpty())
                        if(!impressionsSent.value){
                            sendOfferImpressions(offerList, "Offers")
                        }
                    }else{
                        // With no offers in the answer, the card is added while still Loading
                        // (isFirst) and fetchAllOffers fills it, using the card's score as the
                        // page number and the header, or the default offers title, as the section.
                        cardsFlow.addFlowIfVisible(this.offers, false, true)
                        val cardNumber = item.score
                        val header = item.header ?: AppUtils.getStringResource(R.string.rubi_offers)
                        fetchAllOffers(cardNumber, header)
                    }
                }


                PersonalizedDataType.ADS_TECH -> {
                    val adsTech = item.personalizedDataList?.get(0) as AdsTechData
                    val hompageAdsTech = GarveVoHomeModel(adsTech, item.header)

                    val adsTechBannerData = GenericUIState.Success(hompageAdsTech)
                    garveVoState.value = HomeUIState.AddTech(adsTechBannerData)
                    cardsFlow.addFlowIfVisible(garvevo, adsTech.contextIds.isNotEmpty(),)
                    // Recorded for every ads-tech detail, even one not shown; getGarveVoPos
                    // returns this sorted-list index.
                    garveVoIndex = index
                }


                PersonalizedDataType.RETURN_TRIP -> {
                    val returnTripItems = Convertor.getReturnTripItems(item.personalizedDataList, item.score.toString())
                    val operatorOfferTrip = returnTripItems.firstOrNull { it.itemType != "RTOFFER" }

                    // An operator offer is preferred; otherwise the first item is used if it is a valid return trip offer
                    val bottomSheetTrip = operatorOfferTrip?.takeIf {
                        ((it.offerAbsolute ?: -1.0) > 0.0 || (it.offerPercent ?: -1.0) > 0.0) &&
                            it.mRtoOperatorId > 0 && it.expiry > 0L &&
                            it.expiry * 1000 > System.currentTimeMillis() &&
                            it.source.isNotEmpty() && it.destination.isNotEmpty() &&
                            it.sourceId > 0L && it.destinationId > 0L
                    } ?: returnTripItems.firstOrNull()?.takeIf {
                        it.itemType == "RTOFFER" && it.rtexpdate > 0L &&
                            it.rtexpdate * 1000 > System.currentTimeMillis() &&
                            it.rtoffer != null && !it.onwardtin.isNullOrEmpty() &&
                            it.source.isNotEmpty() && it.destination.isNotEmpty() &&
                            it.sourceId > 0L && it.destinationId > 0L
                    }

                    if (bottomSheetTrip != null) {
                        val sharedPreferences = AppCommunicatorHelper.coreCommunicatorInstance?.getAppSharedPreferences()
                        // The key ties the count to one route and one expiry, so a new expiry for
                        // the same route starts counting from zero.
                        val tripKey = "${bottomSheetTrip.sourceId}_${bottomSheetTrip.destinationId}_${bottomSheetTrip.expiry}"
                        // Stored as "<tripKey>,<times shown>"
                        val savedCount = sharedPreferences?.getString("returnTripBSCount", null)
                        val savedKey = savedCount?.split(",")?.get(0)
                        // For example saved "5_6_700,3" against the trip key "12_34_900": the keys
                        // differ, so the count reads as 0 and the sheet is set. Saved
                        // "12_34_900,3" for that same trip reads 3, and the sheet is left unset.
                        val shownCount = savedCount?.split(",")?.get(1)?.takeIf { savedKey == tripKey }?.toInt() ?: 0
                        // The bottom sheet is shown at most three times for the same trip
                        if (shownCount < 3) {
                            returnPromoBottomSheetData.value = bottomSheetTrip
                        }
                    }

                    item.metaInfo?.let { metaInfo ->
                        val promoInfo = metaInfo as? PromoMetaInfo
                        // Operator promos come first and RTOFFER promos after them, each kept only
                        // if valid and with an operator name. highlightedDates changes only when
                        // at least one qualifies, so an answer with none keeps the previous list.
                        if (promoInfo?.isPromo == true) {
                            val operatorPromos = returnTripItems.filter { trip ->
                                trip.itemType != "RTOFFER" &&
                                    ((trip.offerAbsolute ?: -1.0) > 0.0 || (trip.offerPercent ?: -1.0) > 0.0) &&
                                    trip.mRtoOperatorId > 0 && !trip.operatorName.isNullOrEmpty() &&
                                    trip.expiry > 0L && trip.expiry * 1000 > System.currentTimeMillis() &&
                                    trip.sourceId > 0L && trip.destinationId > 0L
                            }.map { trip ->
                                RTPromoData(
                                    true,
                                    trip.operatorName ?: "",
                                    trip.destinationId,
                                    trip.sourceId,
                                    trip.mRtoOperatorId,
                                    trip.expiry,
                                    trip.source,
                                    trip.destination,
                                    trip.startDate,
                                    offerAbsolute = trip.offerAbsolute,
                                    offerPercent = trip.offerPercent
                                )
                            }.toMutableList()

                            val rtOfferPromos = returnTripItems.filter { trip ->
                                trip.itemType == "RTOFFER" && trip.rtexpdate > 0L &&
                                    trip.rtexpdate * 1000 > System.currentTimeMillis() &&
                                    trip.rtoffer != null && !trip.onwardtin.isNullOrEmpty() &&
                                    trip.sourceId > 0L && trip.destinationId > 0L &&
                                    trip.mRtoOperatorId > 0 && !trip.operatorName.isNullOrEmpty()
                            }.map { trip ->
                                RTPromoData(
                                    false,
                                    trip.operatorName ?: "",
                                    trip.destinationId,
                                    trip.sourceId,
                                    trip.mRtoOperatorId,
                                    trip.rtexpdate,
                                    trip.source,
                                    trip.destination,
                                    trip.startDate,
                                    trip.onwardtin,
                                    0.0,
                                    trip.discountPercentage
                                )
                            }
                            operatorPromos.addAll(rtOfferPromos)
                            operatorPromos.takeIf { it.isNotEmpty() }?.let {
                                highlightedDates.value = it
                            }
                        }
                    }

                    val returnTripPromoInfo = item.metaInfo as? PromoMetaInfo
                    // The card gets every converted item; promo mode only marks the card and does
                    // not filter its items.
                    val returnTripsModel = ReturnTripsHomeModel(returnTripItems, item.header, returnTripPromoInfo?.isPromo == true)
                    val returnTripSuccess = GenericUIState.Success(returnTripsModel)
                    returnTripState.value = HomeUIState.ReturnTrip(returnTripSuccess)
                    cardsFlow.addFlowIfVisible(returnTrip, returnTripItems.isNotEmpty())
                }


                PersonalizedDataType.WALLET_ID -> {
                    val walletData = item.personalizedDataList?.get(0) as WalletData
                    val walletModel = WalletDataHomeModel(walletData, item.score.toString(), item.header ?: "")
                    val walletSuccess = GenericUIState.Success(walletModel)
                    walletState.value = HomeUIState.Wallet(walletSuccess)
                    // Shown only when the wallet carries WalletInfo.
                    cardsFlow.addFlowIfVisible(walledData, walletModel.wallets?.WalletInfo != null)
                }


                PersonalizedDataType.CAMPAIGN_PROMOTIONAL_ID -> {
                    val campaignList = Convertor.getCampaignPromotionData(item.personalizedDataList)
                    val campaignModel = CampaignPromotionHomeModel(campaignList)
                    val campaignSuccess = GenericUIState.Success(campaignModel)
                    campaignPromotionState.value = HomeUIState.CampaignPromotion(campaignSuccess)
                    cardsFlow.addFlowIfVisible(campaignPromotionData, campaignModel.campaignPromotionItems.isNotEmpty())
                }


                PersonalizedDataType.TOP_DESTINATIONS -> {
                    val topDestinationsList = item.personalizedDataList?.filterIsInstance<TopDestinationsData>()
                    topDestinationsList?.let { topDestinations ->
                        val itemId = item.cardId
                        val subheader = item.header
                        val model = TopDestinationsModel(item, topDestinations, subheader)
                        val modelSuccess = GenericUIState.Success(model)
                        topDestinationsState.value = HomeUIState.TopDestinations(modelSuccess)
                        cardsFlow.addFlowIfVisible(topDestinationsData, model.topDestinations.isNotEmpty())
                    }
                }


                PersonalizedDataType.SOCIAL_PROOFING -> {
                    val socialProofingList = item.personalizedDataList?.filterIsInstance<SocialProofing>()

                    var socialProofingData : List<SocialProofing>? = null

                    // Unless the experiment value is exactly V2, entries named FREEBIE are
                    // removed; with V2 the list is kept whole.
                    if (communicatorValueProvider?.getNullablePokusValue("FREEBIE_EXP_AB_V2") != "V2") {
                        socialProofingData = socialProofingList?.filterTo(ArrayList()) { (it as SocialProofing).name != "FREEBIE" }
                    } else {
                        socialProofingData = socialProofingList
                    }

                    if (socialProofingData != null ) {
                        if(socialProofingData.isNotEmpty()) {
                            val proofingData = SocialProofModel(socialProofingData)
                            val proofingDataSuccess = GenericUIState.Success(proofingData)
                            socialProofingState.value = HomeUIState.SocialProofing(proofingDataSuccess)
                            cardsFlow.addFlowIfVisible(socialProofing, true)
                        }
                    }
                    // Set for every social proofing detail, whether or not its card was added;
                    // getSocialProofingPos returns it.
                    lastSelectedIndex = index
                }


                PersonalizedDataType.PREFERRED_ROUTES_OR_PREVIOUSLY_BOOKED -> {
                    val preferredRoutesOrPreviouslyBookedList = item.personalizedDataList?.filterIsInstance<PreferredRoutesOrPreviouslyBookedData>()
                    preferredRoutesOrPreviouslyBookedList?.let { preferredRoutesData ->
                        val itemId = item.cardId
                        val subheader = item.header
                        val model =
                            PreferredRoutesOrPreviouslyBookedModel(item, preferredRoutesData, subheader)
                        val model1Success = GenericUIState.Success(model)
                        preferredRoutesState.value = HomeUIState.PreferredRoutesOrPreviouslyBooked(model1Success)
                        cardsFlow.addFlowIfVisible(preferredRoutesOrPreviouslyBookedData, model.routes.isNotEmpty())


                    }
                }



                PersonalizedDataType.IRCTC_FESTIVE_CAMPAIGN -> {
                    homeDetailData.isIrctcAppExist
                    // The rails data goes through addRailsPnrWidget, which shows it through the
                    // shared widget slot.
                    addRailsPnrWidget(cardsFlow, item)
                }

                PersonalizedDataType.FESTIVE_CAMPAIGN -> {
                    val festiveCampaign = item.personalizedDataList?.filterIsInstance<FestiveCampaign>()
                    festiveCampaign?.let { festiveCampaignList ->
                        val itemSubheader = item.header
                        val model = FestiveCampaignModel(festiveCampaignList, itemSubheader)
                        val model1Success = GenericUIState.Success(model)
                        festiveCampaignState.value = HomeUIState.FestiveCampaign(model1Success)
                        cardsFlow.addFlowIfVisible(this.festiveCampaign, model.festiveCampaign.isNotEmpty())
                    }
                }

                PersonalizedDataType.RATING_HOME -> {
                    val ratingList = Convertor.getRatingCardData(item.personalizedDataList)
                    val subheader = item.header
                    val ratingModel = RatingCardModel(ratingList, subheader)
                    val rating = GenericUIState.Success(ratingModel)
                    ratingState.value = HomeUIState.Rating(rating)
                    cardsFlow.addFlowIfVisible(this.rating, ratingModel.ratingData.isNotEmpty())
                }

                PersonalizedDataType.RED_TV -> {
                    val model =
                        Convertor.getRedTvData(item.personalizedDataList, item.header.orEmpty())
                    val redTvModel = RedTvCardModel(model)
                    val redTvModelSuccess = GenericUIState.Success(redTvModel)
                    redTvState.value = HomeUIState.RedTv(redTvModelSuccess)
                    cardsFlow.addFlowIfVisible(redTv, redTvModel.redTvItems.isNotEmpty())
                }

                PersonalizedDataType.CANCELLED -> {
                    val cancelledData = item.personalizedDataList?.filterIsInstance<CancelledData>()

                    cancelledData?.let { cancelledData ->
                        val itemId = item.cardId
                        val subheader = item.header
                        val model = CancelledModel(item, cancelledData, subheader)
                        val modelSuccess = GenericUIState.Success(model)
                        canceledState.value = HomeUIState.Canceled(modelSuccess)
                        cardsFlow.addFlowIfVisible(this.cancelledData, model.cancelledDataList.isNotEmpty())
                    }


                }

                PersonalizedDataType.LANGUAGE_SWITCH -> {
                    val languageSwitchData = item.personalizedDataList?.filterIsInstance<LanguageSwitchData>()

                    languageSwitchData?.let { languageSwitchData ->
                        val itemId = item.cardId
                        val subheader = item.header ?: ""
                        val model = LanguageModel(item, languageSwitchData, subheader)
                        val modelSuccess = GenericUIState.Success(model)
                        languageSwitchState.value = HomeUIState.LanguageSwitch(modelSuccess)
                        cardsFlow.addFlowIfVisible(this.languageSwitchData, model.items.isNotEmpty())
                    }

                }

                PersonalizedDataType.REGIONAL_CONTENT -> {
                    val regionalContentData = item.personalizedDataList?.filterIsInstance<RegionalContentData>()
                    regionalContentData?.let { regionalContentData ->
                        val itemId = item.cardId
                        val subheading = item.header
                        val model = RegionalContentModel(item, regionalContentData, subheading)
                        val modelSuccess = GenericUIState.Success(model)
                        regionalContentState.value = HomeUIState.RegionalContent(modelSuccess)
                        cardsFlow.addFlowIfVisible(this.regionalContentData, model.items.isNotEmpty())
                    }
                }

                // These card types add no flow to the list.
                PersonalizedDataType.PM_MODI_YOURSTORY -> {}
                PersonalizedDataType.FOOTER -> {}
                PersonalizedDataType.ASK_BUSINESS -> {}

                PersonalizedDataType.BUS_PASS -> {
                    val busPassList = Convertor.getBusPassData(item.personalizedDataList)
                    val busPassData = BusPassCardHomeModel(busPassList)
                    val campaignSuccess = GenericUIState.Success(busPassData)
                    busPassState.value = HomeUIState.BusPass(campaignSuccess)
                    cardsFlow.addFlowIfVisible(this.busPassData, busPassData.busPassItems.isNotEmpty())
                }

                PersonalizedDataType.REFUND_STATUS -> {
                    val refundStatusList = Convertor.getRefundStatusData(item.personalizedDataList)
                    val refundStatusData = RefundStatusCardHomeModel(refundStatusList)
                    // Sent only for live answers; position is the detail's index in the sorted
                    // list and cardRank is the number of refund items.
                    if (isSendDataToFA) {
                        commonHomeEventProvider.sectionLoadEvent(
                            value = "Refund status",
                            position = index,
                            cardRank = refundStatusData.refundStatusItems.size,
                            sectionName = "Refund status"
                        )
                    }

                    val refundStatusSuccessData = GenericUIState.Success(refundStatusData)
                    refundStatusState.value = HomeUIState.RefundStatus(refundStatusSuccessData)
                    cardsFlow.addFlowIfVisible(this.refundStatusData, refundStatusData.refundStatusItems.isNotEmpty())
                }

                PersonalizedDataType.VOUCHER_REMINDER -> {
                    val voucherSession = AppCommunicatorHelper.coreCommunicatorInstance?.getVoucherSession(AppUtils.getAppCountry(), AppUtils.getAppCurrencyName())
                    // The card needs the feature flag and a stored session with an order id. The
                    // status check runs in the background and can reprioritise or cancel the
                    // reminder, while the card is added at once whatever the list holds.
                    if (MemCache.getFeatureConfig().isVoucherReminderEnabled && voucherSession != null && !voucherSession.orderId.isNullOrEmpty()) {
                        getOrderStatusForVoucherReminder(
                            BusinessUnit.BUS,
                            voucherSession.orderId!!,
                            voucherSession
                        )
                        val promoInfo = if (item.metaInfo is PromoMetaInfo) item.metaInfo as PromoMetaInfo else null
                        val voucherReminderList = Convertor.getVoucherReminderData(item.personalizedDataList)
                        val isPromo = promoInfo != null && promoInfo.isPromo == true
                        val voucherReminderData = VoucherReminderCardHomeModel(item.header, voucherReminderList, isPromo)
                        val campaignSuccess = GenericUIState.Success(voucherReminderData)
                        voucherReminderState.value = HomeUIState.VoucherReminder(campaignSuccess)
                        cardsFlow.addFlowIfVisible(this.voucherReminderData, true)
                    } else {
                        // Clear the stored voucher session
                        AppCommunicatorHelper.coreCommunicatorInstance?.clearVoucherSession()
                    }
                }



                PersonalizedDataType.REFER_AND_EARN -> {
                    val header = item.header ?:  "Refer and earn"
                    val referAndEarnList = Convertor.getReferAndEarnData(header, item.personalizedDataList)
                    val referAndEarnData = ReferAndEarnCardHomeModel(referAndEarnList)
                    val referAndEarnSuccessData = GenericUIState.Success(referAndEarnData)
                    referAndEarnState.value = HomeUIState.ReferAndEarn(referAndEarnSuccessData)
                    cardsFlow.addFlowIfVisible(referAndEarn, referAndEarnData.referAndEarnItems.isNotEmpty())
                }


                PersonalizedDataType.RESUME_BOOKING -> {
                    val resumeSession = AppCommunicatorHelper.coreCommunicatorInstance?.getResumeBookingSession(AppUtils.getAppCountry())
                    // Shown only with the feature flag, a stored session and a departure time that
                    // DateUtils accepts as valid for its time zone; the card then holds just that
                    // one session.
                    if (MemCache.getFeatureConfig().isDetailedResumeBookingEnabled && resumeSession != null && DateUtils.isValidTime(resumeSession.rInfo?.depTime, DateUtils.timeZone)) {
                        val promoInfo = if (item.metaInfo is PromoMetaInfo) item.metaInfo as PromoMetaInfo else null
                        val isPromo = promoInfo != null && promoInfo.isPromo == true

                        val resumeBookingList = listOf(resumeSession)
                        val resumeBookingData = ResumeBookingHomeModel(resumeBookingList, item.header,isPromo)
                        val resumeBookingSuccess = GenericUIState.Success(resumeBookingData)
                        resumeBookingState.value = HomeUIState.ResumeBooking(resumeBookingSuccess)
                        cardsFlow.addFlowIfVisible(this.resumeBookingData, true)
                    }
                }



                PersonalizedDataType.TTD_CROSS_SELL -> {
                    val ttdCrossSellData = Convertor.getTTDCrossSellData(item.personalizedDataList)
                    val ttdCrossSellMetaData = item.metaInfo as TTDCrossSellMetaData

                    val header = item.header
                    val subheader = ttdCrossSellMetaData.text
                    val subSubheader = item.subHeader
                    val ttdCrossSell =
                        TTDCrossSellCardHomeModel(header, subheader, ttdCrossSellData, ttdCrossSellMetaData, subSubheader)
                    val ttdCrossSellSuccess = GenericUIState.Success(ttdCrossSell)
                    ttdCrossSellState.value = HomeUIState.TTDCrossSell(ttdCrossSellSuccess)
                    cardsFlow.addFlowIfVisible(this.ttdCrossSellData, ttdCrossSell.crossSellItems.isNotEmpty())
                }

                PersonalizedDataType.STREAKS -> {
                    val streaksData = item.personalizedDataList?.filterIsInstance<StreaksData>()
                    streaksData?.let {
                        val itemId = item.cardId
                        val subheader = item.header
                        val model = StreaksModel(item, it, subheader)
                        val modelSuccess = GenericUIState.Success(model)
                        streaksState.value = HomeUIState.Streaks(modelSuccess)
                        // Added whenever the answer's list is non-null, even when it has no
                        // streaks items.
                        cardsFlow.addFlowIfVisible(streaks, true)

                    }

                }

                PersonalizedDataType.TTD_GAMIFICATION -> {
                    val gamificationList = Convertor.getTTDGamificationData(item.personalizedDataList)
                    val header = item.header
                    val gamificationData = TTDGamificationCardHomeModel(header, gamificationList)
                    val gamificationSuccess = GenericUIState.Success(gamificationData)
                    ttdGamificationState.value = HomeUIState.TTDGamification(gamificationSuccess)
                    cardsFlow.addFlowIfVisible(ttdGamificationData, gamificationData.gamificationItems.isNotEmpty())
                }


                PersonalizedDataType.RETURN_TRIP_PROMO -> {
                    val promoData = item.personalizedDataList?.filterIsInstance<ReturnOfferCard>()
                    val metaInfo = item.metaInfo as? MetaInfo
                    if (promoData?.isNotEmpty() == true && metaInfo != null) {
                        // Builds the route label "source → destination" from the meta names; the
                        // heading falls back to the string resource, or to empty text when there
                        // is no context.
                        val srcName = metaInfo.srcName + " → " + metaInfo.destName
                        val heading = metaInfo.text
                            ?: (communicatorValueProvider?.getAppContext()?.getString(R.string.return_trip_title) ?: "")
                        val returnTripPromoData = ReturnTripPromoHomeModel(promoData, srcName , heading, metaInfo)
                        val returnTripPromoSuccess = GenericUIState.Success(returnTripPromoData)
                        returnTripPromoState.value = HomeUIState.ReturnTripPromo(returnTripPromoSuccess)
                        cardsFlow.addFlowIfVisible(returnTripPromo, true)

                    }
                }

                PersonalizedDataType.PROMO -> {
                    val promoDataList = item.personalizedDataList?.filterIsInstance<PromoData>()

                    val promoMetaInfo: PromoMetaData? = item.metaInfo as? PromoMetaData

                    // Each kind takes the first promo of its type with a positive discount; the
                    // section is shown only when both a bus-route and a shuttle-route promo exist,
                    // in that order.
                    var busRoutePromo = promoDataList?.find { it.type == PromoCardType.BUS_ROUTES.toString() && it.discountPercent > 0}
                    val cbPromo = busRoutePromo?.copy(cardType = PromoCardType.BUS_ROUTES)
                    var shuttleRoutePromo = promoDataList?.find { it.type == PromoCardType.SHUTTLE_ROUTES.toString() && it.discountPercent > 0}
                    val metroPromo = shuttleRoutePromo?.copy(cardType = PromoCardType.SHUTTLE_ROUTES)


                    if(cbPromo != null && metroPromo != null) {
                        val promoTypes = listOf(cbPromo, metroPromo)
                        val promoHeader = item.header
                        val promoSubheader = item.subHeader
                        val promoBackgroundImage = promoMetaInfo?.imgUrl
                        val promoCombinedData = PromoSectionHomeModel(promoTypes, promoHeader, promoSubheader, promoBackgroundImage)

                        val promoCombinedSuccess = GenericUIState.Success(promoCombinedData)
                        promoSectionState.value = HomeUIState.PromoSection(promoCombinedSuccess)
                        // Here promoData is the property aliasing promoSectionState, not a local
                        // of this branch.
                        cardsFlow.addFlowIfVisible(promoData, true)
                    }
                }


                PersonalizedDataType.ONDC_AUTO_ONGOING_CARD -> {
                    val ongoingRideList = Convertor.getOndcAutoOngoingRideData(item.personalizedDataList)
                    val ongoingRideMetaData = item.metaInfo as OndcAutoOngoingRideMetaData
                    val ongoingRideModel = OndcAutoOngoidRideCardHomeModel(ongoingRideList, ongoingRideMetaData)
                    val ongoingRideSuccess = GenericUIState.Success(ongoingRideModel)
                    ondcAutoOngoingRideState.value = HomeUIState.OndcAutoOngoingRide(ongoingRideSuccess)
                    cardsFlow.addFlowIfVisible(ondcAutoOngoingCardData, ongoingRideModel.data.isNotEmpty())
                }


                PersonalizedDataType.TTD_RECENTLY_VIEWED -> {
                    val recentlyViewedList = Convertor.getTTDRecentlyViewedData(item.personalizedDataList)
                    val recentlyViewedMetaData = item.metaInfo as TTDCrossSellMetaData
                    val recentlyViewedModel =
                        TTDRecentlyViewedCardHomeModel(item.header, recentlyViewedList, recentlyViewedMetaData)
                    val recentlyViewedSuccess = GenericUIState.Success(recentlyViewedModel)
                    ttdRecentlyViewedState.value = HomeUIState.TTDRecentlyViewed(recentlyViewedSuccess)
                    cardsFlow.addFlowIfVisible(ttdRecentlyViewedData, recentlyViewedModel.recentlyViewedList.isNotEmpty())
                }


                else -> {}
            }


        }


        // Published once, after every detail, so the UI never sees a half-built list; cards keep
        // the sorted order except those pinned at the top.
        homeCards.value = cardsFlow

        if (isSendDataToFA) {
            GAEventHelper.homeScreenEvents(dataType,cardsFlow, isSendDataToFA)
        }
    }

    lateinit var perzUiStateUpdated: StateFlow<HomeUIState>


    /**
     * Any request type other than SOURCE sets the destination. Unlike updateLocations it writes
     * nothing to the booking store.
     */
    fun updateSrcDstLocation(requestType: RequestType, location: CityData) {
        if (requestType == RequestType.SOURCE) {
            sourceCity = location
            sourceName.value = location.name
        } else {
            destinationCity = location
            destinationName.value = location.name
        }
    }

    fun setAnimationStateOfBanner(isAnimating: Boolean) {
        animateCrossSellBanner.value = isAnimating
    }

    /**
     * Triggers the rating prompt, then republishes the card list without every card whose current
     * value is a Rating state; the other cards keep their order.
     */
    fun ratingCardClicked() {
        AppCommunicatorHelper.coreCommunicatorInstance?.trigerRatingPrompt()
        val updatedList = arrayListOf<StateFlow<HomeUIState>>().apply {
            addAll(homeCards.value)
            homeCards.value.forEach { cardsFlow ->
                if(cardsFlow.value is HomeUIState.Rating){
                    remove(cardsFlow)
                }
            }
        }
        homeCards.value = updatedList
    }

    /**
     * Sets the snackbar text ("" when [showSnackBar] is false); a rating-card response
     * ([isRatingHelpful]) is then handled like a rating-card click.
     */
    fun updateSnackBarDataValue(
        showSnackBar: Boolean,
        message: String,
        ratingCardModel: RatingCardModel?,
        isUndo: Boolean,
        isRatingHelpful: Boolean = false
    ) {
        updateSnackBarMessage(if (showSnackBar) message else "")
        if (isRatingHelpful) ratingCardClicked()
    }

    /** Logs the rails widget's close action: the page shown and its PNR. */
    fun sendAnalytics(position: Int?, pnr: String?) {
        RailsRubiconPnrAnalytics.widgetDismissed(pnrNumber = pnr, tuplePos = position)
    }

    /**
     * Remembers the vertical and shows the offers of that vertical's tag, or all of them for
     * COMMON. For example allOffers [bus A, rails B, bus C] and BUS gives [A, C]. The rest of the
     * model shown now, such as its tabs and title, is kept.
     */
    open fun resetOffers(vertical: Verticals) {
        selectedVertical = vertical
        val filteredOffers = mutableListOf<OfferData>()
        if (vertical == Verticals.COMMON) {
            allOffers?.forEach { offer ->
                filteredOffers.add(offer)
            }
        } else {
            allOffers?.forEach { offer ->
                if (offer.businessUnit == vertical.verticalTag) {
                    filteredOffers.add(offer)
                }
            }
        }
        val currentOfferUiState = (offers.value as HomeUIState.Offers).uiState
        val updatedVal = currentOfferUiState.getValue<OffersHomeModel>()?.copy(offers = filteredOffers)
        offers.value = HomeUIState.Offers(GenericUIState.Success(updatedVal))
    }

    fun setAllOffers(offers: List<OfferData>?) {
        allOffers = offers
    }

    /**
     * Swaps the two cities, refreshes their names (empty for a missing city) and writes both back
     * to the booking store, so other screens see the swapped route.
     */
    fun swapLocation() {
        val temp = sourceCity
        sourceCity = destinationCity
        destinationCity = temp
        sourceName.value = sourceCity?.name ?: ""
        destinationName.value = destinationCity?.name ?: ""
        communicatorValueProvider?.setValuesInBookingStore(
            StoreRequestType.SOURCE,
            sourceCity
        )
        communicatorValueProvider?.setValuesInBookingStore(
            StoreRequestType.DESTINATION,
            destinationCity
        )
    }

    fun updateSnackBarMessage(msg: String) {
        searchQueryFlow.value = msg
    }

    fun topDestinationCardClick(
        topDestinationsData: TopDestinationsData,
        context: Context,
        eventProvider: BaseEventProvider,
    ) {
        // The card's ids are turned into Long before being stored as the widget's route.
        updateLocations(
            Location(
                name = topDestinationsData.sourceName,
                id = topDestinationsData.sourceId.toLong()
            ),
            Location(
                name = topDestinationsData.destinationName,
                id = topDestinationsData.destinationId.toLong()
            )
        )
        // Choosing cancellation charges sets the search to one way. A picked date becomes the
        // onward date, and the return date is set to a copy with neither calendar nor trip date,
        // which copy turns into null, so any earlier return date is cleared.
        SearchWidgetHelper.showCalendarView(
            context = context,
            eventProvider = eventProvider,
            onBus_CancellationChargesClick = {
                updateOneWayOrReturn(false)

            },
            selectedDate = selectedDate,
            onCalendarClickListener = {
                selectedDate.value = it
                destinationCityState.value = getCityDataAsPerTripType(false).copy(
                    calendar = null,
                    tripDate = null
                )
            },
            onFareDataUpdated = { _, _ ->

            }
        )

    }

    /**
     * Hands the streaks data of the first card with id 521 to the StreaksVault. Nothing happens
     * when there is no such card, its items are empty or no app context exists; only the first
     * StreaksData item is used.
     */
    fun updateStreakData(data: List<PersonalizedModel.PersonalizationDetail>) {
        // 521 is the card id of the streaks section
        data.filter { it.cardId == 521 }.let {
            if (it.isNotEmpty()) {
                val personalizedDataList = it[0].personalizedDataList
                if (!personalizedDataList.isNullOrEmpty()) {
                    AppUtils.appContext?.let { appContext ->
                        val streaksVault = StreaksVault.getInstance(applicationContext = appContext)
                        val localData = personalizedDataList.filterIsInstance<StreaksData>().first()
                        streaksVault.dispatch(
                            action = StreaksAction.SetStreaksDataAction.SetStreaksSectionDataAction(
                                streaksData = localData
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * No animation data means the downloaded animations are deleted. Otherwise the data is saved
     * through the communicator, and with cache strategy 1 the files are also fetched on the IO
     * dispatcher.
     */
    fun saveHomeAnimationDataInCache(lottieData: PersonalizedModel.SearchWidgetAnimation?) {
        if (lottieData == null) {
            deleteDirectory(AppUtils.appContext, "lottie_animations")
            return
        }
        communicatorValueProvider?.saveHomeAnimationDataInCache(lottieData)
        val cacheStrategy = MemCache.getFeatureConfig().searchLottieCacheStrategy
        if (cacheStrategy == 1) {
            viewModelScope.launch(Dispatchers.IO) {
                HomeViewModelSaveHomeAnimationDataInCache1(lottieData, this@HomeViewModel)(this)
            }
        }
    }

    fun updateBusPassBottomSheet(
        showBusPassBottomSheet: Boolean, orderDetails: OrderDetails? = null
    ) {
        // orderDetails defaults to null, so a call without it also clears the order shown earlier.
        val updatedModel = busPassBottomSheetState.value.copy(
            isBottomSheetVisible = showBusPassBottomSheet,
            orderDetails = orderDetails
        )
        this.busPassBottomSheetState.value = updatedModel

    }

    /**
     * Keeps the return date from falling before the onward date. Calendar.compareTo gives -1, 0 or
     * 1, so a result below 1 means the return date is on or before the onward one and it is moved
     * to match. For example return on the 10th and onward on the 12th gives -1, so the return
     * becomes the 12th. Without a return date nothing changes.
     */
    fun validateReturnDateOfJourneyData() {
        val currentCalendar = destinationCityState.value?.calendar ?: return
        val newCalendar = selectedDate.value?.calendar
        val result = newCalendar?.let { currentCalendar.compareTo(it) }!!
        if (result < 1) {
            destinationCityState.value = selectedDate.value
        }
    }

    /**
     * The one-way/return switch of the search widget.
     */
    fun updateOneWayOrReturn(isReturn: Boolean) {
        isRoundTripEnabled.value = isReturn
    }

    // The journey date of the leg: the return date when isReturn, else the onward date.
    private fun getCityDataAsPerTripType(isReturn: Boolean): DateOfJourneyData =
        (if (isReturn) destinationCityState.value else selectedDate.value) ?: DateOfJourneyData(Calendar.getInstance())

    // The date with its calendar (or trip date) replaced; with neither there is no date.
    private fun DateOfJourneyData.copy(calendar: Calendar?, tripDate: Date?): DateOfJourneyData? =
        (calendar ?: tripDate?.let { Calendar.getInstance().apply { time = it } })?.let { DateOfJourneyData(it) }

    // Calendar events of the home page (guess: "Calendar" as the event description).
    private fun pushAnalyticsData(value: String) {
        CommonHomeEventProvider().sendEvent(value, "Calendar")
    }

    // SearchWidgetHelper's calendar and search in the form these cards call them: the card's own
    // callbacks, with the locations, the return trip and the return-date check taken from this view
    // model (the bound references HomeViewModelOnClickOfReturnTripCard7-9 pass the same three).
    // onDateClick sets the route before the calendar opens; a picked date starts the search. The
    // calendar reports only a picked date, so the close, cancellation, fare and deeplink-nudge
    // arguments have nothing here to answer.
    private fun SearchWidgetHelper.showCalendarView(
        context: Context,
        eventProvider: BaseEventProvider,
        onDateClick: () -> Unit = {},
        selectedDate: MutableState<DateOfJourneyData?>,
        closeClick: () -> Unit = {},
        isDeeplinkNudge: Boolean = false,
        getShortRouteTimeSlot: ((Context) -> Unit)? = null,
        closeCallbackOrActionCall: () -> Unit = {},
        returnPromoData: RTPromoData? = null,
        returnPromoDataList: List<RTPromoData>? = null,
        onBus_CancellationChargesClick: () -> Unit = {},
        onCalendarClickListener: (DateOfJourneyData?) -> Unit = {},
        onFareDataUpdated: (Any?, Any?) -> Unit = { _, _ -> },
    ) {
        onDateClick()
        SearchWidgetHelper.showCalendarView(
            context, eventProvider, ::getSrcDstLocation, selectedDate, ::getRtoData,
            searchResult = true,
            getShortRouteTimeSlot = getShortRouteTimeSlot,
            validateReturnDateOfJourneyData = ::validateReturnDateOfJourneyData,
            returnPromoData = returnPromoData,
            returnPromoDataList = returnPromoDataList
        )
    }

    // As above for a recent search: its date is searched at once, or the calendar opens when it
    // is past (destinationName and closeClick have nothing here to answer).
    private fun SearchWidgetHelper.searchClickAction(
        context: Context,
        defaultSelectedDate: Date,
        onDateClick: () -> Unit,
        selectedDate: MutableState<DateOfJourneyData?>,
        destinationName: String?,
        isCalledFromRecentSearch: Boolean,
        closeClick: () -> Unit,
    ) {
        onDateClick()
        SearchWidgetHelper.searchClickAction(
            context, defaultSelectedDate,
            getLocation = ::getSrcDstLocation,
            selectedDate = selectedDate,
            searchResult = isCalledFromRecentSearch,
            validateReturnDateOfJourneyData = ::validateReturnDateOfJourneyData
        )
    }

    /**
     * A read-only view of the shared widget slot.
     */
    var uiState: StateFlow<HomeUIState> = mutableUiState.asStateFlow()

    open fun onClickOfRecentSearch(context: Context, item: RecentSearchUnits, eventProvider: BaseEventProvider,navigateToRespectiveVerticalAction:((String?)->Unit)?) {
        // A missing id becomes 0 and a missing name becomes empty text, so the city always exists
        // after a tap.
        sourceCity = CityData(item.departureId?.toLong() ?: 0L,item.departureName?:"", locType = CityData.LocationType.CITY,displayName = item.departureName)
        sourceName.value = sourceCity!!.name

        destinationCity = CityData(item.destinationId?.toLong() ?: 0L,item.destinationName?:"", locType = CityData.LocationType.CITY,displayName = item.destinationName)
        destinationName.value = destinationCity!!.name

        // The stored date is in seconds and is turned into milliseconds for the Date. onDateClick
        // stores the route in the booking store before the search runs.
        SearchWidgetHelper.searchClickAction(
            context = context,
            defaultSelectedDate = Date(item.date.times(1000)),
            onDateClick = {
                updateLocations(
                    Location(id = sourceCity?.id ?: 0, name = sourceCity?.name ?: ""),
                    Location(id = destinationCity?.id ?: 0, name = destinationCity?.name ?: "")
                )
            },
            selectedDate = selectedDate,
            destinationName = null,
            isCalledFromRecentSearch = true,
            closeClick = { pushAnalyticsData("Close") }
        )
    }

    fun onClickOfReturnTripCard(context: Context, item: ReturnTripData, eventProvider: BaseEventProvider,isPromo:Boolean) {
        returnTripData = item
        sourceCity = CityData(id=item.sourceId,item.source)
        sourceName.value = sourceCity!!.name

        destinationCity = CityData(item.destinationId,item.destination)
        destinationName.value = destinationCity!!.name
        var applyRTPromo :RTPromoData? = null
        if(isPromo){
            // With promo mode on, the card becomes a promo when it passes the same checks
            // updateView uses for highlightedDates: an operator discount first, then an RTOFFER
            // with an onward ticket. Otherwise applyRTPromo stays null.
            applyRTPromo = item.takeIf {
                it.itemType != "RTOFFER" &&
                        ((item.offerAbsolute?: -1.0) > 0 || (item.offerPercent?: -1.0) > 0) &&
                        item.mRtoOperatorId > 0 &&
                        !item.operatorName.isNullOrEmpty() &&
                        item.expiry > 0 &&
                        item.expiry.times(1000) > System.currentTimeMillis() &&
                        item.sourceId > 0L &&
                        item.destinationId > 0
            }?.let { RTPromoData(true, it.operatorName ?: "", it.destinationId, it.sourceId, it.mRtoOperatorId, it.expiry, it.source, it.destination, it.startDate, null, it.offerAbsolute, it.offerPercent) }
                ?: run { item.takeIf {it.itemType == "RTOFFER" && item.rtexpdate > 0 && item.rtexpdate.times(1000) > System.currentTimeMillis() && item.rtoffer != null && !it.onwardtin.isNullOrEmpty() && item.sourceId > 0 && item.destinationId > 0 &&
                            item.mRtoOperatorId > 0 && !item.operatorName.isNullOrEmpty() }?.let { RTPromoData(false, it.operatorName ?: "", it.destinationId, it.sourceId, it.mRtoOperatorId, it.rtexpdate, it.source, it.destination, it.startDate, it.onwardtin, 0.0, it.discountPercentage) } }
        }

        SearchWidgetHelper.showCalendarView(context
            , eventProvider,
            {
                // The route is stored reversed, destination as source, so the calendar searches
                // the way back; after this sourceCity holds the card's destination.
                updateLocations(
                    Location(id = destinationCity?.id ?: 0, name = destinationCity?.name ?: ""),
                    Location(id = sourceCity?.id ?: 0, name = sourceCity?.name ?: "")
                )
            }, selectedDate,
            { },
            isDeeplinkNudge = true,
            getShortRouteTimeSlot = { it: Context -> getShortRouteTimeSlot(it, applyRTPromo) },
            closeCallbackOrActionCall = { },
            returnPromoData = applyRTPromo,
            returnPromoDataList = highlightedDates.value.takeIf { it?.isNotEmpty() == true })
    }

    // The stored value is "<sourceId>_<destinationId>_<expiry>,<count>"; the sheet is shown at most three times per trip.
    fun onReturnTripBottomSheetClosed() {
        if (returnPromoBottomSheetData.value!=null) {
            val appSharedPreferences = AppCommunicatorHelper.coreCommunicatorInstance?.getAppSharedPreferences()
            val count = appSharedPreferences?.getString("returnTripBSCount",null)?.split(",")
            val returnTripId: String = "${returnPromoBottomSheetData.value!!.sourceId}" + "_" + "${returnPromoBottomSheetData.value!!.destinationId}" + "_" + "${returnPromoBottomSheetData.value!!.expiry}"
            // The stored count is used only when its key matches this trip, so a different trip
            // starts again from zero and overwrites the single stored entry. For example,
            // "12_34_900,2" for the same trip reads as 2, writes "12_34_900,3" and clears the
            // sheet data; the next close reads 3 and returns.
            val currentCount: String? = if (count!=null) count[1].takeIf { count[0]==returnTripId } else null
            val currentCount2: Int = if (currentCount!=null) currentCount.toInt() else 0
            if (currentCount2 < 3) {
                appSharedPreferences?.edit()?.putString("returnTripBSCount","$returnTripId,${currentCount2 + 1}")?.apply()
                returnPromoBottomSheetData.value = null
            } else {
                return
            }
        } else {
            return
        }
    }

    /**
     * Stores PNR_DISMISSED in shared preferences and shows the given rails state in the shared
     * slot, so the caller passes the state the widget should show after closing.
     */
    fun pnrCloseClicked(railsPnr: RailsPnr) {
        val mPref = AppCommunicatorHelper.coreCommunicatorInstance?.getAppSharedPreferences()
        mPref?.edit()?.putBoolean("PNR_DISMISSED",true)?.apply()
        RailsRubiconPnrAnalytics.widgetDismissed()
        mutableUiState.value = HomeUIState.RailsFestiveArp(GenericUIState.Success(railsPnr))
    }

    fun preferredRoutesOrPreviouslyBookedCardClick(data: PreferredRoutesOrPreviouslyBookedData, context: Context, eventProvider: BaseEventProvider) {
        updateLocations(
            Location(name = data.sourceName, id = data.sourceId.toLong()),
            Location(name = data.destinationName, id = data.destinationId.toLong())
        )

        SearchWidgetHelper.showCalendarView(
            context = context,
            eventProvider = eventProvider,
            onDateClick = {  },
            selectedDate = selectedDate,
            closeClick = {  },
            closeCallbackOrActionCall = {  }
        )
    }

    /**
     * Builds the view data of the rails widget from a Success state holding RailsPnr; any other
     * state gives null. Each item fills one of three parts by type, a later item of the same type
     * replacing an earlier one. whoAtFirst names the first item's type: Festive, PNR, the raw
     * type, or empty text when there are no items.
     */
    fun prepareDataForCommonPageRailsWidget(uiState: GenericUIState): RailsPnr? {
        return (uiState as? GenericUIState.Success<*>)?.successData?.let {
            if (it is RailsPnr) {
                var nudgeDataPropertiesList: List<NudgeDataProperties> = emptyList()
                var calenderDataPropertiesList: List<CalenderDataProperties> = emptyList()
                var bookingData: ArpDataProperties? = null
                it.data.map { railsData ->
                    when (railsData.type) {
                        ArpPnrType.PNR_TOOLKIT.type -> nudgeDataPropertiesList = railsData.carousel?.map { NudgeDataProperties(RContent(RContentType.IMAGE_URL, it.img), it.title ?: "", it.subtitle) } ?: emptyList()
                        ArpPnrType.RAILS_ARP.type -> calenderDataPropertiesList = railsData.month?.map { CalenderDataProperties(it.name ?: "", it.festive, it.clrGradient ?: emptyList()) } ?: emptyList()
                        ArpPnrType.EVENTS_BOOKING.type -> {
                            val notifiedEvent = AppUtils.getNotifiedEvent(railsData.bookingData?.festiveName?.lowercase()?.trim() ?: "")
                            // etype "5" picks the notifications icon and every other type picks
                            // the train icon; a notified event then drops the icon.
                            var connectWhatsAppImage: Int? = if (railsData.bookingData?.etype == "5") com.belvalix.rubi.ions.R.drawable.rubi_notifications else com.belvalix.rubi.ions.R.drawable.rubi_ic_train_icon
                            var connectWhatsAppText = railsData.btnTxt
                            val showCheckBox: Boolean
                            // A festive event the user already has notifications for shows the
                            // subscribed text, with no icon and the button turned off.
                            if (notifiedEvent) {
                                connectWhatsAppText = railsData.subscribedBtnText ?: AppUtils.getAppContext()?.getString(com.lorralin.core.resource.R.string.subscribed_to_whatsapp_updates)
                                showCheckBox = false
                                connectWhatsAppImage = null
                            } else {
                                showCheckBox = true
                            }
                            // Without pTag, each title word is lowercased, capitalised and given a
                            // trailing space before the words are joined with spaces:
                            // ["HOLI","SALE"] becomes "Holi  Sale ".
                            bookingData = ArpDataProperties(
                                buttonText = connectWhatsAppText,
                                buttonIcon = connectWhatsAppImage,
                                isCtaButtonEnable = showCheckBox,
                                bookingData = railsData.bookingData?.let { booking ->
                                    ArpBookingDataProperties(type = booking.etype, heading = booking.pTag ?: booking.title?.joinToString(" "){it.lowercase().replaceFirstChar { it.uppercase() }+" "},
                                        tagImage = booking.pTagImg, festiveName = booking.festiveName, backgroundImage = booking.image, prefix = railsData.travellerName?.trim(),
                                        topTagName = booking.subTitle, tagName = railsData.offerTxt) } )
                        }
                    }
                    Unit
                }
                it.copy(
                    carousel = nudgeDataPropertiesList,
                    calenderDataProperties = calenderDataPropertiesList,
                    arpDataProperties = bookingData,
                    whoAtFirst = it.data.firstOrNull()?.type?.let {if (it == ArpPnrType.RAILS_ARP.type) "Festive" else if (it == ArpPnrType.PNR_TOOLKIT.type) "PNR" else it} ?: ""
                )
            } else {
                null
        }
        }
    }

    /**
     * Builds the compact search widget text "source → destination · date", using each city's
     * parent location name, or placeholder resources when missing, along with analytics labels for
     * prefill and eligibility.
     */
    val shrinkSearchWidgetData: ShrinkWidgetData get() {
        val srcName = sourceCity?.parentLocationName?.takeIf { it.isNotEmpty() }
            ?: AppUtils.getStringResource(R.string.add_source)

        val dstName = destinationCity?.parentLocationName?.takeIf { it.isNotEmpty() }
            ?: AppUtils.getStringResource(R.string.destination)

        val date = selectedDate.value?.localisedDateOfJourney?.takeIf { it.isNotEmpty() }
            ?: AppUtils.getStringResource(R.string.travel_date)

        val versionName = AppCommunicatorHelper.getCoreCommunicatorInstance()?.getShrinkSearchWidgetABVariant()
        val isShrinkSearchWidgetABVariantFlag = (versionName.equals("V3", ignoreCase = true) || versionName.equals(
            "V4",
            ignoreCase = true
        ))

        // False only for an English-language, returning user on variant V3 or V4; in that case
        // shrinkState reads "Shrink Eligible" and the animation can show.
        val isShrinkEligible = !(AppUtils.getAppLanguage().contains("en", true) && AuthUtil.getUserType() == "RETURNING" && isShrinkSearchWidgetABVariantFlag)

        val searchWidgetState = if (AppCommunicatorHelper.getCoreCommunicatorInstance()?.getSrcDestFromDataStore() == null) "not prefilled" else "prefilled"
        val shrinkState = if (isShrinkEligible) "Shrink not eligible" else "Shrink Eligible"

        var preferredStateList: MutableList<String> = mutableListOf(AppUtils.getStringResource(R.string.where_to_go))

        // With no source and destination picked, suggest up to three top cities
        if(sourceName.value.isEmpty() && destinationName.value.isEmpty()) {
            // With neither city chosen, up to three distinct, non-empty parent names of the top
            // cities follow the "where to go" entry; for example [A, A, "", B, C, D] adds A, B and
            // C.
            preferredStateList.addAll(MemCache.getCommonConfig().topCitiesList.map {
                it.nullableParentLocationName ?: ""
            }.distinct().filter { it.isNotEmpty() }.take(3))
        }

        // The stored count is read with 1 as its default; the animation is allowed only while it
        // is at most 2.
        val isShrinkSearchWidgetCounterEnabled = AppUtils.getValue("SHRINK_WIDGET_COUNT", 1) <= 2

        val shouldShowShrinkSearchWidgetAnimation = !isShrinkEligible && isShrinkSearchWidgetCounterEnabled

        return ShrinkWidgetData(
            "$srcName → $dstName · $date", isShrinkEligible,
            preferredStateList.toList(),
            shouldShowShrinkSearchWidgetAnimation,
            searchWidgetState,
            shrinkState
        )
    }

    /**
     * This getter and the similar ones below return the existing state objects, not copies, so a
     * write through the alias changes the original.
     */
    val snackBarMessage: StateFlow<String>
        get() = searchQueryStateFlow

    val _offers: MutableStateFlow<HomeUIState>
        get() = offers

    fun getSocialProofingPos(): Int {
        return lastSelectedIndex
    }

    val showBusPassBottomSheet: StateFlow<BusPassBottomSheetModel>
        get() = busPassBottomSheetStateFlow

    val showVoucherCard: MutableState<Boolean>
        get() = isHomeVisible

    val womenDataShown: MutableState<Boolean> get() {
        return femaleBookingFlag
    }

    // Saves the picked locations in the booking store and shows their names
    fun updateLocations(source: Location, destination: Location) {
        communicatorValueProvider?.setValuesInBookingStore(
            requestType = StoreRequestType.SOURCE,
            LocationCommunicator.getCityData(source).also { sourceCity = it }
        )
        communicatorValueProvider?.setValuesInBookingStore(
            requestType = StoreRequestType.DESTINATION,
            LocationCommunicator.getCityData(destination).also { destinationCity = it }
        )
        sourceName.value = source.name
        destinationName.value = destination.name
    }

    val showBanner: MutableState<Boolean>
        get() = isRoundTripEnabled

    /**
     * Any request type other than SOURCE returns the destination. The search helper takes this as
     * a function reference and reads the route at the moment it needs it.
     */
    fun getSrcDstLocation(requestType: RequestType): CityData? {
        return if (requestType == RequestType.SOURCE) sourceCity else destinationCity
    }

    val showShortRouteBottomSheet: MutableState<Boolean> get() {
        return isShortRouteEnabled
    }

    /**
     * Turns short-route mode on before the request so the sheet can open. The result replaces the
     * sheet info only when the communicator exists.
     */
    fun getShortRouteTimeSlot(context: Context, returnPromoData: RTPromoData? = null) {
        isShortRouteEnabled.value = true
        viewModelScope.launch {
            communicatorValueProvider?.getShortRouteTimeSlot(context, returnPromoData)?.let {
                shortRoutesBottomSheetInfo.value = it
            }
        }
    }

    // The provider has no slot lookup of its own: it is the short-route request of
    // ShortRouteTimeSlotLambda, which fills shortRoutesBottomSheetInfo (or starts the promo search).
    private suspend fun CommunicatorValueProvider.getShortRouteTimeSlot(
        context: Context,
        returnPromoData: RTPromoData?
    ): ShortRoutesInfo {
        // The lambda fills shortRoutesBottomSheetInfo itself, so reading it afterwards returns
        // what was just loaded.
        ShortRouteTimeSlotLambda(this@HomeViewModel, context, returnPromoData)()
        return shortRoutesBottomSheetInfo.value
    }

    val selectedSrc: MutableState<String> get() {
        return sourceName
    }

    val selectedDst: MutableState<String> get() {
        return destinationName
    }

    val selectedReturnDate: MutableState<DateOfJourneyData?> get() {
        return destinationCityState
    }

    /**
     * Returns the isSlotsLoading state itself.
     */
    fun isPerzResponseReceived(): MutableState<Boolean> {
        return isSlotsLoading
    }

    // As SocialProofAnimReqSetter sets it
    fun updateSocialProofAnimReq(value: Boolean) {
        socialProofAnimReq = value
    }

    /**
     * Loads the home cards as the common home screen does on start: the cached cards first, then the
     * personalized and downtime answers, then the search widget's stored values.
     */
    fun startCheckingAnimationAndLoadCards(context: Context) {
        // Each of these launches its own work, so they start in this order but may finish in any
        // order, and a later answer overwrites the cards and the widget slot.
        fetchCachedPersonalizedData()
        fetchPersonalizedData()
        fetchDowntimeBannerData()
        getSearchWidgetValues(context)
    }

    /**
     * Copies the stored route into the widget's cities and names. Stored onward and return dates
     * go through the helper's calendar setup, whose callbacks write selectedDate or
     * destinationCityState.
     */
    fun getSearchWidgetValues(context: Context) {
        viewModelScope.launch {
            val searchWidgetData = communicatorValueProvider?.getSearchWidgetValues(context)
            searchWidgetData?.src?.let {
                sourceCity = it
                selectedSrc.value = it.name
            }
            searchWidgetData?.dest?.let {
                destinationCity = it
                selectedDst.value = it.name
            }
            searchWidgetData?.dateOfJourney?.let {
                it.calendar?.let { cal ->
                    SearchWidgetHelper.setUpCalendarViewAndSearch(cal, selectedDate, StoreRequestType.DATE, ::searchDateCallback)
                }
            }
            searchWidgetData?.returnDateOfJourney?.let {
                it.calendar?.let { cal ->
                    SearchWidgetHelper.setUpCalendarViewAndSearch(cal, destinationCityState, StoreRequestType.RETURN_DATE, ::searchReturnDateCallback)
                }
            }
        }
    }

    private val shouldPerformSearch = mutableStateOf(false)

    /**
     * Sets the onward date from the calendar pick and marks that a search should follow.
     */
    private fun searchDateCallback(date: CalenderDate) {
        AppLogger.d("redMetrosBooking","Search Date Callback Called!")
        val updatedDate = date.getUpdatedDateOfJourneyData(date.dateLong, StoreRequestType.DATE)
        selectedDate.value = updatedDate
        shouldPerformSearch.value = true
    }

    private fun searchReturnDateCallback(date: CalenderDate) {
        AppLogger.d("redMetrosBooking","Search Return Date Callback Called!")
        // The return date lives in destinationCityState, which selectedReturnDate exposes.
        val updatedDate = date.getUpdatedDateOfJourneyData(date.dateLong, StoreRequestType.RETURN_DATE)
        destinationCityState.value = updatedDate
        shouldPerformSearch.value = true
    }

    //Perz vertical scrollable list initially selected card state data
    internal val offerVerticalInitialSelected = mutableStateOf(0)

    /**
     * Records which offer category tab is selected first; getOfferVerticalInitialSelected returns
     * this same state.
     */
    fun setInitialSelectedCategory(initialCategory: Int) {
        offerVerticalInitialSelected.value = initialCategory
    }

    fun getPerzUiMutableState() = offersState

    fun getUIListData() = mutableUiState.asStateFlow()

    /**
     * A read-only view of the card list published by updateView.
     */
    val homeListData: StateFlow<List<StateFlow<HomeUIState>>> get() = homeCards.asStateFlow()

    val rtcData get() = rtcTravelState.asStateFlow()

    val rtcV2Data get() = rtcTravelV2State.asStateFlow()

    fun getAllOffers() = allOffers

    fun getAnimationStateOfBanner() = animateCrossSellBanner.value

    fun getGarveVoPos() = garveVoIndex

    // The resume-booking card reports that its booking was opened (fromCta: from its button); the
    // home page is reloaded when the user comes back, which refreshes the card.
    fun refreshResumeBooking(fromCta: Boolean) {
        isRefreshHomePage(fromCta)
    }

    // The exclusive-partner card's ad was tapped (the card opens its url): the home page, and with it
    // the ad, is reloaded when the user comes back (guess).
    fun onGarveVoClicked(deeplink: String) {
        isRefreshHomePage(true)
    }

    // The social proofing card (at this list position) has appeared: the appearance animation is not
    // asked for again.
    fun onSocialProofingShown(position: Int) {
        updateSocialProofAnimReq(false)
    }

    // The offers card's "view all": the deals screen reads the full offer list from the offers store.
    fun openDeals() {
        OffersDataStore.getInstance()?.setOffers(allOffers)
    }

    // Refetches the offers card's offers (first page, default title), as updateView does when the
    // personalized answer carries none.
    fun getOffers() {
        fetchAllOffers(1, AppUtils.getStringResource(R.string.rubi_offers))
    }

    // An offer opened from the card: the offer listing opens on the full list with this offer.
    fun openOfferListing(offer: OfferData) {
        // With no full list loaded, the listing gets just this offer.
        OffersDataStore.getInstance()?.setOffers(allOffers ?: listOf(offer))
    }

    // A recent search or previously viewed card loads its route and date into the search widget
    // (id: the tapped card's position; couponResp: the card's discount text).
    fun loadSearchWidgetWithModifiedData(modifiedSearchData: RecentSearchUnits, id: Int, couponResp: String?) {
        // Missing ids become 0 and missing names empty text. Unlike updateLocations, nothing is
        // written to the booking store.
        updateSrcDstLocation(RequestType.SOURCE, CityData(modifiedSearchData.departureId?.toLong() ?: 0L, modifiedSearchData.departureName ?: "", locType = CityData.LocationType.CITY, displayName = modifiedSearchData.departureName))
        updateSrcDstLocation(RequestType.DESTINATION, CityData(modifiedSearchData.destinationId?.toLong() ?: 0L, modifiedSearchData.destinationName ?: "", locType = CityData.LocationType.CITY, displayName = modifiedSearchData.destinationName))
        // The stored date is in seconds.
        if (modifiedSearchData.date > 0) {
            // A date of 0 or less keeps the onward date already chosen.
            selectedDate.value = DateOfJourneyData(Calendar.getInstance().apply { timeInMillis = modifiedSearchData.date * 1000 })
        }
    }

    // A return trip card loads its route into the search widget (its date is picked by the user).
    fun loadSearchWidgetWithModifiedData(modifiedSearchData: ReturnTripData, id: Int, couponResp: String?) {
        returnTripData = modifiedSearchData
        updateSrcDstLocation(RequestType.SOURCE, CityData(id = modifiedSearchData.sourceId, modifiedSearchData.source))
        updateSrcDstLocation(RequestType.DESTINATION, CityData(modifiedSearchData.destinationId, modifiedSearchData.destination))
    }

    fun getRtoData() = returnTripData

    /**
     * The label is the vertical's string resource, or the raw businessUnit when the tag matches no
     * known vertical.
     */
    open fun getOffersLabel(offerItem: OfferData): String {
        return getOfferVertical(offerItem)?.let {
            AppUtils.getStringResource(it.resId)

        } ?: run {
            offerItem.businessUnit
        }
    }

    /**
     * Maps the offer's businessUnit to one of six verticals by comparing it with each vertical's
     * tag; any other value gives null.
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
     * Gathers the distinct verticals of the offers in first-seen order, since the set keeps
     * insertion order. Tabs exist only when there are two or more: [bus, bus, rails] gives
     * [COMMON, BUS, RAILS], while offers of only one vertical, or none, give null.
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
     * Another read-only view of the shared widget slot.
     */
    fun getRailsPnr() = mutableUiState.asStateFlow()


    /**
     * Finds the first card in the analytics list whose current value equals the given state; when
     * none matches, the caller's position is returned instead.
     */
    fun getItemByPosition(uiState: HomeUIState, position: Int): Int {

        var index: Int? =
            GAEventHelper.getUiListForGAEvents(ArrayList(homeCards.value)).indexOfFirst { it.value == uiState }
        if (index?.let {
                it >= 0
            } == false) {
            index = null
        }
        return index ?: position
    }

    fun getOnwardTIN() = onwardTIN.asStateFlow()

    fun getOrderDetailsAndSetUpBottomSheet(
        selectedBusPass: BusPassData,
        isAddon: Boolean,
        onwardItemUUID: String?
    ) {
        // The repository is bound to the bus pass business unit, and any failure is swallowed by
        // the empty handler.
        val orderDetailsDataStore = OrderDetailsDataStore(NetworkAssistant(BusinessUnit.BUS_PASS))
        val orderDetailsRepository = OrderDetailsRepositoryImpl(orderDetailsDataStore)
        // Failures while loading the pass's order details are ignored
        viewModelScope.launch(CoroutineExceptionHandler { _, _ -> }) {
            // Only a successful response is stored, in busPassOrderDetails; this call does not
            // open the bottom sheet, which updateBusPassBottomSheet does.
            orderDetailsRepository.getOrderDetails(
                selectedBusPass.tin, isAddon, onwardItemUUID
            ).let { if (it is NetworkResponse.Success) busPassOrderDetails = it.body }
        }
    }

    fun getOfferVerticalInitialSelected() = offerVerticalInitialSelected

    fun getLottieAnimationCountLoaded() = lottieAnimationCountLoaded

    val refreshSearchWidgetData get() = isStreamEnabled

    /**
     * Reads the search widget animation from a MoEngage self-handled campaign, parsing its payload
     * with Gson into MoeSelfData. Without a campaign it returns null; the display event fires only
     * when eventTrigger is true.
     */
    fun getMoeSearchLottieData(eventTrigger: Boolean): PersonalizedModel.SearchWidgetAnimation? {
        var searchItem: PersonalizedModel.SearchWidgetAnimation? = null
        val moeSelfHandledData =
            AppCommunicatorHelper.getCoreCommunicatorInstance()?.moeSelfHandledData
        if (moeSelfHandledData != null && moeSelfHandledData.campaign != null) {
            val moeSelfData = Gson().fromJson(
                moeSelfHandledData.campaign.payload, MoeSelfData::class.java
            )
            searchItem = moeSelfData.SearchWidgetLottie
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
        // The choice runs in order. MoEngage data always gives LOTTIE with its three URLs, even
        // null ones. Strategy 1 gives raw JSON only with top and center raw content and both
        // center colours. Strategy 2 gives URLs under the same checks. In both, an empty bottom
        // becomes null. For example strategy 2 with an empty centerLottie leaves all three values
        // null.
        var rContentType: RContentType? = null
        var item4: String? = null
        var item5: String? = null
        var item6: String? = null

        if (isFromMoEngage) {
            rContentType = RContentType.LOTTIE
            item4 = searchAnimData?.topLottie
            item5 = searchAnimData?.centerLottie
            item6 = searchAnimData?.bottomLottie
        } else if (MemCache.getFeatureConfig().searchLottieCacheStrategy == 1 &&
            searchAnimData?.topLottieRaw?.isNotEmpty() == true && searchAnimData.centerLottieRaw
                ?.isNotEmpty() == true && searchAnimData.centerStartColor
                ?.isNotEmpty() == true && searchAnimData.centerEndColor
                ?.isNotEmpty() == true
        ) {
            rContentType = RContentType.LOTTIE_RAW_JSON
            item4 = searchAnimData.topLottieRaw
            item5 = searchAnimData.centerLottieRaw
            item6 = if (searchAnimData.bottomLottieRaw?.isNotEmpty() == true) {
                searchAnimData.bottomLottieRaw
            } else null
        } else if (MemCache.getFeatureConfig().searchLottieCacheStrategy == 2) {
            if (searchAnimData?.topLottie?.isNotEmpty() == true && searchAnimData.centerLottie
                    ?.isNotEmpty() == true && searchAnimData.centerStartColor
                    ?.isNotEmpty() == true && searchAnimData.centerEndColor
                    ?.isNotEmpty() == true
            ) {
                rContentType = RContentType.LOTTIE
                item4 = searchAnimData.topLottie
                item5 = searchAnimData.centerLottie
                item6 = if (searchAnimData.bottomLottie?.isNotEmpty() == true) {
                    searchAnimData.bottomLottie
                } else null
            }
        }
        return Triple(rContentType, Pair(item4, item5), item6)
    }

    /**
     * Returns the highlightedDates state itself.
     */
    val returnPromoDataList get() = highlightedDates

    /**
     * Reads the value stored now each time it is called; it does not follow later changes.
     */
    val bannerData get() = lobBannerStateData.value

}
