package com.lorralin.feature.home

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import com.lorralin.core.entities.common.MetaInfo
import com.lorralin.core.entities.common.ReturnOfferCard
import com.lorralin.core.entities.home.AbstractPersonalizedData
import com.lorralin.core.entities.home.AdsTechData
import com.lorralin.core.entities.home.CancelledData
import com.lorralin.core.entities.home.FestiveCampaign
import com.lorralin.core.entities.home.LanguageSwitchData
import com.lorralin.core.entities.home.OfferData
import com.lorralin.core.entities.home.OndcAutoOngoingRideMetaData
import com.lorralin.core.entities.home.PersonalizedModel
import com.lorralin.core.entities.home.PersonalizedModel.PersonalizedDataType
import com.lorralin.core.entities.home.PreferredRoutesOrPreviouslyBookedData
import com.lorralin.core.entities.home.PromoCardType
import com.lorralin.core.entities.home.PromoData
import com.lorralin.core.entities.home.PromoMetaData
import com.lorralin.core.entities.home.PromoMetaInfo
import com.lorralin.core.entities.home.RTPromoData
import com.lorralin.core.entities.home.RegionalContentData
import com.lorralin.core.entities.home.SocialProofing
import com.lorralin.core.entities.home.StreaksData
import com.lorralin.core.entities.home.TTDCrossSellMetaData
import com.lorralin.core.entities.home.TopDestinationsData
import com.lorralin.core.entities.home.WalletData
import com.lorralin.core.network.home.PersonalizationDataType
import com.lorralin.core.network.home.domain.GetDataFromAvailSourceUseCase
import com.lorralin.core.resource.R
import com.lorralin.core.uistate.GenericUIState
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.BusinessUnit
import com.lorralin.core.utils.DateUtils
import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import com.lorralin.core.utils.communicator.CommunicatorValueProvider
import com.lorralin.core.utils.data.MemCache
import com.lorralin.feature.home.events.CommonHomeEventProvider
import com.lorralin.feature.home.helpers.GAEventHelper
import com.lorralin.feature.home.uiState.GarveVoHomeModel
import com.lorralin.feature.home.uiState.BusPassCardHomeModel
import com.lorralin.feature.home.uiState.CampaignPromotionHomeModel
import com.lorralin.feature.home.uiState.CancelledModel
import com.lorralin.feature.home.uiState.CommonUspCardHomeModel
import com.lorralin.feature.home.uiState.FestiveCampaignModel
import com.lorralin.feature.home.uiState.HomeUIState
import com.lorralin.feature.home.uiState.LanguageModel
import com.lorralin.feature.home.uiState.LoyaltyPassHomeModel
import com.lorralin.feature.home.uiState.OffersHomeModel
import com.lorralin.feature.home.uiState.OndcAutoOngoidRideCardHomeModel
import com.lorralin.feature.home.uiState.PreferredRoutesOrPreviouslyBookedModel
import com.lorralin.feature.home.uiState.PromoSectionHomeModel
import com.lorralin.feature.home.uiState.RTCHomeModel
import com.lorralin.feature.home.uiState.RTCHomeV2Model
import com.lorralin.feature.home.uiState.RatingCardModel
import com.lorralin.feature.home.uiState.RecentSearchHomeModel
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
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Holds one StateFlow per home card type, each starting in Loading. updateView fills them from a
 * PersonalizedModel and publishes the visible ones, in order, through homeCards.
 */
