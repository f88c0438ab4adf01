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

    private var allOffers: List<Any> = emptyList()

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
    private val impressionsSent = mutableStateOf(false)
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
    val selectedDate = mutableStateOf<com.lorralin.core.utils.common.H_Date?>(null)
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
    val compositeResponses = MutableStateFlow(HashMap<String, Any>())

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

}
