/*
 * Builds the common personalized home screen in Compose for the COMMON_PERZ data type. initUi gets
 * a HomeViewModel from homeViewModelFactory. initMembers starts loading and binds homeUiState to
 * the view model's list of per-section StateFlows. displayComponents then renders that list in a
 * LazyColumn, sending each section through HomeUIStateView to its card, with a cross-sell banner
 * or snackbar laid over the bottom. homeUiState is lateinit, so initMembers must run before
 * displayComponents reads it. Top-level helpers draw the cross-sell banner and handle the
 * women-booking toggle, bottom sheet and undo, keeping the WomenFunnelUtils female-booking flag
 * and the consent API call in step.
 */
package com.lorralin.feature.home.countryscreen.common

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.viewModel
import com.belvalix.rubi.common.gems.searchWidgets.types.SearchBackground
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.ions.ui.theme.color.parse
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.core.entities.common.HomePageVideoData
import com.lorralin.core.entities.home.AbstractPersonalizedData
import com.lorralin.core.entities.home.CrossSellCardData
import com.lorralin.core.entities.home.CancelledData
import com.belvalix.rubi.crystals.models.CompositeResponse
import com.lorralin.core.entities.home.PersonalizedModel
import com.lorralin.core.entities.home.PreferredRoutesOrPreviouslyBookedData
import com.lorralin.core.entities.home.TopDestinationsData
import com.lorralin.core.entities.home.WomenHomePageData
import com.lorralin.core.network.home.PersonalizationDataType
import com.lorralin.core.network.home.Provider
import com.lorralin.core.uistate.GenericUIState
import com.lorralin.core.uistate.home.HomeAction
import com.lorralin.core.uistate.womentoggle.ui.SnackBarUndoState
import com.lorralin.core.utils.ViewModelHelper
import com.lorralin.core.utils.data.MemCache
import com.lorralin.feature.home.GarveVoSnackBar
import com.lorralin.feature.home.HomeScreenLifeCycleComponent
import com.lorralin.feature.home.HomeViewModel
import com.lorralin.feature.home.components.GarveVoComponentView
import com.lorralin.feature.home.components.CampaignPromotionalCard
import com.lorralin.feature.home.components.CancelledComponent
import com.lorralin.feature.home.components.CommonUSPCardComponent
import com.lorralin.feature.home.components.FestiveCampaignComponent
import com.lorralin.feature.home.components.LanguageSwitchComponent
import com.lorralin.feature.home.components.LoyaltyPassCareView
import com.lorralin.feature.home.components.OfferCard
import com.lorralin.feature.home.components.OngoingRideCard
import com.lorralin.feature.home.components.PreferredRoutesOrPreviouslyBookedComponent
import com.lorralin.feature.home.components.PreviouslyViewedCardView
import com.lorralin.feature.home.components.RTCTravelCardV2
import com.lorralin.feature.home.components.RatingHomeComponent
import com.lorralin.feature.home.components.RecentTripCardView
import com.lorralin.feature.home.components.RedTvComponent
import com.lorralin.feature.home.components.ReferAndEarnCard
import com.lorralin.feature.home.components.RegionalContentComponent
import com.lorralin.feature.home.components.ResumeBookingComponent
import com.lorralin.feature.home.components.ReturnTripCard
import com.lorralin.feature.home.components.SocialProofingComponent
import com.lorralin.feature.home.components.StreaksWrapperComponent
import com.lorralin.feature.home.components.TopDestinationsComponent
import com.lorralin.feature.home.components.UpcomingTripCardView
import com.lorralin.feature.home.components.WalletCard
import com.lorralin.feature.home.components.WhatsNewCard
import com.lorralin.feature.home.components.railsarp.RailsCommonWidget
import com.lorralin.feature.home.countryscreen.HomeScreen
import com.lorralin.feature.home.events.BaseEventProvider
import com.lorralin.feature.home.events.CommonHomeEventProvider
import com.lorralin.feature.home.model.BusPassBottomSheetModel
import com.lorralin.feature.home.uiState.HomeUIState
import com.lorralin.feature.home.uiState.ToolBarHomeModel
import kotlinx.coroutines.flow.StateFlow
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import com.belvalix.rubi.common.gems.crossSell.promotionalBanner.AnimatedPromotionBanner
import com.belvalix.rubi.common.gems.crossSell.promotionalBanner.PromotionBannerDesignProperties
import com.belvalix.rubi.crystals.imageview.RContentType
import com.lorralin.core.entities.home.ProfileType
import com.lorralin.core.entities.home.WomenBottomSheetData
import com.lorralin.core.entities.womenConsent.WomenConsentRequestBody
import com.lorralin.core.uistate.womentoggle.ui.SwitchModeWomenBottomSheet
import com.lorralin.core.utils.WomenFunnelUtils
import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import com.lorralin.feature.home.events.HomePageEventsRDL

/**
 * Open so that country-specific screens can override homeUiState, dataType, the factory,
 * HomeUIStateView and initMembers. It satisfies HomeScreen through initUi and displayComponents.
 */
open class HomeScreenCommon : HomeScreen {

