/*
 * Renders the bus home screen for the SGMY variant as a Compose list: a search widget on top, then
 * either a loading card or one animated row per home UI state entry. initUi gets a HomeViewModel
 * from the current ViewModelStoreOwner and passes it, with an event provider and the home-action
 * callback, to the inherited initMembers. It then calls displayComponents, which does all the
 * drawing. There the view model supplies the search inputs and receives the widget's location,
 * swap and search callbacks. Destination and route card clicks scroll the list back to the top and
 * then pass the click to the view model.
 */
package com.lorralin.feature.home.countryscreen.sgmy

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import com.belvalix.rubi.common.gems.util.BusinessUnit
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.core.entities.common.HomePageVideoData
import com.lorralin.core.entities.home.AbstractPersonalizedData
import com.lorralin.core.entities.home.PersonalizedModel
import com.lorralin.core.entities.home.WomenHomePageData
import com.lorralin.core.network.home.PersonalizationDataType
import com.lorralin.core.resource.R as RR
import com.lorralin.core.uistate.home.HomeAction
import com.lorralin.core.uistate.womentoggle.ui.SnackBarUndoState
import com.lorralin.core.utils.AppUtils
import com.lorralin.feature.home.HomeViewModel
import com.lorralin.feature.home.components.LoadingCard
import com.lorralin.feature.home.components.SearchWidgetV2
import com.lorralin.feature.home.events.BaseEventProvider
import com.lorralin.feature.home.events.BusHomeEventProvider
import kotlinx.coroutines.launch
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyListScope
import com.lorralin.feature.home.components.OfferCardLoadingView

/**
 * Bus screen for SGMY built on CommonHomeScreenSGMY; it supplies the bus personalization type and
 * its own list layout.
 */
class BusScreenSGMY : CommonHomeScreenSGMY() {
    /**
     * Always reports BUS_PERZ, the same type that initUi passes to displayComponents.
     */
    override val dataType: PersonalizationDataType
        get() = PersonalizationDataType.BUS_PERZ

    /**
     * Draws the screen inside a full-height Box holding one LazyColumn, whose remembered list
     * state lets the card click handlers scroll it back to the top.
     */
    @Composable
    override fun displayComponents(
        myBookingAction: () -> Unit,
        onPerzDataReceived: ((List<AbstractPersonalizedData>) -> Unit)?,
        viewModel: HomeViewModel,
        eventProvider: BaseEventProvider,
        dataType: PersonalizationDataType,
        selfHelpAction: () -> Unit,
        onHelpAction: (() -> Unit)?,
        onPerzHomeVideoDataReceived: (HomePageVideoData) -> Unit,
        onSearchQueryChanged: ((String) -> Unit)?,
        bannerCount: Int,
        onThresholdReached: (() -> Unit)?,
        onSearchTextChanged: ((String) -> Unit)?,
        searchWidgetAnimation: PersonalizedModel.SearchWidgetAnimation?,
        onWomenDataReceived: ((WomenHomePageData) -> Unit)?,
        onItemClick: ((Int, String) -> Unit)?,
        snackBarUndoState: SnackBarUndoState?,
        isFirstLoad: Boolean,
        isBusPassEnabled: Boolean,
        onReturnPromoBottomSheetClosed: () -> Unit,
        onPerzResponseRecived: (Boolean) -> Unit
    ) {
        val context = LocalContext.current
        val listState = rememberLazyListState()
        val coroutineScope = rememberCoroutineScope()
        // bannerCount is a non-null Int, so the let block always runs. The callback fires only for
        // values above 2: 3 fires it and 2 does not. initUi passes 0, so on that path it does not
        // fire.
        bannerCount?.let{
            if(bannerCount>2) {
                onThresholdReached?.invoke()
            }
        }
        Box(modifier = Modifier.fillMaxHeight()) {
            LazyColumn(modifier = Modifier.background(color = RColor.BACKGROUND.color), state = listState) {
                item(key = "SearchWidget") {
                    // The search inputs are read from the view model each time this item composes
                    // and are passed down as plain values.
                    val selectedSrc: String = viewModel.selectedSrc.value
                    val selectedDst: String = viewModel.selectedDst.value
                    val selectedDate = viewModel.selectedDate
                    val selectedReturnDate = viewModel.selectedReturnDate
                    val downtimeBannerSearch =
                        viewModel.downtimeBannerSearch.value
                    val searchHeader =
                        AppUtils.getStringResource(RR.string.rubi_search_header_text)
                    val subText =
                        AppUtils.getStringResource(RR.string.sub_text)
                    // updateLocation drops callbacks whose city data is null, so the view model
                    // only gets a location when a city is present. The header and content slots
                    // show the upper and lower parts of the search Lottie animation chosen by
                    // searchWidgetAnimation.
                    SearchWidgetV2(
                        unit = BusinessUnit.INTL_HOME,
                        updateLocation = { requestType, cityData -> cityData?.let { viewModel.updateSrcDstLocation(requestType, it) } },
                        selectedSrc = selectedSrc,
                        selectedDst = selectedDst,
                        selectedDate = selectedDate,
                        returnDate = selectedReturnDate,
                        getLocation = viewModel::getSrcDstLocation,
                        swapLocation = viewModel::swapLocation,
                        eventProvider = eventProvider,
                        downtimeBannerData = downtimeBannerSearch,
                        onToggleChange = viewModel::isRefreshHomePage,
                        isHeaderVisible = true,
                        headerText = searchHeader,
                        headerSubText = subText,
                        onSearchClick = viewModel::validateReturnDateOfJourneyData,
                        headerSlot = { height ->
                            GetSearchLottieAnimationUpper(
                                searchWidgetAnimation,
                                viewModel, height
                            )
                        },
                        contentSlot = {
                            GetSearchLottieAnimationLower(
                                searchWidgetAnimation,
                                viewModel
                            )
                        },
                        isFromCommonHome = false,
                    )
                }
                // While the inherited homeUiState list is empty, a single placeholder card is
                // shown. Once it has entries, each entry gets its own row.
                if (homeUiState.value.isEmpty()) {
                    item(key = "LoadingCard") {
                        LoadingCard()
                    }
                } else {
                    // Rows are keyed by their index, so a key belongs to a position rather than to
                    // a particular state entry. The 300 ms linear placement animation runs when
                    // rows change position.
                    items(homeUiState.value.size, key = { it }) { position ->
                        Box(modifier = Modifier.animateItemPlacement(animationSpec = tween(durationMillis = 300, easing = LinearEasing))) {
                            // Each list element is collected as Compose state on its own, so a
                            // change to one entry recomposes only its row. The bus pass bottom
                            // sheet flag is also collected inside every row.
                            val homeUIState = homeUiState.value[position].collectAsState()
                            val showBusPassBottomSheet = viewModel.showBusPassBottomSheet.collectAsState()
                            HomeUIStateView(position,
                                homeUIState.value,
                                viewModel, showBusPassBottomSheet,
                                myBookingAction, dataType,
                                { topDestination ->
                                    coroutineScope.launch { listState.animateScrollToItem(0) }
                                    // The scroll to item 0, the search widget, is launched in the
                                    // composition's coroutine scope without waiting, so the view
                                    // model handles the destination click at once.
                                    viewModel.topDestinationCardClick(
                                        topDestination,
                                        context,
                                        eventProvider
                                    )
                                },
                                { preferredRoutes ->
                                    coroutineScope.launch { listState.animateScrollToItem(0) }
                                    // Same order for preferred or previously booked routes: start
                                    // the scroll to the top, then hand the click, context and
                                    // event provider to the view model.
                                    viewModel.preferredRoutesOrPreviouslyBookedCardClick(
                                        preferredRoutes,
                                        context,
                                        eventProvider
                                    )
                                },
                                onPerzDataReceived, eventProvider = eventProvider,
                                lazyState = listState,
                                onVoucherAutoFill = onSearchQueryChanged, onWomenHomePageDataReceived = null,
                                onPerzResponseRecived = onPerzResponseRecived)
                        }
                    }
                }
            }
        }
    }

