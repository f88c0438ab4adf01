/*
 * Builds a country-specific home screen as a scrolling list of widgets, with its view model
 * created through its own factory. initUi obtains the view model, calls initMembers with an event
 * provider, and then calls displayComponents. displayComponents lays out a LazyColumn over the
 * homeUiState list, collects each entry's state and passes it to HomeUIStateView. HomeUIStateView
 * draws video, campaign, bus pass and three TTD widget states itself and hands every other state
 * to the base class. A top-level lambda adds one placeholder item for use while content loads.
 */
package com.lorralin.feature.home.countryscreen.sgmy

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.State
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.viewModel
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.core.entities.common.CityData
import com.lorralin.core.entities.common.HomePageVideoData
import com.lorralin.core.entities.common.RequestType
import com.lorralin.core.entities.home.AbstractPersonalizedData
import com.lorralin.core.entities.home.CrossSellCardData
import com.lorralin.core.entities.home.PersonalizedModel
import com.lorralin.core.entities.home.PreferredRoutesOrPreviouslyBookedData
import com.lorralin.core.entities.home.TopDestinationsData
import com.lorralin.core.entities.home.WomenHomePageData
import com.lorralin.core.entities.orderdetails.OrderDetails
import com.lorralin.core.network.home.PersonalizationDataType
import com.lorralin.core.network.home.Provider
import com.lorralin.core.uistate.GenericUIState
import com.lorralin.core.uistate.home.HomeAction
import com.lorralin.core.uistate.womentoggle.ui.SnackBarUndoState
import com.lorralin.core.utils.data.DateOfJourneyData
import com.lorralin.feature.home.HomeViewModel
import com.lorralin.feature.home.components.CampaignPromotionalCard
import com.lorralin.feature.home.components.TTDCrossSellComponent
import com.lorralin.feature.home.components.TTDGamificationComponent
import com.lorralin.feature.home.components.TTDRecentlyViewedComponent
import com.lorralin.feature.home.countryscreen.common.HomeScreenCommon
import com.lorralin.feature.home.events.BaseEventProvider
import com.lorralin.feature.home.events.CommonHomeEventProvider
import com.lorralin.feature.home.model.BusPassBottomSheetModel
import com.lorralin.feature.home.uiState.HomeUIState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyListScope
import com.lorralin.feature.home.components.OfferCardLoadingView

/**
 * Open, so a subclass can override HomeUIStateView, displayComponents or initUi again; it reuses
 * the base screen's list state, initMembers and the default widget rendering.
 */
open class CommonHomeScreenSGMY : HomeScreenCommon() {