    /**
     * Assigned only in initMembers, from viewModel.homeListData; reading it earlier throws
     * UninitializedPropertyAccessException. Each list entry is its own StateFlow, so one section
     * can change without a new list being emitted.
     */
    open lateinit var homeUiState: State<List<StateFlow<HomeUIState>>>
    open val dataType = PersonalizationDataType.COMMON_PERZ

    //homeViewModel
    open val homeViewModelFactory: ViewModelProvider.Factory =
        ViewModelHelper.viewModelFactory {
            // The same dataType goes to the view model and to every Provider call, so the source
            // use case, the personalized-data use case and the offer repository all work on one
            // personalization type.
            HomeViewModel(
                dataType,
                Provider.getDataFromAvailSourceUseCase(dataType),
                Provider.getPersonalizedDataUseCase(dataType),
                Provider.provideOfferRepo(dataType)
            )
        }

    var snackBarMessage: String = ""

    /**
     * Shows the cross-sell banner when lobBanner() yields data and the GarveVo snackbar otherwise.
     * The inputs are lambdas, so the view-model state is read inside this composable rather than
     * by displayComponents.
     */
    @Composable
    fun BottomStickyComponent(
        modifier: Modifier,
        lazyState: LazyListState,
        lobBanner: () -> CrossSellCardData?,
        animationState: () -> Boolean,
        setAnimationState: (Boolean) -> Unit,
        onClick: (String, String, String) -> Unit
    ) {
        // A null banner falls through the elvis to the snackbar. When data is present, let returns
        // the Box's Unit, which is non-null, so the snackbar is never drawn alongside the banner.
        lobBanner()?.let { data ->
            setAnimationState(true)
            Box(modifier = modifier) {
                CrossSellBanner(lazyState, animationState, setAnimationState, data) {
                    // The click reports the banner's main text (empty when null), its deep link
                    // and its lob. displayComponents turns these into a lob-banner click event.
                    onClick(data.mainText.orEmpty(), data.deepLink, data.lob)
                }
            }
        } ?: GarveVoSnackBar(modifier, remember(lazyState) { { lazyState.firstVisibleItemIndex } })
    }