    /**
     * Entry point for the screen: resolves the view model, initializes the base class, then hands
     * all drawing to displayComponents with bus-specific arguments.
     */
    @Composable
    override fun initUi(  myBookingAction: () -> Unit,
                         onPerzDataReceived: ((List<AbstractPersonalizedData>) -> Unit)?,
                         selfHelpAction: () -> Unit,
                         onHelpAction: (() -> Unit)?,
                         onPerzHomeVideoDataReceived: (HomePageVideoData) -> Unit,
                         onSearchQueryChanged: ((String) -> Unit)?,
                         bannerCount: ((Int) -> Unit)?,
                         onThresholdReached: (() -> Unit)?,
                         onSearchTextChanged: ((String) -> Unit)?,
                         searchWidgetAnimation: PersonalizedModel.SearchWidgetAnimation?,
                         onWomenDataReceived: ((WomenHomePageData) -> Unit)?,
                         onItemClick: ((Int, String) -> Unit)?,
                         snackBarUndoState: SnackBarUndoState?,
                         onHomeAction: ((HomeAction) -> Unit)?,
                         isFirstLoad : Boolean,
                         isBusPassEnabled : Boolean,
                         onReturnPromoBottomSheetClosed: () -> Unit,
                         onPerzResponseRecived: (Boolean) -> Unit){
        // The view model is scoped to the current ViewModelStoreOwner and built with the inherited
        // homeViewModelFactory. Composing without an owner throws IllegalStateException instead of
        // falling back to a default.
        val viewModel: HomeViewModel = viewModel(viewModelStoreOwner = LocalViewModelStoreOwner.current
            ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"), factory = homeViewModelFactory)
        // The base class gets its own BusHomeEventProvider. displayComponents below receives a
        // second, separate instance created on the next line.
        super.initMembers(BusHomeEventProvider(), viewModel, onHomeAction)
        val eventProvider = BusHomeEventProvider()
        // Several arguments are fixed here: the bus personalization type, a banner count of 0, no
        // search-text callback, and selfHelpAction for both the self-help and help slots.
        displayComponents(
            myBookingAction ,
            onPerzDataReceived,
            viewModel = viewModel,
            eventProvider = eventProvider,
            dataType = PersonalizationDataType.BUS_PERZ,
            selfHelpAction = selfHelpAction,
            onHelpAction = selfHelpAction,
            onPerzHomeVideoDataReceived = onPerzHomeVideoDataReceived,
            onSearchQueryChanged = onSearchQueryChanged,
            bannerCount = 0,
            onThresholdReached = onThresholdReached,
            onSearchTextChanged = null,
            searchWidgetAnimation = searchWidgetAnimation,
            onWomenDataReceived = onWomenDataReceived,
            onItemClick = onItemClick,
            snackBarUndoState =  snackBarUndoState,
            isFirstLoad = isFirstLoad,
            isBusPassEnabled = isBusPassEnabled,
            onReturnPromoBottomSheetClosed = onReturnPromoBottomSheetClosed,
            onPerzResponseRecived = onPerzResponseRecived
        )

    }
}

/**
 * Top-level, reassignable LazyListScope extension that adds one unkeyed item: an offer-card
 * loading placeholder in a Column aligned to the top.
 */
var loadingItem: LazyListScope.() -> Unit = {
    item {
        Column(
            verticalArrangement = Arrangement.Top
        ) {
            OfferCardLoadingView()
        }
    }
}