    /**
     * Ignores the requested aClass and always builds a HomeViewModelSGMY, then casts it to T.
     * dataType is read each time create runs, which happens only when viewModel() finds no cached
     * instance for the owner.
     */
    private val viewModelFactory = object : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(aClass: Class<T>): T {
            // All three dependencies come from Provider for the same dataType, so the use cases
            // and the offer repository match the view model's dataType argument.
            return HomeViewModelSGMY(
                dataType = dataType,
                getDataFromAvailSourceUseCase = Provider.getDataFromAvailSourceUseCase(dataType),
                getPersonalizedDataUseCase = Provider.getPersonalizedDataUseCase(dataType),
                homeRepository = Provider.provideOfferRepo(dataType),
            ) as T
        }
    }


    /**
     * Chooses how one list entry is drawn from the concrete HomeUIState subtype. index is the raw
     * list position; handled widgets get viewModel.getItemByPosition(homeUIState, index) as their
     * index instead.
     */
    @Composable
    override fun HomeUIStateView(
        index: Int,
        homeUIState: HomeUIState,
        viewModel: HomeViewModel,
        showBusPassBottomSheet: State<BusPassBottomSheetModel>,
        myBookingAction: () -> Unit,
        dataType: PersonalizationDataType?,
        topDestinationCardClick: (TopDestinationsData) -> Unit,
        preferredRoutesOrPreviouslyBookedCardClick: (PreferredRoutesOrPreviouslyBookedData) -> Unit,
        onPersonalizedDataReceived: ((List<AbstractPersonalizedData>) -> Unit)?,
        selfHelpAction: (() -> Unit)?,
        onReturnPromoBottomSheetClosed: (() -> Unit)?,
        eventProvider: BaseEventProvider,
        lazyState: LazyListState,
        onCampaignCardClick: ((lastNonCampaignWidgetPosition: String) -> Unit)?,
        onPerzHomeVideoDataReceived: ((HomePageVideoData) -> Unit)?,
        onStringResult: ((String) -> Unit)?,
        onBookingDismissed: ((Boolean) -> Unit)?,
        onVoucherAutoFill: ((String) -> Unit)?,
        onLottieLoaded: ((Int) -> Unit)?,
        onCloseAction: (() -> Unit)?,
        onWomenHomePageDataReceived: ((WomenHomePageData) -> Unit)?,
        onPerzResponseRecived: ((Boolean) -> Unit),
        onCrossSellCardClick: ((CrossSellCardData) -> Unit)?,
    ) {
        // Captured by the click lambdas built in the else branch, which need a Context for the
        // view model calls.
        val context = LocalContext.current
        // This scope is cancelled when the composable leaves composition, and any click coroutine
        // still running is cancelled with it.
        val scope = rememberCoroutineScope()

        when (homeUIState) {

            is HomeUIState.HomePageVideo -> {
                // Draws nothing for this state. It only forwards the data up when loading
                // succeeded and a callback exists, and it does so again on every recomposition of
                // this branch.
                if (homeUIState.uiState is GenericUIState.Success<*> && onPerzHomeVideoDataReceived != null) {
                    // The success payload is star-projected, so it is cast. A Success holding any
                    // other type throws ClassCastException here.
                    val data =
                        (homeUIState.uiState as GenericUIState.Success<*>).successData as HomePageVideoData
                    onPerzHomeVideoDataReceived.invoke(data)
                }
            }

            is HomeUIState.CampaignPromotion -> {
                // The two numbers after sectionIndex are passed by position, not by name. The
                // click callback is passed through unchanged, so a null onCampaignCardClick
                // reaches the card as null.
                CampaignPromotionalCard(
                    uiState = homeUIState.uiState,
                    eventProvider = eventProvider,
                    sectionIndex = viewModel.getItemByPosition(homeUIState, index),
                    296,
                    184,
                    clickCallback = onCampaignCardClick
                )
            }

            is HomeUIState.BusPass -> {
                // The card gets the view model's source and destination lookup. It also gets a
                // setup object built from the same view model, which is shared with the sheet
                // below.
                BusPassCard(
                    cardIndex = viewModel.getItemByPosition(homeUIState, index),
                    uiState = homeUIState.uiState,
                    eventProvider = eventProvider,
                    getOrderDetailsAndSetUpBottomSheet = BusPassBottomSheetSetup(viewModel),
                    getLocation = { viewModel.getSrcDstLocation(it) },
                )

                // Composed next to the card in the same item. It shows only while the collected
                // model says it is visible. The source and destination are read as plain values at
                // this composition. The date is passed as a MutableState, so the sheet can write
                // the chosen date back into the view model.
                displayBusPassBottomSheet(
                    showBusPassBottomSheet = showBusPassBottomSheet,
                    updateBusPassBottomSheet = { b, o -> viewModel.updateBusPassBottomSheet(b, o) },
                    getLocation = { viewModel.getSrcDstLocation(it) },
                    selectedSrc = viewModel.selectedSrc.value,
                    selectedDst = viewModel.selectedDst.value,
                    selectedDate = viewModel.selectedDate,
                    swapLocation = { viewModel.swapLocation() },
                    eventProvider = eventProvider
                )
            }

            is HomeUIState.TTDCrossSell -> {
                // This branch and the two TTD branches after it pass the mapped position from
                // getItemByPosition. They draw only from uiState and the event provider, with no
                // callbacks from the caller.
                TTDCrossSellComponent(
                    uiState = homeUIState.uiState,
                    eventProvider = eventProvider,
                    position = viewModel.getItemByPosition(homeUIState, index)
                )

            }
            is HomeUIState.TTDGamification -> {
                TTDGamificationComponent(
                    uiState = homeUIState.uiState,
                    eventProvider = eventProvider,
                    position = viewModel.getItemByPosition(homeUIState, index)
                )

            }

            is HomeUIState.TTDRecentlyViewed -> {
                TTDRecentlyViewedComponent(
                    uiState = homeUIState.uiState,
                    eventProvider = eventProvider,
                    index = viewModel.getItemByPosition(homeUIState, index)
                )
            }


            else -> {
                // Every other state goes to the base renderer. The caller's
                // topDestinationCardClick and preferredRoutesOrPreviouslyBookedCardClick are not
                // forwarded. Fresh lambdas replace them, and these launch the view model's click
                // handlers in this composable's scope. onSnackBarText is fixed to null.
                super.HomeUIStateView(
                    index, homeUIState, viewModel,
                    showBusPassBottomSheet,
                    myBookingAction,
                    dataType,
                    { topDestinationData: TopDestinationsData ->
                        scope.launch {
                            // Runs inside a coroutine because the view model's click handler is
                            // called from a launched block, not from the click thread directly.
                            viewModel.topDestinationCardClick(topDestinationData, context, eventProvider)
                        }
                    },
                    { preferredRoutesOrPreviouslyBookedData: PreferredRoutesOrPreviouslyBookedData ->
                        scope.launch {
                            viewModel.preferredRoutesOrPreviouslyBookedCardClick(
                                preferredRoutesOrPreviouslyBookedData, context, eventProvider
                            )
                        }
                    },

                    onPersonalizedDataReceived,
                    selfHelpAction,
                    onReturnPromoBottomSheetClosed,
                    eventProvider,
                    lazyState,
                    onCampaignCardClick,
                    onPerzHomeVideoDataReceived,
                    onStringResult,
                    onBookingDismissed,
                    onSnackBarText = null,
                    onLottieLoaded,
                    onCloseAction,
                    onWomenHomePageDataReceived,
                    onPerzResponseRecived,
                    onCrossSellCardClick
                )
            }
        }
    }

    /**
     * Reading showBusPassBottomSheet.value here subscribes this composable to the State. Opening
     * or closing the sheet therefore recomposes only this part and adds or removes
     * BusPassBottomSheet.
     */
    @Composable
    fun displayBusPassBottomSheet(
        showBusPassBottomSheet: State<BusPassBottomSheetModel>,
        updateBusPassBottomSheet: (Boolean, OrderDetails?) -> Unit,
        getLocation: (RequestType) -> CityData?,
        selectedSrc: String,
        selectedDst: String,
        selectedDate: MutableState<DateOfJourneyData?>,
        swapLocation: () -> Unit,
        eventProvider: BaseEventProvider
    ) {
        // Nothing is composed while the flag is false, so the sheet keeps no state between
        // openings beyond what the model and selectedDate hold.
        if (showBusPassBottomSheet.value.isBottomSheetVisible) {
            BusPassBottomSheet(
                data = showBusPassBottomSheet.value,
                updateBusPassBottomSheet = updateBusPassBottomSheet,
                getLocation = getLocation,
                sourceCity = selectedSrc,
                destinationCity = selectedDst,
                selectedDate = selectedDate,
                swapLocation = swapLocation,
                eventProvider = eventProvider,
            )
        }
    }

    /**
     * Draws the whole home list. Only some parameters are used here; most of the rest are replaced
     * by null or by new lambdas before they reach each item.
     */
    @Composable
    override fun displayComponents(myBookingAction: () -> Unit,
                                   onPersonalizedDataReceived: ((List<AbstractPersonalizedData>) -> Unit)?, // todo: ideally it shouldn't be nullable
                                   viewModel: HomeViewModel,
                                   eventProvider: BaseEventProvider,
                                   dataType: PersonalizationDataType,
                                   selfHelpAction: () -> Unit,
                                   onCloseAction: (() -> Unit)?,
                                   onPerzHomeVideoDataReceived: ((HomePageVideoData) -> Unit),
                                   onStringResult: ((String) -> Unit)?,
                                   index: Int,
                                   onLottieLoaded: (() -> Unit)?,
                                   onStringReceived: ((String) -> Unit)?,
                                   searchWidgetAnimation: PersonalizedModel.SearchWidgetAnimation?,
                                   onWomenHomePageDataReceived: ((WomenHomePageData) -> Unit)?,
                                   showSnackBarMessage: ((Int, String) -> Unit)?,
                                   snackBarState: SnackBarUndoState?,
                                   FIRST_LAUNCH_DIALOG_NEVER_TRIGGER: Boolean,
                                   RETURN_PROMO_DISABLED:Boolean,
                                   onReturnPromoBottomSheetClosed:() -> Unit,
                                   onPerzResponseRecived: ((Boolean) -> Unit),
                                   ) {
        // Scrolls the list to the given item position
        fun positionOnClick(scope: CoroutineScope, state: LazyListState, position: Int) {
            // Launched so the animated scroll can suspend without blocking composition. A second
            // tap starts another animation in the same scope.
            scope.launch {
                state.animateScrollToItem(position)
            }
        }

        val context = LocalContext.current
        val lazyState = rememberLazyListState()
        val scope = rememberCoroutineScope()
        // The callback fires only once more than two Lottie animations have reported loading. A
        // count of 2 does nothing, while 3 or more fires it on every recomposition while the count
        // stays above 2.
        if (viewModel.lottieAnimationCountLoaded.value > 2)
            onLottieLoaded?.invoke()
        Box(
            modifier = Modifier.fillMaxHeight()/*this height is required by the LazyColumn to measure itself*/
        ) {
            // Each row collects its own StateFlow, so a change to one entry recomposes only that
            // row. Rows get null for return promo, booking dismissal, voucher autofill, Lottie,
            // women home page and cross-sell callbacks, whatever the caller passed.
            LazyColumn(
                modifier = Modifier
                    .background(RColor.BACKGROUND.color),
                state = lazyState,
                content = {
                    itemsIndexed(homeUiState.value) { position, homeUIState ->
                        HomeUIStateView(
                            index = position,
                            homeUIState = homeUIState.collectAsState().value,
                            viewModel = viewModel,
                            showBusPassBottomSheet = viewModel.showBusPassBottomSheet.collectAsState(),
                            myBookingAction = myBookingAction,
                            dataType = dataType,
                            topDestinationCardClick = { topDestinationData: TopDestinationsData ->
                                scope.launch {
                                    // Same wrapping as in HomeUIStateView: each row gets its own
                                    // lambda that launches the view model call in this
                                    // composable's scope.
                                    viewModel.topDestinationCardClick(topDestinationData, context, eventProvider)
                                }
                            },
                            preferredRoutesOrPreviouslyBookedCardClick = { preferredRoutesOrPreviouslyBookedData: PreferredRoutesOrPreviouslyBookedData ->
                                scope.launch {
                                    // Runs in the same screen-level scope as other clicks, so
                                    // leaving the screen cancels a click still in progress.
                                    viewModel.preferredRoutesOrPreviouslyBookedCardClick(
                                        preferredRoutesOrPreviouslyBookedData, context, eventProvider
                                    )
                                }
                            },
                            onPersonalizedDataReceived = onPersonalizedDataReceived,
                            selfHelpAction = selfHelpAction,
                            onReturnPromoBottomSheetClosed = null,
                            eventProvider = eventProvider,
                            lazyState = lazyState,
                            onCampaignCardClick = { lastNonCampaignWidgetPosition ->
                                lastNonCampaignWidgetPosition.toIntOrNull()?.let {
                                    // The campaign card reports the position as a String. "4"
                                    // scrolls to list item 4, while a non-numeric value such as ""
                                    // gives null from toIntOrNull and nothing happens.
                                    positionOnClick(scope, lazyState, it)
                                }
                            },
                            onPerzHomeVideoDataReceived = onPerzHomeVideoDataReceived,
                            onStringResult = onStringResult,
                            onBookingDismissed = null,
                            onVoucherAutoFill = null,
                            onLottieLoaded = null,
                            onCloseAction = onCloseAction,
                            onWomenHomePageDataReceived = null,
                            onPerzResponseRecived = onPerzResponseRecived,
                            onCrossSellCardClick = null,
                        )
                    }
                }
            )
        }
    }

    /**
     * Entry point for this screen. The view model must exist before initMembers and
     * displayComponents run, which is why the factory call comes first.
     */
    @Composable
    override fun initUi(myBookingAction: () -> Unit,
                        onPersonalizedDataReceived: ((List<AbstractPersonalizedData>) -> Unit)?,
                        selfHelpAction: () -> Unit,
                        onCloseAction: (() -> Unit)?,
                        onPerzHomeVideoDataReceived: ((HomePageVideoData) -> Unit),
                        onStringResult: ((String) -> Unit)?,
                        onBookingDismissed: ((Int) -> Unit)?,
                        onLottieLoaded: (() -> Unit)?,
                        onVoucherAutoFill: ((String) -> Unit)?,
                        searchWidgetAnimation: PersonalizedModel.SearchWidgetAnimation?,
                        onWomenHomePageDataReceived: ((WomenHomePageData) -> Unit)?,
                        showSnackBarMessage: ((Int, String) -> Unit)?,
                        snackBarState: SnackBarUndoState?,
                        onHomeAction: ((HomeAction) -> Unit)?,
                        FIRST_LAUNCH_DIALOG_NEVER_TRIGGER: Boolean,
                        RETURN_PROMO_DISABLED:Boolean,
                        onReturnPromoBottomSheetClosed:() -> Unit,
                        onPerzResponseRecived: ((Boolean) -> Unit),
                        ) {
        // viewModel() caches by the current ViewModelStoreOwner. The factory therefore runs once
        // per owner, and recompositions get the same instance back.
        val viewModel: HomeViewModel = viewModel(factory = viewModelFactory)
        // initMembers runs on every composition of initUi, before displayComponents. Here and in
        // the call below, a new CommonHomeEventProvider is made each time, so the two receive
        // separate instances.
        super.initMembers(homeEventProvider = CommonHomeEventProvider(), viewModel = viewModel, onHomeAction = onHomeAction)
        // The personalization type is fixed to COMMON_PERZ and the index to 0 at this level.
        // onStringReceived is null, and onBookingDismissed and onVoucherAutoFill from initUi are
        // not passed on.
        displayComponents(
            eventProvider = CommonHomeEventProvider(),
            dataType = PersonalizationDataType.COMMON_PERZ,
            myBookingAction = myBookingAction,
            selfHelpAction = selfHelpAction,
            onCloseAction = onCloseAction,
            viewModel = viewModel,
            onPerzHomeVideoDataReceived = onPerzHomeVideoDataReceived,
            onStringResult = onStringResult,
            index = 0,
            onLottieLoaded = onLottieLoaded,
            onStringReceived = null,
            onWomenHomePageDataReceived = onWomenHomePageDataReceived,
            onPerzResponseRecived = onPerzResponseRecived,
            FIRST_LAUNCH_DIALOG_NEVER_TRIGGER = FIRST_LAUNCH_DIALOG_NEVER_TRIGGER,
            RETURN_PROMO_DISABLED = RETURN_PROMO_DISABLED,
            onReturnPromoBottomSheetClosed=onReturnPromoBottomSheetClosed,
            onPersonalizedDataReceived = onPersonalizedDataReceived,
            searchWidgetAnimation = searchWidgetAnimation,
            showSnackBarMessage = showSnackBarMessage,
            snackBarState = snackBarState,
        )
    }
}

/**
 * Declared as a var lambda with LazyListScope as receiver, so callers can invoke it inside a lazy
 * list builder and can replace it. As written, it adds exactly one item.
 */
var commonHomeLoadingItem: LazyListScope.() -> Unit = {
    item {
        // Top arrangement keeps the placeholder at the start of its item instead of spreading or
        // centering it.
        Column(
            verticalArrangement = Arrangement.Top
        ) {
            // The single placeholder card shown while offers load.
            OfferCardLoadingView()
        }
    }
}