    /**
     * Renders one list entry, chosen by its HomeUIState subtype. Visible sections get a card
     * composable and, in most cases, viewModel.getItemByPosition(homeUIState, index) as their
     * position; WhatsNew, the USP cards and the ongoing ride pass the raw index instead. Data-only
     * sections (Toolbar, HomePageVideo, WomenHomePage, LobBanner) draw nothing and push their
     * success payload up through callbacks. Optional callbacks are wrapped in remember, keyed on
     * the callback, so a child gets a stable lambda until the callback itself changes.
     */
    @Composable
    open fun HomeUIStateView(
        index: Int,
        homeUIState: HomeUIState,
        viewModel: HomeViewModel,
        showBusPassBottomSheet: State<BusPassBottomSheetModel>,
        myBookingAction: () -> Unit,
        dataType: PersonalizationDataType? = PersonalizationDataType.COMMON_PERZ,
        topDestinationCardClick: (TopDestinationsData) -> Unit,
        preferredRoutesOrPreviouslyBookedCardClick: (PreferredRoutesOrPreviouslyBookedData) -> Unit,
        onHomeListData: ((List<AbstractPersonalizedData>) -> Unit)? = null,
        onCancelledAction: (() -> Unit)? = null,
        onLanguageSwitchAction: (() -> Unit)? = null,
        eventProvider: BaseEventProvider,
        lazyState: LazyListState,
        onItemClick: ((String) -> Unit)? = null,
        onPerzHomeVideoDataReceived: ((HomePageVideoData) -> Unit)? = null,
        onFilterClickAction: ((String) -> Unit)? = null,
        onSelectedOffer: ((Boolean) -> Unit)? = null,
        onSnackBarText: ((String) -> Unit)? = null,
        onFestiveOfferCount: ((Int) -> Unit)? = null,
        onReturnPromo: (() -> Unit)? = null,
        onWomenHomePageData: ((WomenHomePageData) -> Unit)? = null,
        onPerzResponseRecived: (Boolean) -> Unit,
        onLobBannerReceived: ((CrossSellCardData) -> Unit)? = null
    ) {
        // The when is used as a statement with an else branch, so a HomeUIState subtype that isn't
        // listed still compiles and renders nothing.
        when (homeUIState) {
            is HomeUIState.Toolbar -> {
                // The toolbar draws nothing in the list. A successful toolbar state forwards its
                // items (when a callback is given) and the perz-received flag.
                (onHomeListData ?: {}).let { callback ->
                    if (homeUIState.uiState is GenericUIState.Success<*>) {
                        // The as cast throws if a Toolbar success carries anything other than
                        // ToolBarHomeModel; a null toolbarItems is sent as an empty list.
                        callback((homeUIState.uiState.successData as ToolBarHomeModel).toolbarItems.orEmpty())
                        // Forwards the view model's perz-received value as it stands at this
                        // composition, and only once the toolbar has succeeded.
                        onPerzResponseRecived(viewModel.isPerzResponseReceived().value)
                    }
                }
            }

            is HomeUIState.UpcomingTrip -> UpcomingTripCardView(
                homeUIState.uiState,
                myBookingAction,
                eventProvider,
                viewModel.getItemByPosition(homeUIState, index)
            )

            is HomeUIState.RecentSearch -> RecentTripCardView(
                homeUIState.uiState,
                loadSearchWidgetWithModifiedData = { modifiedSearchData, id, couponResp ->
                    viewModel.loadSearchWidgetWithModifiedData(
                        modifiedSearchData,
                        id,
                        couponResp
                    )
                },
                eventProvider = eventProvider,
                recentTripCardsVisibilityIndex = viewModel.getItemByPosition(homeUIState, index),
                navigateToRespectiveVerticalAction = onItemClick
            )

            is HomeUIState.PreviouslyViewed -> PreviouslyViewedCardView(
                homeUIState.uiState,
                loadSearchWidgetWithModifiedData = { modifiedSearchData, id, couponResp ->
                    viewModel.loadSearchWidgetWithModifiedData(
                        modifiedSearchData,
                        id,
                        couponResp
                    )
                },
                eventProvider = eventProvider,
                cardIndex = viewModel.getItemByPosition(homeUIState, index),
                onClick = onItemClick
            )

            is HomeUIState.ReturnTrip -> ReturnTripCard(
                homeUIState.uiState,
                loadSearchWidgetWithModifiedData = { modifiedSearchData, id ->
                    viewModel.loadSearchWidgetWithModifiedData(modifiedSearchData, id, null)
                },
                eventProvider = eventProvider,
                sectionPosition = viewModel.getItemByPosition(homeUIState, index)
            )

            is HomeUIState.RegionalContent -> {
                // LocalContext can only be read in composable scope, so it is captured here for
                // the click lambda, which passes it to ActionWrapper.invoke along with the clicked
                // deep link.
                val context = LocalContext.current
                RegionalContentComponent(
                    homeUIState.uiState,
                    onDeeplinkClick = { deeplinkUrl: String ->
                        ActionWrapper.invoke(
                            deeplinkUrl,
                            context
                        )
                    },
                    eventProvider = eventProvider,
                    sectionPosition = viewModel.getItemByPosition(homeUIState, index)
                )
            }

            is HomeUIState.Canceled -> CancelledComponent(
                homeUIState.uiState,
                remember(onCancelledAction) { { _: CancelledData -> onCancelledAction?.invoke() } },
                eventProvider,
                viewModel.getItemByPosition(homeUIState, index)
            )

            is HomeUIState.LanguageSwitch -> LanguageSwitchComponent(
                homeUIState.uiState,
                remember(onLanguageSwitchAction) { { onLanguageSwitchAction?.invoke() } },
                eventProvider,
                viewModel.getItemByPosition(homeUIState, index)
            )

            is HomeUIState.RedTv -> RedTvComponent(homeUIState.uiState, eventProvider)

            is HomeUIState.HomePageVideo -> {
                // Only a success is forwarded, and only when a callback was given; Loading and
                // Error draw nothing. The payload is cast to HomePageVideoData, so any other
                // success type would throw.
                if (homeUIState.uiState is GenericUIState.Success<*> && onPerzHomeVideoDataReceived != null) {
                    onPerzHomeVideoDataReceived(homeUIState.uiState.successData as HomePageVideoData)
                }
            }

            is HomeUIState.WomenHomePage -> {
                // Draws nothing. A success hands WomenHomePageData up, and displayComponents
                // stores only the first one it receives.
                when (homeUIState.uiState) {
                    is GenericUIState.Success<*> -> {
                        val data = homeUIState.uiState.successData as WomenHomePageData
                        onWomenHomePageData?.invoke(data)
                    }

                    is GenericUIState.Loading -> {}

                    is GenericUIState.Error<*> -> {}
                }
            }

            is HomeUIState.LobBanner -> {
                // displayComponents does not pass onLobBannerReceived, so there the payload is
                // dropped at this point. The banner still reaches BottomStickyComponent, through
                // viewModel.lobBannerStateData.
                when (homeUIState.uiState) {
                    is GenericUIState.Success<*> -> {
                        val data = homeUIState.uiState.successData as CrossSellCardData
                        onLobBannerReceived?.invoke(data)
                    }

                    is GenericUIState.Loading -> {}

                    is GenericUIState.Error<*> -> {}
                }
            }

            is HomeUIState.AddTech -> GarveVoComponentView(
                homeUIState.uiState,
                eventProvider,
                dataType,
                onGarveVoClicked = { deeplink -> viewModel.onGarveVoClicked(deeplink) },
                isScrollInProgress = remember(lazyState) { { lazyState.isScrollInProgress } },
                position = viewModel.getItemByPosition(homeUIState, index)
            )

            is HomeUIState.WhatsNew -> WhatsNewCard(
                homeUIState.uiState,
                eventProvider,
                index
            )

            is HomeUIState.MetroUSP -> CommonUSPCardComponent(homeUIState.uiState, eventProvider, index)

            is HomeUIState.AutoUSP -> CommonUSPCardComponent(homeUIState.uiState, eventProvider, index)

            is HomeUIState.Offers -> OfferCard(
                uiState = homeUIState.uiState,
                // OfferCard's parameter names (openDeals is its "view all" click, onTextClick).
                onTextClick = { viewModel.openDeals() },
                offerVerticalSelected = viewModel.offerVerticalInitialSelected,
                onRefresh = { viewModel.getOffers() },
                type = dataType,
                eventProvider = eventProvider,
                index = viewModel.getItemByPosition(homeUIState, index),
                // the view model's map starts empty and is never set to null
                compositeResponses = viewModel.compositeResponseList as StateFlow<HashMap<String, CompositeResponse>>,
                onCopyClick = remember(onFilterClickAction) {
                    { offers: String -> onFilterClickAction?.invoke(offers) }
                },
                festiveOfferCopy = remember(onSelectedOffer) {
                    { selected: Boolean -> onSelectedOffer?.invoke(selected) }
                },
                positionOnClick = remember(onFestiveOfferCount) {
                    { count: Int -> onFestiveOfferCount?.invoke(count) }
                },
                openNative = { viewModel.openOfferListing(it) }
            )

            is HomeUIState.RTCTravelV2 -> RTCTravelCardV2(
                homeUIState.uiState,
                viewModel.refreshSearchWidgetData,
                eventProvider,
                viewModel.getItemByPosition(homeUIState, index)
            )

            is HomeUIState.Wallet -> WalletCard(
                homeUIState.uiState,
                eventProvider,
                viewModel.getItemByPosition(homeUIState, index)
            )

            is HomeUIState.RailsFestiveArp -> {
                // A null result from prepareDataForCommonPageRailsWidget skips the widget. The
                // analytics callback sends the clicked CTA's position and the first PNR map, and
                // either value may be null.
                viewModel.prepareDataForCommonPageRailsWidget(homeUIState.uiState)?.let { railsPnr ->
                    RailsCommonWidget(
                        viewModel.getItemByPosition(homeUIState, index),
                        railsPnr,
                        onItemClick
                    ) { action ->
                        viewModel.sendAnalytics(action.cta?.position, action.railsWidgetModel?.pnrMaps?.get(0))
                    }
                }
            }

            is HomeUIState.LoyaltyPass -> LoyaltyPassCareView(homeUIState.uiState, eventProvider)

            is HomeUIState.TopDestinations -> TopDestinationsComponent(
                homeUIState.uiState,
                topDestinationCardClick,
                eventProvider,
                viewModel.getItemByPosition(homeUIState, index)
            )

            is HomeUIState.PreferredRoutesOrPreviouslyBooked -> PreferredRoutesOrPreviouslyBookedComponent(
                homeUIState.uiState,
                preferredRoutesOrPreviouslyBookedCardClick,
                eventProvider,
                viewModel.getItemByPosition(homeUIState, index)
            )

            is HomeUIState.FestiveCampaign -> FestiveCampaignComponent(
                homeUIState.uiState,
                eventProvider,
                false,
                remember(onFilterClickAction) {
                    { filter: String -> onFilterClickAction?.invoke(filter) }
                },
                remember(onSelectedOffer) {
                    { isAutoPlay: Boolean -> onSelectedOffer?.invoke(isAutoPlay) }
                },
                remember(onFestiveOfferCount) {
                    { count: Int -> onFestiveOfferCount?.invoke(count) }
                }
            )

            is HomeUIState.Rating -> RatingHomeComponent(
                homeUIState.uiState,
                eventProvider,
                {
                    // A rating marked helpful posts snackbar data with an empty string and the
                    // rating callback's value as the third argument. The positional false values
                    // are passed through unchanged.
                    viewModel.updateSnackBarDataValue(
                        false,
                        "",
                        it,
                        false,
                        isRatingHelpful = true
                    )
                },
                viewModel.getItemByPosition(homeUIState, index)
            )

            is HomeUIState.CampaignPromotion -> CampaignPromotionalCard(
                homeUIState.uiState,
                eventProvider,
                viewModel.getItemByPosition(homeUIState, index),
                clickCallback = onItemClick
            )

            is HomeUIState.ReferAndEarn -> ReferAndEarnCard(
                homeUIState.uiState,
                eventProvider,
                viewModel.getItemByPosition(homeUIState, index)
            )

            is HomeUIState.ResumeBooking -> ResumeBookingComponent(
                homeUIState.uiState,
                myBookingAction,
                eventProvider,
                viewModel.getItemByPosition(homeUIState, index),
                { fromCta -> viewModel.refreshResumeBooking(fromCta) }
            )

            is HomeUIState.Streaks -> StreaksWrapperComponent(
                homeUIState.uiState,
                eventProvider,
                viewModel.getItemByPosition(homeUIState, index)
            )

            is HomeUIState.SocialProofing -> SocialProofingComponent(
                homeUIState.uiState,
                eventProvider,
                viewModel.getItemByPosition(homeUIState, index),
                onSocialProofingShown = { viewModel.onSocialProofingShown(it) },
                isScrollInProgress = remember(lazyState) { { lazyState.isScrollInProgress } },
                animateOnScroll = viewModel.socialProofAnimReq,
                updateSocialProofingData = { viewModel.updateSocialProofAnimReq(it) }
            )

            is HomeUIState.OndcAutoOngoingRide -> OngoingRideCard(
                homeUIState.uiState,
                eventProvider,
                index
            )

            else -> {}
        }
    }