open class HomeViewModel(
    private val personalizationDataType: PersonalizationDataType,
    private val availSourceDataUseCase: GetDataFromAvailSourceUseCase
) : ViewModel() {


    /**
     * Ordered list of the card flows to render. It is replaced as a whole on each updateView call
     * and never appended to.
     */
    val homeCards = MutableStateFlow<List<StateFlow<HomeUIState>>>(listOf())


    val rtcTravelState = MutableStateFlow<HomeUIState>(HomeUIState.RTCTravel(GenericUIState.Loading))
    val rtcTravelV2State = MutableStateFlow<HomeUIState>(HomeUIState.RTCTravelV2(GenericUIState.Loading))

    private val upcomingTripState = MutableStateFlow<HomeUIState>(HomeUIState.UpcomingTrip(GenericUIState.Loading))
    val upcomingTrips = upcomingTripState
    val returnTripState = MutableStateFlow<HomeUIState>(HomeUIState.ReturnTrip(GenericUIState.Loading))
    val returnTrip = returnTripState
    val recentSearchState = MutableStateFlow<HomeUIState>(HomeUIState.RecentSearch(GenericUIState.Loading))
    val recentTrip = recentSearchState
    val previouslyViewedState = MutableStateFlow<HomeUIState>(HomeUIState.PreviouslyViewed(GenericUIState.Loading))
    val previouslyViewed = previouslyViewedState

    val offers = MutableStateFlow<HomeUIState>(HomeUIState.Offers(GenericUIState.Loading))
    var allOffers: List<AbstractPersonalizedData> = listOf()

    // ToolBar State
    val toolbarState = MutableStateFlow<HomeUIState>(HomeUIState.Toolbar(GenericUIState.Loading))
    val toolbar = toolbarState

    // Home Page Video State
    val homePageVideoState = MutableStateFlow<HomeUIState>(HomeUIState.HomePageVideo(GenericUIState.Loading))
    val homeVideo = homePageVideoState
    val womenHomePageState = MutableStateFlow<HomeUIState>(HomeUIState.WomenHomePage(GenericUIState.Loading))
    val womenHomePage = womenHomePageState

    val lobBannerState = MutableStateFlow<HomeUIState>(HomeUIState.LobBanner(GenericUIState.Loading))
    val lobBannerData = lobBannerState

    // Ad Tech State
    val garveVoState = MutableStateFlow<HomeUIState>(HomeUIState.AddTech(GenericUIState.Loading))
    val garvevo = garveVoState

    /**
     * Sorted position of the last ADS_TECH card handled by updateView. It stays 0 until one is
     * seen.
     */
    var garveVoIndex = 0


    // What's New State
    val whatsNewState = MutableStateFlow<HomeUIState>(HomeUIState.WhatsNew(GenericUIState.Loading))
    val whatsNew = whatsNewState
    val metroUspState = MutableStateFlow<HomeUIState>(HomeUIState.MetroUSP(GenericUIState.Loading))
    val metroUsp = metroUspState
    val autoUspState = MutableStateFlow<HomeUIState>(HomeUIState.AutoUSP(GenericUIState.Loading))
    val autoUsp = autoUspState

    // Wallet State
    val walletState = MutableStateFlow<HomeUIState>(HomeUIState.Wallet(GenericUIState.Loading))
    val walledData = walletState

    /**
     * Gates offer impressions in the OFFERS branch. It starts false.
     */
    private val impressionsSent = mutableStateOf(false)



    // Loyalty Pass State
    val loyaltyPassState = MutableStateFlow<HomeUIState>(HomeUIState.LoyaltyPass(GenericUIState.Loading))
    val loyalty = loyaltyPassState



    // Top Destinations State
    val topDestinationsState = MutableStateFlow<HomeUIState>(HomeUIState.TopDestinations(GenericUIState.Loading))
    val topDestinationsData = topDestinationsState


    // PreferredRoutes State
    val preferredRoutesState = MutableStateFlow<HomeUIState>(HomeUIState.PreferredRoutesOrPreviouslyBooked(GenericUIState.Loading))
    val preferredRoutesOrPreviouslyBookedData = preferredRoutesState


    // Festive Campaign State
    val festiveCampaignState = MutableStateFlow<HomeUIState>(HomeUIState.FestiveCampaign(GenericUIState.Loading))
    val festiveCampaign = festiveCampaignState

    // TTD Recently Viewed State
    val ttdRecentlyViewedState = MutableStateFlow<HomeUIState>(HomeUIState.TTDRecentlyViewed(GenericUIState.Loading))
    val ttdRecentlyViewedData = ttdRecentlyViewedState

    // Rating State
    val ratingState = MutableStateFlow<HomeUIState>(HomeUIState.Rating(GenericUIState.Loading))
    val rating = ratingState

    // Red TV State
    val redTvState = MutableStateFlow<HomeUIState>(HomeUIState.RedTv(GenericUIState.Loading))
    val redTv = redTvState

    // Canceled State
    val canceledState = MutableStateFlow<HomeUIState>(HomeUIState.Canceled(GenericUIState.Loading))
    val cancelledData = canceledState

    // Language Switch State
    val languageSwitchState = MutableStateFlow<HomeUIState>(HomeUIState.LanguageSwitch(GenericUIState.Loading))
    val languageSwitchData = languageSwitchState

    // Regional Content State
    val regionalContentState = MutableStateFlow<HomeUIState>(HomeUIState.RegionalContent(GenericUIState.Loading))
    val regionalContentData = regionalContentState

    // Campaign State
    val campaignPromotionState = MutableStateFlow<HomeUIState>(HomeUIState.CampaignPromotion(GenericUIState.Loading))
    val campaignPromotionData = campaignPromotionState

    // Bus Pass State
    val busPassState = MutableStateFlow<HomeUIState>(HomeUIState.BusPass(GenericUIState.Loading))
    val busPassData = busPassState

    // Refund Status State
    val refundStatusState = MutableStateFlow<HomeUIState>(HomeUIState.RefundStatus(GenericUIState.Loading))
    val refundStatusData = refundStatusState

    // Voucher Reminder
    val voucherReminderState = MutableStateFlow<HomeUIState>(HomeUIState.VoucherReminder(GenericUIState.Loading))
    val voucherReminderData = voucherReminderState

    // Refer and Earn State

    val referAndEarnState = MutableStateFlow<HomeUIState>(HomeUIState.ReferAndEarn(GenericUIState.Loading))
    val referAndEarn = referAndEarnState


    //Resume Booking Data
    val resumeBookingState = MutableStateFlow<HomeUIState>(HomeUIState.ResumeBooking(GenericUIState.Loading))
    val resumeBookingData = resumeBookingState

    // TTD CrossSell State
    val ttdCrossSellState = MutableStateFlow<HomeUIState>(HomeUIState.TTDCrossSell(GenericUIState.Loading))
    val ttdCrossSellData = ttdCrossSellState

    // TTD Gamification State
    val ttdGamificationState = MutableStateFlow<HomeUIState>(HomeUIState.TTDGamification(GenericUIState.Loading))
    val ttdGamificationData = ttdGamificationState

    // Return Trip Promo State
    val returnTripPromoState = MutableStateFlow<HomeUIState>(HomeUIState.ReturnTripPromo(GenericUIState.Loading))
    val returnTripPromo = returnTripPromoState

    // Promo Section State
    val promoSectionState = MutableStateFlow<HomeUIState>(HomeUIState.PromoSection(GenericUIState.Loading))
    val promoData = promoSectionState

    val femaleBookingFlag = mutableStateOf(false)
    // Streaks State
    val streaksState = MutableStateFlow<HomeUIState>(HomeUIState.Streaks(GenericUIState.Loading))
    val streaks = streaksState

    //Social Proofing
    val socialProofingState = MutableStateFlow<HomeUIState>(HomeUIState.SocialProofing(GenericUIState.Loading))
    val socialProofing = socialProofingState

    // Ondc Auto Ongoing Ride State
    val ondcAutoOngoingRideState = MutableStateFlow<HomeUIState>(HomeUIState.OndcAutoOngoingRide(GenericUIState.Loading))
    val ondcAutoOngoingCardData = ondcAutoOngoingRideState

    /**
     * Read once when the view model is created, so a provider set up later is not picked up here.
     */
    val communicatorValueProvider: CommunicatorValueProvider? = AppCommunicatorHelper.coreCommunicatorInstance




    /**
     * Sorted position of the last SOCIAL_PROOF card handled, recorded whether or not that card was
     * shown.
     */
    var lastSelectedIndex = 0


    /**
     * Holds the return trip item chosen for the bottom sheet, or null when none has been chosen
     * yet.
     */
    val returnPromoBottomSheetData = mutableStateOf<Any?>(null)
    /**
     * RTPromoData entries from the RETURN_TRIP card. It is only replaced when at least one promo
     * qualifies.
     */
    val highlightedDates = mutableStateOf<List<RTPromoData?>?>(null)

    /**
     * Sorts the cards, pushes each card's data into its state flow, and rebuilds homeCards. When
     * isSendDataToFA is true it also sends the refund status and home screen analytics events.
     */
    fun updateView(homeDetailData: PersonalizedModel, isSendDataToFA: Boolean) {
        val commonHomeEventProvider = CommonHomeEventProvider()
        val homeDetailDataList = homeDetailData.details


        val cardsFlow = arrayListOf<StateFlow<HomeUIState>>()

        // Sorts the cards in place by their configured order; cards without an order go last
        Collections.sort(homeDetailDataList) { item1, item2 ->
            val index1 = UpdateViewOrder.entries.firstOrNull { it.cardId == item1.cardId } ?: return@sort 1
            val index2 = UpdateViewOrder.entries.firstOrNull { it.cardId == item2.cardId } ?: return@sort -1
            // A lower order value goes first. For example, orders 3 and 7 give 3 - 7 = -4, so the
            // card with order 3 comes first.
            index1.order - index2.order
        }


        // This map is built after sorting. If two cards share a cardId, the one later in sorted
        // order is the one kept.
        val detailedByCardId = homeDetailDataList.associateBy { it.cardId }

        // The video, LOB banner and booking profile flows are added before the loop, ahead of
        // every personalized card in cardsFlow.
        homeDetailData.homePageVideoData?.let {
            val homePageVideoData = GenericUIState.Success(it)
            homePageVideoState.value = HomeUIState.HomePageVideo(homePageVideoData)
            cardsFlow.addFlowIfVisible(homeVideo, true)
        }

        homeDetailData.lobBanner?.let {
            val lobBannerSuccess = GenericUIState.Success(it)
            lobBannerState.value = HomeUIState.LobBanner(lobBannerSuccess)
            cardsFlow.addFlowIfVisible(lobBannerData, true)
        }

        if (homeDetailData.bookingProfile != null) {
            // A null userType leaves both the global flag and femaleBookingFlag unchanged. Only an
            // exact "FEMALE" match sets them.
            homeDetailData.bookingProfile!!.userType?.let { cType ->
                if (cType == "FEMALE") {
                    com.lorralin.core.utils.WomenFunnelUtils.isFemaleBooking = "true"
                    femaleBookingFlag.value = true
                } else {
                    com.lorralin.core.utils.WomenFunnelUtils.isFemaleBooking = null
                    femaleBookingFlag.value = false
                }
            }
            val bookingProfileSuccess = GenericUIState.Success(homeDetailData.bookingProfile)
            womenHomePageState.value = HomeUIState.WomenHomePage(bookingProfileSuccess)
            cardsFlow.addFlowIfVisible(womenHomePage, true)
        } else {
            com.lorralin.core.utils.WomenFunnelUtils.isFemaleBooking =
                com.lorralin.core.utils.WomenFunnelUtils.isFemaleBooking
        }

        // Each card type has a single state flow. If the data holds two cards of the same type,
        // the later one overwrites the earlier one's state.
        homeDetailDataList.forEachIndexed { index, item ->

            when (item.personalizedDataType) {


                PersonalizedDataType.TOOLBAR -> {
                    val toolbarModel = ToolBarHomeModel(item.personalizedDataList)
                    val toolbarSuccess = GenericUIState.Success(toolbarModel)
                    toolbarState.value = HomeUIState.Toolbar(toolbarSuccess)
                    cardsFlow.addFlowIfVisible(toolbar,
                        !item.personalizedDataList.isNullOrEmpty(), isFixed = true)
                }


                PersonalizedDataType.UPCOMING_TRIPS -> {
                    val upcomingTripItems = Convertor.getUpcomingTripItems(item.personalizedDataList, item.score.toString())
                    val upcomingTripsModel = UpcomingTripsHomeModel(upcomingTripItems, item.header)
                    val upcomingTripSuccess = GenericUIState.Success(upcomingTripsModel)
                    upcomingTripState.value = HomeUIState.UpcomingTrip(upcomingTripSuccess)
                    cardsFlow.addFlowIfVisible(upcomingTrips, upcomingTripsModel.upcomingTripsItems.isNotEmpty())
                }


                // This card fills previouslyViewedState, not recentSearchState, which only the
                // UPCOMMING_TRIP branch sets.
                PersonalizedDataType.RECENT_SEARCHES -> {
                    val recentSearches = RecentSearchHomeModel(true, item.header, score = item.score.toString())
                    val recentSearchesSuccess = GenericUIState.Success(recentSearches)
                    previouslyViewedState.value = HomeUIState.PreviouslyViewed(recentSearchesSuccess)
                    cardsFlow.addFlowIfVisible(previouslyViewed, recentSearches.recentSearchItem.isNotEmpty(), isFirst = true)
                    updateRecentSearch(
                        item.cardId,
                        item.header,
                        item.personalizedDataList,
                        item.score.toString()
                    )
                }

                PersonalizedDataType.UPCOMMING_TRIP -> {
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
                        // With no server items, recent searches come from the cache. Otherwise the
                        // server list is used.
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


                PersonalizedDataType.RTC -> {
                    val rtcModel = Convertor.getRtcTravelItems(item.personalizedDataList)
                    rtcModel?.let { rtc ->
                        val rtcStateItem = RTCHomeModel(rtc)
                        val rtcSuccess = GenericUIState.Success(rtcStateItem)
                        rtcTravelState.value = HomeUIState.RTCTravel(rtcSuccess)
                        cardsFlow.addFlowIfVisible(rtcData, rtcStateItem.rtcTravelUiStateItem.items.isNotEmpty(),)
                    }
                }

                PersonalizedDataType.RTC_V2 -> {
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

                PersonalizedDataType.METRO_USP_CARDS -> {
                    val uspItem = Convertor.getCommonUspCardData(item.personalizedDataList)
                    val uspData = CommonUspCardHomeModel(uspItem, item.header)
                    val uspDataSuccess = GenericUIState.Success(uspData)
                    metroUspState.value = HomeUIState.MetroUSP(uspDataSuccess)
                    cardsFlow.addFlowIfVisible(metroUsp, uspData.commonUspItems.isNotEmpty(),)
                }

                PersonalizedDataType.AUTO_USP_CARDS -> {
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
                    cardsFlow.addFlowIfVisible(loyalty, loyaltyPassModel.loyaltyPassData?.isSuccess == true)
                }



                PersonalizedDataType.OFFERS -> {
                    // The offers state is reset to Loading first, so a stale Success from an
                    // earlier call never stays visible while offers are refetched.
                    val offerUiLoadingState = GenericUIState.Loading
                    offers.value = HomeUIState.Offers(offerUiLoadingState)

                    // Only OfferData entries are kept. A null list takes the else branch, the same
                    // as an empty one.
                    var offerList: ArrayList<AbstractPersonalizedData>? =
                        item.personalizedDataList?.filterTo(ArrayList()) {
                            it is OfferData
                        }

                    if(!offerList.isNullOrEmpty()){
                        val verticals = getOffersVerticals(offerList)
                        val score = item.score.toString()
                        val offersHeader = item.header
                        val itemData = OffersHomeModel(offerList, verticals, score, offersHeader)
                        // allOffers keeps the last non-empty offer list. The empty branch below
                        // does not reset it.
                        allOffers = offerList
                        val offersItemSuccess = GenericUIState.Success(itemData)
                        offers.value = HomeUIState.Offers(offersItemSuccess)
                        cardsFlow.addFlowIfVisible(offers, offerList.isNotEmpty())
                        // Impressions go out only while impressionsSent is false. Nothing in this
                        // method sets the flag.
                        if(!impressionsSent.value){
                            sendOfferImpressions(offerList, "Offers")
                        }
                    }else{
                        cardsFlow.addFlowIfVisible(this.offers, false, true)
                        // The card's score is passed as the card number for the fetch, and the
                        // header falls back to the rubi_offers string when absent.
                        val cardNumber = item.score
                        val header = item.header ?: AppUtils.getStringResource(R.string.rubi_offers)
                        fetchAllOffers(cardNumber, header)
                    }
                }


                PersonalizedDataType.ADS_TECH -> {
                    // The list must be non-null and non-empty, and its first element must be
                    // AdsTechData. A null list, an empty list or another type throws here instead
                    // of hiding the card.
                    val adsTech = item.personalizedDataList?.get(0) as AdsTechData
                    val hompageAdsTech = GarveVoHomeModel(adsTech, item.header)

                    val adsTechBannerData = GenericUIState.Success(hompageAdsTech)
                    garveVoState.value = HomeUIState.AddTech(adsTechBannerData)
                    cardsFlow.addFlowIfVisible(garvevo, adsTech.contextIds.isNotEmpty(),)
                    // This keeps the sorted position of the ADS_TECH card. If there are several,
                    // the last one wins.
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
                        val sharedPreferences = AppCommunicatorHelper.coreCommunicatorInstance?.appSharedPreferences
                        // The key always uses expiry, even when the chosen trip is an RTOFFER
                        // item, whose validity above was checked against rtexpdate. A trip from
                        // source 12 to destination 34 with expiry 5000 gives "12_34_5000".
                        val tripKey = "${bottomSheetTrip.sourceId}_${bottomSheetTrip.destinationId}_${bottomSheetTrip.expiry}"
                        // Stored as "<tripKey>,<times shown>"
                        val savedCount = sharedPreferences?.getString("returnTripBSCount", null)
                        // The stored value must contain a comma and a numeric count. A value
                        // without a comma fails on get(1), and a non-numeric count fails in toInt.
                        val savedKey = savedCount?.split(",")?.get(0)
                        // The count applies only to the trip that was saved last. Any other trip
                        // key starts from 0. This method only reads the count and never writes it.
                        val shownCount = savedCount?.split(",")?.get(1)?.takeIf { savedKey == tripKey }?.toInt() ?: 0
                        // The bottom sheet is shown at most three times for the same trip
                        if (shownCount < 3) {
                            // This is only ever set, never cleared here. A value from an earlier
                            // call stays in place when the current data has no eligible trip.
                            returnPromoBottomSheetData.value = bottomSheetTrip
                        }
                    }

                    // Highlighted dates are built only when metaInfo is a PromoMetaInfo with
                    // isPromo set to true. Any other metaInfo leaves highlightedDates unchanged.
                    item.metaInfo?.let { metaInfo ->
                        val promoInfo = metaInfo as? PromoMetaInfo
                        if (promoInfo?.isPromo == true) {
                            // Operator promos are marked with true as the first RTPromoData
                            // argument and use expiry. RTOFFER promos use false and rtexpdate, and
                            // both lists require a named operator.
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
                            // Operator promos come before RTOFFER promos in the combined list.
                            operatorPromos.addAll(rtOfferPromos)
                            // An empty result does not overwrite the dates that are already
                            // published.
                            operatorPromos.takeIf { it.isNotEmpty() }?.let {
                                highlightedDates.value = it
                            }
                        }
                    }

                    val returnTripPromoInfo = item.metaInfo as? PromoMetaInfo
                    val returnTripsModel = ReturnTripsHomeModel(returnTripItems, item.header, returnTripPromoInfo?.isPromo == true)
                    val returnTripSuccess = GenericUIState.Success(returnTripsModel)
                    returnTripState.value = HomeUIState.ReturnTrip(returnTripSuccess)
                    cardsFlow.addFlowIfVisible(returnTrip, returnTripItems.isNotEmpty())
                }


                PersonalizedDataType.WALLET -> {
                    // The list must be non-null and non-empty, and its first element must be
                    // WalletData, otherwise this line throws.
                    val walletData = item.personalizedDataList?.get(0) as WalletData
                    val walletModel = WalletDataHomeModel(walletData, item.score.toString(), item.header ?: "")
                    val walletSuccess = GenericUIState.Success(walletModel)
                    walletState.value = HomeUIState.Wallet(walletSuccess)
                    cardsFlow.addFlowIfVisible(walledData, walletModel.wallets?.walletInfo != null)
                }


                PersonalizedDataType.CAMPAIGN_PROMOTION -> {
                    val campaignList = Convertor.getCampaignPromotionData(item.personalizedDataList)
                    val campaignModel = CampaignPromotionHomeModel(campaignList)
                    val campaignSuccess = GenericUIState.Success(campaignModel)
                    campaignPromotionState.value = HomeUIState.CampaignPromotion(campaignSuccess)
                    cardsFlow.addFlowIfVisible(campaignPromotionData, campaignModel.campaignPromotionItems.isNotEmpty())
                }


                PersonalizedDataType.TOP_DESTINATIONS -> {
                    // A null list skips the card entirely. An empty filtered list still publishes
                    // a model but hides the card.
                    val topDestinationsList = item.personalizedDataList?.filterTo(ArrayList()) {
                        it is TopDestinationsData
                    }
                    topDestinationsList?.let { topDestinations ->
                        val itemId = item.cardId
                        val subheader = item.header
                        val model = TopDestinationsModel(item, topDestinations, subheader)
                        val modelSuccess = GenericUIState.Success(model)
                        topDestinationsState.value = HomeUIState.TopDestinations(modelSuccess)
                        cardsFlow.addFlowIfVisible(topDestinationsData, model.topDestinations.isNotEmpty())
                    }
                }


                PersonalizedDataType.SOCIAL_PROOF -> {
                    val socialProofingList = item.personalizedDataList?.filterTo(ArrayList()) {
                        it is SocialProofing
                    }

                    var socialProofingData : ArrayList<AbstractPersonalizedData>? = null

                    // FREEBIE entries are removed unless the flag value is exactly "V2". A null
                    // provider or a missing flag also removes them.
                    if (communicatorValueProvider?.getNullablePokusValue("FREEBIE_EXP_AB_V2") != "V2") {
                        // The cast cannot fail, because socialProofingList already holds only
                        // SocialProofing entries.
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
                    // The index is recorded even when no social proofing card is added.
                    lastSelectedIndex = index
                }


                PersonalizedDataType.PREFERRED_ROUTES_OR_PREVIOUSLY_BOOKED -> {
                    val preferredRoutesOrPreviouslyBookedList = item.personalizedDataList?.filterTo(ArrayList()) {
                        it is PreferredRoutesOrPreviouslyBookedData
                    }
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
                    homeDetailData.isIrctcAppExist()
                    cardsFlow.addRailsFestiveFlow(item)
                }

                PersonalizedDataType.FESTIVE_CAMPAIGN -> {
                    val festiveCampaign = item.personalizedDataList?.filterTo(ArrayList()) {
                        it is FestiveCampaign
                    }
                    festiveCampaign?.let { festiveCampaignList ->
                        val itemSubheader = item.header
                        val model = FestiveCampaignModel(festiveCampaignList, itemSubheader)
                        val model1Success = GenericUIState.Success(model)
                        festiveCampaignState.value = HomeUIState.FestiveCampaign(model1Success)
                        cardsFlow.addFlowIfVisible(this.festiveCampaign, model.festiveCampaign.isNotEmpty())
                    }
                }

                PersonalizedDataType.RATING -> {
                    val ratingList = Convertor.getRatingCardData(item.personalizedDataList)
                    val subheader = item.header
                    val ratingModel = RatingCardModel(ratingList, subheader)
                    val rating = GenericUIState.Success(ratingModel)
                    ratingState.value = HomeUIState.Rating(rating)
                    cardsFlow.addFlowIfVisible(this.rating, ratingModel.ratingData.isNotEmpty())
                }

                PersonalizedDataType.RED_TV_HORIZONTAL -> {
                    val model =
                        Convertor.getRedTvData(item.personalizedDataList, item.header.orEmpty())
                    val redTvModel = RedTvCardModel(model)
                    val redTvModelSuccess = GenericUIState.Success(redTvModel)
                    redTvState.value = HomeUIState.RedTv(redTvModelSuccess)
                    cardsFlow.addFlowIfVisible(redTv, redTvModel.redTvItems.isNotEmpty())
                }

                PersonalizedDataType.CANCELLED_PNR -> {
                    val cancelledData = item.personalizedDataList?.filterTo(ArrayList()) {
                        it is CancelledData
                    }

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
                    val languageSwitchData = item.personalizedDataList?.filterTo(ArrayList()) {
                        it is LanguageSwitchData
                    }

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
                    val regionalContentData = item.personalizedDataList?.filterTo(ArrayList()) {
                        it is RegionalContentData
                    }
                    regionalContentData?.let { regionalContentData ->
                        val itemId = item.cardId
                        val subheading = item.header
                        val model = RegionalContentModel(item, regionalContentData, subheading)
                        val modelSuccess = GenericUIState.Success(model)
                        regionalContentState.value = HomeUIState.RegionalContent(modelSuccess)
                        cardsFlow.addFlowIfVisible(this.regionalContentData, model.items.isNotEmpty())
                    }
                }

                PersonalizedDataType.PM_MODI_YOURSTORY -> {}
                PersonalizedDataType.FOOTER -> {}
                PersonalizedDataType.ASK_BUSINESS -> {}

                PersonalizedDataType.BUS_PASS_OFFER_CARD -> {
                    val busPassList = Convertor.getBusPassData(item.personalizedDataList)
                    val busPassData = BusPassCardHomeModel(busPassList)
                    val campaignSuccess = GenericUIState.Success(busPassData)
                    busPassState.value = HomeUIState.BusPass(campaignSuccess)
                    cardsFlow.addFlowIfVisible(this.busPassData, busPassData.busPassItems.isNotEmpty())
                }

                PersonalizedDataType.REFUND_STATUS -> {
                    val refundStatusList = Convertor.getRefundStatusData(item.personalizedDataList)
                    val refundStatusData = RefundStatusCardHomeModel(refundStatusList)
                    // The section index is the position in the sorted list, and the event is sent
                    // only when isSendDataToFA is true.
                    if (isSendDataToFA) {
                        commonHomeEventProvider.sectionLoadEvent(
                            eventCategory = "Refund status",
                            sectionIndex = index,
                            itemCount = refundStatusData.refundStatusItems.size,
                            eventAction = "Refund status"
                        )
                    }

                    val refundStatusSuccessData = GenericUIState.Success(refundStatusData)
                    refundStatusState.value = HomeUIState.RefundStatus(refundStatusSuccessData)
                    cardsFlow.addFlowIfVisible(this.refundStatusData, refundStatusData.refundStatusItems.isNotEmpty())
                }

                PersonalizedDataType.PAYMENT_SUCCESS_VOUCHER_REMINDER -> {
                    val voucherSession = AppCommunicatorHelper.coreCommunicatorInstance?.getVoucherSession(AppUtils.getAppCountry(), AppUtils.getAppCurrencyName())
                    // The voucher card needs the feature flag and a session with an orderId. It is
                    // then added as visible whatever the reminder list holds.
                    if (MemCache.getFeatureConfig().isVoucherReminderEnabled && voucherSession != null && !voucherSession.orderId.isNullOrEmpty()) {
                        getOrderStatusForVoucherReminder(
                            BusinessUnit.BUS,
                            voucherSession.orderId,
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
                    // The card appears only when the feature is enabled and the saved departure
                    // time passes DateUtils.isValidTime in DateUtils.timeZone. Otherwise its state
                    // keeps whatever an earlier call stored.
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



                PersonalizedDataType.TTD_CROSSSELL -> {
                    val ttdCrossSellData = Convertor.getTTDCrossSellData(item.personalizedDataList)
                    // metaInfo must be a TTDCrossSellMetaData here. Any other type, or null,
                    // throws instead of skipping the card.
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

                PersonalizedDataType.TTD_STREAK -> {
                    val streaksData = item.personalizedDataList?.filterTo(ArrayList()) {
                        it is StreaksData
                    }
                    streaksData?.let {
                        val itemId = item.cardId
                        val subheader = item.header
                        val model = StreaksModel(item, it, subheader)
                        val modelSuccess = GenericUIState.Success(model)
                        streaksState.value = HomeUIState.Streaks(modelSuccess)
                        cardsFlow.addFlowIfVisible(streaks, true)

                    }

                }

                PersonalizedDataType.TTD_GAMIFICATION_CAROUSAL -> {
                    val gamificationList = Convertor.getTTDGamificationData(item.personalizedDataList)
                    val header = item.header
                    val gamificationData = TTDGamificationCardHomeModel(header, gamificationList)
                    val gamificationSuccess = GenericUIState.Success(gamificationData)
                    ttdGamificationState.value = HomeUIState.TTDGamification(gamificationSuccess)
                    cardsFlow.addFlowIfVisible(ttdGamificationData, gamificationData.gamificationItems.isNotEmpty())
                }


                PersonalizedDataType.TRIP_PROMO_OFFER_CARD -> {
                    val promoData = item.personalizedDataList?.filterTo(ArrayList()) {
                        it is ReturnOfferCard
                    }
                    // The card needs at least one ReturnOfferCard and a MetaInfo. The title falls
                    // back to return_trip_title, then to an empty string when there is no context.
                    val metaInfo = item.metaInfo as? MetaInfo
                    if (promoData?.isNotEmpty() == true && metaInfo != null) {
                        val srcName = metaInfo.srcName + " → " + metaInfo.destName
                        val heading = metaInfo.text
                            ?: (communicatorValueProvider?.appContext?.getString(R.string.return_trip_title) ?: "")
                        val returnTripPromoData = ReturnTripPromoHomeModel(promoData, srcName , heading, metaInfo)
                        val returnTripPromoSuccess = GenericUIState.Success(returnTripPromoData)
                        returnTripPromoState.value = HomeUIState.ReturnTripPromo(returnTripPromoSuccess)
                        cardsFlow.addFlowIfVisible(returnTripPromo, true)

                    }
                }

                PersonalizedDataType.PROMO_CARD -> {
                    val promoDataList = item.personalizedDataList?.filterIsInstance<PromoData>()

                    val promoMetaInfo: PromoMetaData? = item.metaInfo as? PromoMetaData

                    // Only the first promo of each type with a positive discount is picked. Its
                    // copy gets cardType set so the two can be told apart.
                    var busRoutePromo = promoDataList?.find { it.type == PromoCardType.BUS_ROUTES.toString() && it.discountPercent > 0}
                    val cbPromo = busRoutePromo?.copy(cardType = PromoCardType.BUS_ROUTES)
                    var shuttleRoutePromo = promoDataList?.find { it.type == PromoCardType.SHUTTLE_ROUTES.toString() && it.discountPercent > 0}
                    val metroPromo = shuttleRoutePromo?.copy(cardType = PromoCardType.SHUTTLE_ROUTES)


                    // The section is shown only when both a bus route promo and a shuttle route
                    // promo exist. One on its own shows nothing.
                    if(cbPromo != null && metroPromo != null) {
                        val promoTypes = listOf(cbPromo, metroPromo)
                        val promoHeader = item.header
                        val promoSubheader = item.subHeader
                        val promoBackgroundImage = promoMetaInfo?.imgUrl
                        val promoCombinedData = PromoSectionHomeModel(promoTypes, promoHeader, promoSubheader, promoBackgroundImage)

                        val promoCombinedSuccess = GenericUIState.Success(promoCombinedData)
                        promoSectionState.value = HomeUIState.PromoSection(promoCombinedSuccess)
                        // promoData here is the promoSectionState property, since the list of that
                        // name is local to the TRIP_PROMO_OFFER_CARD branch.
                        cardsFlow.addFlowIfVisible(promoData, true)
                    }
                }


                PersonalizedDataType.ONDC_AUTO_ONGOING_RIDE -> {
                    val ongoingRideList = Convertor.getOndcAutoOngoingRideData(item.personalizedDataList)
                    // metaInfo must be an OndcAutoOngoingRideMetaData, otherwise this cast throws.
                    val ongoingRideMetaData = item.metaInfo as OndcAutoOngoingRideMetaData
                    val ongoingRideModel = OndcAutoOngoidRideCardHomeModel(ongoingRideList, ongoingRideMetaData)
                    val ongoingRideSuccess = GenericUIState.Success(ongoingRideModel)
                    ondcAutoOngoingRideState.value = HomeUIState.OndcAutoOngoingRide(ongoingRideSuccess)
                    cardsFlow.addFlowIfVisible(ondcAutoOngoingCardData, ongoingRideModel.data.isNotEmpty())
                }


                PersonalizedDataType.TTD_RECENTLY_VIEWED -> {
                    val recentlyViewedList = Convertor.getTTDRecentlyViewedData(item.personalizedDataList)
                    // The recently viewed card reuses TTDCrossSellMetaData as its metaInfo type,
                    // and any other type throws.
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


        // The card list is published once, after every card is processed, so collectors get one
        // complete ordered list per call rather than partial lists.
        homeCards.value = cardsFlow

        if (isSendDataToFA) {
            GAEventHelper.homeScreenEvents(personalizationDataType,cardsFlow, isSendDataToFA)
        }
    }




}