    /**
     * Composes the list screen. Remembered local state latches the women data and the auto-play
     * flag, and a pending "Women" undo is applied during composition, before layout. A full-height
     * Box then stacks the LazyColumn of sections under the bottom sticky component.
     */
    @Composable
    override fun displayComponents(
        myBookingAction: () -> Unit,
        onHomeListData: ((List<AbstractPersonalizedData>) -> Unit)?,
        viewModel: HomeViewModel,
        eventProvider: BaseEventProvider,
        dataType: PersonalizationDataType,
        selfHelpAction: () -> Unit,
        onReturnPromo: (() -> Unit)?,
        onPerzHomeVideoDataReceived: ((HomePageVideoData) -> Unit),
        onSnackBarText: ((String) -> Unit)?,
        onLottieCallback: Int,
        onSocialProofHeightCalculated: (() -> Unit)?,
        onToolbarHeightCalculated: ((String) -> Unit)?,
        searchWidgetAnimation: PersonalizedModel.SearchWidgetAnimation?,
        onWomenHomePageData: ((WomenHomePageData) -> Unit)?,
        onPerzHomeAction: ((Int, String) -> Unit)?,
        snackBarUndoState: SnackBarUndoState?,
        showSnackbar: Boolean,
        isRetry: Boolean,
        onReturnPromoBottomSheetClosed: () -> Unit,
        onPerzResponseRecived: ((Boolean) -> Unit)
    ) {

        val context = LocalContext.current
        val lazyListState: LazyListState = rememberLazyListState()
        val scope = rememberCoroutineScope()
        val womenResponse = remember { mutableStateOf("") }
        // Together with womenHomePageData, this latches the first WomenHomePageData received.
        // Later emissions still reach the caller's callback but do not replace the stored copy,
        // which the undo branch reads for the booking type.
        val isWomenHomePageReceived = remember { mutableStateOf(false) }
        val womenHomePageData = remember { mutableStateOf(WomenHomePageData()) }
        val isPeakMessagePresent = remember { mutableStateOf(false) }

        // In initUi this value is viewModel.lottieAnimationCountLoaded. Once it passes 2 (for
        // example 3), the social-proof height callback runs, and it runs again on every
        // recomposition while the value stays above 2.
        if (onLottieCallback > 2) {
            onSocialProofHeightCalculated?.let { height ->
                height()
            }
        }

        // Latched true the first time onSelectedOffer reports true; a later false report leaves it
        // unchanged.
        var isAutoPlayReceived by remember { mutableStateOf(false) }

        // Runs during composition whenever the undo state's id is "Women".
        // resetSnackbarCallbackValues nulls that id, so the same undo object does not trigger
        // again.
        if (snackBarUndoState != null) {
            if (snackBarUndoState.id == "Women") {
                // A null undo state keeps the current womenDataShown value.
                viewModel.womenDataShown.value = snackBarUndoState.state ?: viewModel.womenDataShown.value
                // The second overall profile (index 1) supplies the booking type to revert to. If
                // no women data has arrived, or there are fewer than two profiles, null is passed
                // and the reset falls back to "DEFAULT".
                val itemPosition = womenHomePageData.value.overallProfile?.getOrNull(1)?.type
                resetSnackbarCallbackValues(snackBarUndoState, viewModel, itemPosition)
            }
        }

        // fillMaxHeight gives BottomStickyComponent a full-height parent, so it can align to the
        // bottom over the list.
        Box(
            modifier = Modifier
                .fillMaxHeight()
        ) {
            LazyColumn(
                modifier = Modifier.background(RColor.BACKGROUND.color),
                state = lazyListState
            ) {
                // A new list from homeListData rebuilds the items. Each item collects its own
                // StateFlow, so an update to one section recomposes only that item.
                val homeList = homeUiState.value
                items(homeList.size) { index ->
                    val homeUIState by homeList[index].collectAsState()
                    // Top-destination and preferred-route clicks are sent as perz action 0 with
                    // the item's toString(). selfHelpAction serves as the cancelled-card action.
                    HomeUIStateView(
                        index = index,
                        homeUIState = homeUIState,
                        viewModel = viewModel,
                        showBusPassBottomSheet = viewModel.showBusPassBottomSheet.collectAsState(),
                        myBookingAction = myBookingAction,
                        dataType = dataType,
                        topDestinationCardClick = { topDestinationsData ->
                            onPerzHomeAction?.invoke(0, topDestinationsData.toString())
                        },
                        preferredRoutesOrPreviouslyBookedCardClick = { preferredRoutesOrPreviouslyBookedItem ->
                            onPerzHomeAction?.invoke(0, preferredRoutesOrPreviouslyBookedItem.toString())
                        },
                        onHomeListData = onHomeListData,
                        onCancelledAction = selfHelpAction,
                        eventProvider = eventProvider,
                        lazyState = lazyListState,
                        onPerzHomeVideoDataReceived = onPerzHomeVideoDataReceived,
                        onSelectedOffer = { selected ->
                            if (selected) {
                                isAutoPlayReceived = true
                            }
                        },
                        onSnackBarText = onSnackBarText,
                        onReturnPromo = onReturnPromo,
                        onWomenHomePageData = { response ->
                            if (!isWomenHomePageReceived.value) {
                                womenHomePageData.value = response
                                isWomenHomePageReceived.value = true
                            }
                            onWomenHomePageData?.invoke(response)
                        },
                        onPerzResponseRecived = onPerzResponseRecived
                    )
                }
            }
            // Declared after the LazyColumn, so it draws on top. The banner comes from
            // lobBannerStateData and the animate flag from animateCrossSellBanner, which the
            // banner writes back through setAnimationState.
            BottomStickyComponent(
                modifier = Modifier.align(Alignment.BottomCenter),
                lazyState = lazyListState,
                lobBanner = { viewModel.lobBannerStateData.value },
                animationState = { viewModel.animateCrossSellBanner.value },
                setAnimationState = { viewModel.animateCrossSellBanner.value = it },
                onClick = { title, deeplink, type ->
                    eventProvider.sendLobBannerClickEvent(title, deeplink, type)
                }
            )
        }
    }

    /**
     * Picks the lower search-widget animation. When the MoE perz flag is on and
     * getMoeSearchLottieData(true) returns data, that data wins over the searchWidgetAnimation
     * argument. Nothing is drawn unless the strategy triple's first and third parts are both
     * non-null; the second part is ignored here. isHomePage drives an expand-and-fade in from the
     * top and a shrink-and-fade out, each lasting animationSpeed ms (700 by default).
     */
    @Composable
    fun GetSearchLottieAnimationLower(
        searchWidgetAnimation: PersonalizedModel.SearchWidgetAnimation?,
        viewModel: HomeViewModel,
        isHomePage: Boolean = true,
        animationSpeed: Int = 700
    ) {
        val lowerSearchAnimationData =
            if (MemCache.getFeatureConfig().isMoePerzEnabled) viewModel.getMoeSearchLottieData(true) else null
        val searchWidgetLottieAnimation = lowerSearchAnimationData ?: searchWidgetAnimation
        // The boolean tells the caching strategy whether the chosen animation came from MoE data.
        val (contentType, _, lottieContent) = viewModel.getSearchLottieCachingStrategy(
            searchWidgetLottieAnimation,
            lowerSearchAnimationData != null
        )
        if (contentType == null || lottieContent == null)
            return
        AnimatedVisibility(
            visible = isHomePage, enter = expandVertically(
                animationSpec = tween(animationSpeed), expandFrom = Alignment.Top
            ) + fadeIn(animationSpec = tween(animationSpeed)), exit = shrinkVertically(
                animationSpec = tween(animationSpeed), shrinkTowards = Alignment.Top
            ) + fadeOut(animationSpec = tween(animationSpeed))
        ) {
            searchLottieAnimationContent(searchWidgetLottieAnimation, contentType, lottieContent)
        }
    }

    /**
     * Uses the same source choice as the lower variant, but calls getMoeSearchLottieData(false).
     * Here the strategy triple's second part is a pair of sources for the top and center layers.
     * The early return on any null (animation, content type or either source) is what makes the !!
     * below hold.
     */
    @Composable
    fun GetSearchLottieAnimationUpper(
        searchWidgetAnimation: PersonalizedModel.SearchWidgetAnimation?,
        viewModel: HomeViewModel,
        height: Dp = Dp.Unspecified,
        isHomePage: Boolean = true
    ) {
        val upperSearchAnimationData =
            if (MemCache.getFeatureConfig().isMoePerzEnabled) viewModel.getMoeSearchLottieData(false) else null
        val searchWidgetLottieAnimation = upperSearchAnimationData ?: searchWidgetAnimation
        val isMoeData = upperSearchAnimationData != null
        val (contentType, toggleState, _) = viewModel.getSearchLottieCachingStrategy(
            searchWidgetLottieAnimation, isMoeData
        )
        if (searchWidgetLottieAnimation == null || contentType == null || toggleState.first == null || toggleState.second == null) return
        // Both layers repeat Int.MAX_VALUE times and are cached under the animation id plus a
        // suffix. For example, id "abc" gives the keys "abctop" and "abccenter", so the two layers
        // never share a cache entry.
        val topLottieContent = RContent(
            type = contentType,
            source = toggleState.first!!,
            scaleType = ContentScale.FillBounds,
            animIteration = Int.MAX_VALUE,
            cacheKey = searchWidgetLottieAnimation.id + "top"
        )
        val centerLottieContent = RContent(
            type = contentType,
            source = toggleState.second!!,
            scaleType = ContentScale.FillBounds,
            animIteration = Int.MAX_VALUE,
            cacheKey = searchWidgetLottieAnimation.id + "center"
        )
        // The center gradient and top colors are parsed from the animation's strings with the
        // theme's Color.parse.
        val centerStartColor = Color.parse(searchWidgetLottieAnimation.centerStartColor)
        val centerEndColor = Color.parse(searchWidgetLottieAnimation.centerEndColor)
        val topColor = Color.parse(searchWidgetLottieAnimation.topColor)
        // Both layers use a 3.2 aspect ratio. The container height defaults to Dp.Unspecified, and
        // isHomePage sets the shrink-widget expanded state.
        SearchBackground(
            topContent = topLottieContent,
            topAspectRation = 3.2f,
            bottomContent = centerLottieContent,
            bottomAspectRatio = 3.2f,
            topColor = topColor,
            startColor = centerStartColor,
            endColor = centerEndColor,
            containerHeight = height,
            isShrinkWidgetExpanded = isHomePage
        )
    }

    /**
     * The HomeScreen entry point. It gets the HomeViewModel for the current ViewModelStoreOwner
     * through homeViewModelFactory, then runs initMembers before displayComponents; that order
     * matters because initMembers assigns homeUiState. It always passes COMMON_PERZ, the current
     * lottieAnimationCountLoaded value, and null for the toolbar-height callback.
     */
    @Composable
    override fun initUi(
        myBookingAction: () -> Unit,
        onHomeListData: ((List<AbstractPersonalizedData>) -> Unit)?,
        selfHelpAction: () -> Unit,
        onReturnPromo: (() -> Unit)?,
        onPerzHomeVideoDataReceived: ((HomePageVideoData) -> Unit),
        onSnackBarText: ((String) -> Unit)?,
        onLoyaltyPassDisplayed: ((Int) -> Unit)?,
        onSocialProofHeightCalculated: (() -> Unit)?,
        onPartnerInfosPopup: ((String) -> Unit)?,
        searchWidgetAnimation: PersonalizedModel.SearchWidgetAnimation?,
        onWomenHomePageData: ((WomenHomePageData) -> Unit)?,
        onPerzHomeAction: ((Int, String) -> Unit)?,
        snackBarUndoState: SnackBarUndoState?,
        onHomeAction: ((HomeAction) -> Unit)?,
        showSnackbar: Boolean,
        isRetry: Boolean,
        onReturnPromoBottomSheetClosed: () -> Unit,
        onPerzResponseRecived: ((Boolean) -> Unit)
    ) {

        // viewModel() returns the stored instance for the same owner, so the factory builds a
        // HomeViewModel only when none exists yet.
        val viewModel: HomeViewModel = viewModel(factory = homeViewModelFactory)

        // initMembers gets its own CommonHomeEventProvider, which it uses for the onHomeLoaded
        // event; the instance created on the next line handles all section events.
        initMembers(CommonHomeEventProvider(), viewModel, onHomeAction)
        val eventProvider = CommonHomeEventProvider()
        displayComponents(
            myBookingAction, onHomeListData, viewModel,
            eventProvider, PersonalizationDataType.COMMON_PERZ, selfHelpAction, onReturnPromo, onPerzHomeVideoDataReceived,
            onSnackBarText, viewModel.lottieAnimationCountLoaded.value, onSocialProofHeightCalculated,
            null, searchWidgetAnimation, onWomenHomePageData,
            onPerzHomeAction, snackBarUndoState, showSnackbar, isRetry, onReturnPromoBottomSheetClosed, onPerzResponseRecived)
    }

    /**
     * LaunchedEffect(Unit) runs once each time this enters composition. It logs onHomeLoaded
     * tagged with the view model's runtime class name, for example
     * "HomeViewModel::onHomeLoaded()", then starts loading the cards. homeUiState is reassigned on
     * every composition, and the view model is handed to HomeScreenLifeCycleComponent.
     */
    @Composable
    open fun initMembers(
        homeEventProvider: BaseEventProvider,
        viewModel: HomeViewModel,
        onHomeAction: ((HomeAction) -> Unit)?
    ) {
        // Read outside the effect because a composition local cannot be read inside the coroutine.
        val context = LocalContext.current
        LaunchedEffect(Unit) {
            // simpleName comes from the runtime class, so a subclassed view model tags the event
            // with its own name.
            val tag = viewModel::class.java.simpleName
            homeEventProvider.onHomeLoaded("$tag::onHomeLoaded()")
            viewModel.startCheckingAnimationAndLoadCards(context)
        }

        // Kept outside the effect so the State is bound during composition, before
        // displayComponents reads homeUiState.
        homeUiState = viewModel.homeListData.collectAsState()
        HomeScreenLifeCycleComponent(viewModel)
    }
}

/**
 * Shows the women-booking bottom sheet when requested and data is present, forwarding consent clicks,
 * close actions and shown/interaction events.
 */
@Composable
fun WomenBottomSheetFn(
    showWomenModalBottomSheet: Boolean,
    data: WomenBottomSheetData?,
    eventProvider: BaseEventProvider,
    onConsentClick: (String) -> Unit,
    onBottomSheetClose: () -> Unit
) {
    if (showWomenModalBottomSheet && data != null) {
        // A fresh state is created on each composition and starts visible. Closing hides the sheet
        // and calls onBottomSheetClose, so the caller has to clear showWomenModalBottomSheet for
        // the sheet to stay closed when this recomposes.
        val isSheetVisible = mutableStateOf(true)
        // canOptIn is always true here. Interaction events carry the clicked key with the
        // interaction description, and the shown event carries a null key with the shown
        // description.
        SwitchModeWomenBottomSheet(
            data = data,
            isVisible = isSheetVisible.value,
            canOptIn = true ,
            bottomSheetClose = {
                isSheetVisible.value = false
                onBottomSheetClose()
            },
            onConsentClick = onConsentClick,
            eventProviderInteraction = { key ->
                eventProvider.womenBottomSheetEvent(key, HomePageEventsRDL.eventDescriptionInteraction)
            },
            eventProviderBottomSheetShown = {
                eventProvider.womenBottomSheetEvent(null, HomePageEventsRDL.eventDescriptionShown)
            }
        )
    }
}

/**
 * Displays the animated cross-sell banner, hidden while the list scrolls unless it is forced visible.
 */
@Composable
private fun CrossSellBanner(
    listState: LazyListState,
    isCrossSellVisible: () -> Boolean,
    onVisibilityChange: (Boolean) -> Unit,
    cardData: CrossSellCardData,
    onDismiss: () -> Unit
) {
    // Visible while the list is not scrolling, or whenever the animate flag is true. It slides by
    // half its own height: a 120 px banner enters from 60 px below and leaves by 60 px.
    androidx.compose.animation.AnimatedVisibility(
        visible = !listState.isScrollInProgress || isCrossSellVisible(),
        enter = slideInVertically(initialOffsetY = { it / 2 }),
        exit = slideOutVertically(targetOffsetY = { it / 2 })
    ) {
        // Each background color string is parsed into the gradient list in order, and getType
        // chooses the image's content type.
        val bannerData = PromotionBannerDesignProperties(
            gradientBackgroundColorList = cardData.backgroundColor.map { Color.parse(it) },
            imageContent = RContent(
                type = getType(cardData.imageType),
                source = cardData.imageUrl,
                scaleType = ContentScale.Crop
            )
        )
        // animate follows the shared flag. AnimatedPromotionBanner reports its animating state
        // back through onVisibilityChange, which BottomStickyComponent wires to
        // animateCrossSellBanner. onDismiss is passed as the click handler.
        AnimatedPromotionBanner(
            descriptionText = cardData.mainText,
            promotionalText = cardData.subText,
            promotionalBannerDesignProperties = bannerData,
            animate = isCrossSellVisible(),
            isAnimating = onVisibilityChange,
            onClick = onDismiss
        )
    }
}

// Maps the card's image type to the content type; anything unknown is treated as an image URL.
private fun getType(type: String?): RContentType =
    when (type) {
        "LOTTIE" -> RContentType.LOTTIE
        "ICON" -> RContentType.ICON
        else -> RContentType.IMAGE_URL
    }

/**
 * Switches the women-booking mode on or off, sends the consent and shows the bottom sheet on the first toggle.
 */
fun onWomenToggle(
    isFemale: Boolean,
    viewModel: HomeViewModel,
    profileType: List<ProfileType>?,
    womenDataShownUpdate: () -> Unit,
    womenBottomSheetUpdate: () -> Unit
) {
    // Both branches call womenDataShownUpdate first, then set or clear the female-booking flag,
    // then post consent = true with optin matching the direction of the toggle.
    if (isFemale) {
        // Only switching on sends the CLM toggle click event, and only when a core communicator
        // instance is available.
        AppCommunicatorHelper.getCoreCommunicatorInstance()?.sendCLMWomenFunnelToggleOnClickEvent()
        womenDataShownUpdate()
        WomenFunnelUtils.setFemaleBooking("true")
        // Opting in uses the first profile's type and falls back to "FEMALE" when the list is null
        // or that type is null. Opting out uses the second profile (index 1) and falls back to
        // "DEFAULT".
        val profileTypeValue = profileType?.get(0)?.type ?: "FEMALE"
        viewModel.callWomenConsentApi(
            WomenConsentRequestBody(
                consent = true,
                optin = true,
                type = profileTypeValue
            )
        )
    } else {
        womenDataShownUpdate()
        WomenFunnelUtils.setFemaleBooking(null)
        val profileTypeValue = profileType?.get(1)?.type ?: "DEFAULT"
        viewModel.callWomenConsentApi(
            WomenConsentRequestBody(
                consent = true,
                optin = false,
                type = profileTypeValue
            )
        )
    }
    // The toggle count is read after the switch. The bottom-sheet callback fires only when the
    // count converts to exactly 1; a null count skips it.
    if (WomenFunnelUtils.getWomenToggleCount()?.toInt() == 1) {
        womenBottomSheetUpdate()
    }
}

/**
 * Clears the snackbar undo state and reverts the women-booking consent.
 */
fun resetSnackbarCallbackValues(
    snackbarUndoCallbackAction: SnackBarUndoState,
    viewModel: HomeViewModel,
    bookingType: String?
) {
    // Nulling id and state changes the shared undo object, so the id == "Women" check in
    // displayComponents fails on the next composition and the revert runs only once per undo.
    snackbarUndoCallbackAction.id = null
    snackbarUndoCallbackAction.state = null
    WomenFunnelUtils.setFemaleBooking(null)
    // The revert always opts out with consent true, using bookingType or "DEFAULT".
    // displayComponents passes the second overall profile's type as bookingType.
    viewModel.callWomenConsentApi(
        WomenConsentRequestBody(
            consent = true,
            optin = false,
            type = bookingType ?: "DEFAULT"
        )
    )
}
