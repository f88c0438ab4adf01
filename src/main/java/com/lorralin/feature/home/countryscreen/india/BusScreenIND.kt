/*
 * Builds the bus home screen on top of HomeScreenCommon. initUi obtains a HomeViewModel from
 * homeViewModelFactory, passes it with a BusHomeEventProvider and the onHomeAction callback to
 * initMembers, and then calls displayComponents with the bus personalization type.
 * displayComponents lays out one lazy column. Its first item is the bus SearchWidget, bound to the
 * view model's source, destination and date. One HomeUIStateView follows for each entry of
 * homeUiState, or a single LoadingCard while that list is empty. Card clicks scroll the shared
 * list state and forward to the view model, and offer texts go to the caller's snackbar handler.
 */
package com.lorralin.feature.home.countryscreen.india

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import com.belvalix.rubi.common.gems.util.BusinessUnit
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.core.entities.common.HomePageVideoData
import com.lorralin.core.entities.home.AbstractPersonalizedData
import com.lorralin.core.entities.home.PersonalizedModel
import com.lorralin.core.entities.home.WomenHomePageData
import com.lorralin.core.network.home.PersonalizationDataType
import com.lorralin.core.uistate.home.HomeAction
import com.lorralin.core.uistate.womentoggle.ui.SnackBarUndoState
import com.lorralin.core.utils.Constants
import com.lorralin.feature.home.HomeViewModel
import com.lorralin.feature.home.components.LoadingCard
import com.lorralin.feature.home.components.SearchWidget
import com.lorralin.feature.home.countryscreen.common.HomeScreenCommon
import com.lorralin.feature.home.events.BaseEventProvider
import com.lorralin.feature.home.events.BusHomeEventProvider
import kotlinx.coroutines.launch

/**
 * Supplies the bus-specific parts of HomeScreenCommon: the personalization type and the two
 * composables that override the shared ones.
 */
class BusScreenIND : HomeScreenCommon() {

    /**
     * Reports BUS_PERZ as this screen's personalization type. initUi passes the same constant to
     * displayComponents directly instead of reading this property.
     */
    override val dataType: PersonalizationDataType
        get() = PersonalizationDataType.BUS_PERZ

    /**
     * Builds the screen from the view model and the callbacks it is given. The search widget reads
     * the view model's current source, destination and date, and each card item observes its own
     * entry of homeUiState. Most callbacks are passed straight through to HomeUIStateView, and
     * some are wrapped so a click also scrolls the list.
     */
    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    override fun displayComponents(
        myBookingAction: () -> Unit,
        onPerzDataReceived: ((List<AbstractPersonalizedData>) -> Unit)?,
        viewModel: HomeViewModel,
        eventProvider: BaseEventProvider,
        dataType: PersonalizationDataType,
        selfHelpAction: () -> Unit,
        onRefresh: (() -> Unit)?,
        onPerzHomeVideoDataReceived: ((HomePageVideoData) -> Unit),
        onSearchTextChanged: ((String) -> Unit)?,
        pageIndex: Int,
        onPageLoaded: (() -> Unit)?,
        onDestinationSelected: ((String) -> Unit)?,
        searchWidgetAnimation: PersonalizedModel.SearchWidgetAnimation?,
        onWomenDataReceived: ((WomenHomePageData) -> Unit)?,
        onOfferSnackBar: ((Int, String) -> Unit)?,
        snackBarUndoState: SnackBarUndoState?,
        isSearchVisible: Boolean,
        isLoading: Boolean,
        onReturnPromoBottomSheetClosed: () -> Unit,
        onPerzResponseRecived: ((Boolean) -> Unit),
    ) {
        val snackBarHostState = remember { SnackbarHostState() }
        val context = LocalContext.current
        val listState = rememberLazyListState()
        val coroutineScope = rememberCoroutineScope()

        val selfHelpOfferText = remember { mutableStateOf("") }
        // Holds the latest value reported by HomeUIStateView's onSelectedOffer. It is remembered,
        // so it survives recomposition of this composable.
        val promoApplyBtnFlag = remember {
            mutableStateOf(false)
        }

        // This check runs during composition, so onPageLoaded fires on every recomposition while
        // pageIndex is above 2. It fires for 3 but not for 0, 1 or 2. initUi passes 0, so on that
        // path it never fires.
        if (pageIndex > 2){
            onPageLoaded?.invoke()
        }

        // The Box fills the available height, which gives the LazyColumn a bounded height to lay
        // out and scroll in. listState is shared with the card callbacks below so they can scroll
        // this same list.
        Box(modifier = Modifier.fillMaxHeight()) {
            LazyColumn(
                modifier = Modifier
                    .background(RColor.BACKGROUND.color),
                state = listState,
            ) {
                // Keyed "SearchWidget" and declared first, so it stays at list index 0. Scrolling
                // to index 0 from the card callbacks brings this widget back into view.
                item("SearchWidget") {
                    // updateLocation drops a null cityData, so only a non-null city reaches
                    // updateSrcDstLocation. headerSlot and topSection both render the search
                    // animation from searchWidgetAnimation and pass on the height, the
                    // isLandlordEnable flag and the caller tag that SearchWidget gives them.
                    SearchWidget(
                        unit = BusinessUnit.BUS,
                        selectedSrc = viewModel.selectedSrc.value,
                        selectedDst = viewModel.selectedDst.value,
                        selectedDate = viewModel.selectedDate,
                        updateLocation = { requestType, cityData -> cityData?.let { viewModel.updateSrcDstLocation(requestType, it) } },
                        getLocation = viewModel::getSrcDstLocation,
                        swapLocation = viewModel::swapLocation,
                        headerSlot = { height, isLandlordEnable ->
                            GetSearchLottieAnimationUpper(
                                searchWidgetAnimation,
                                viewModel,
                                height,
                                isLandlordEnable
                            )
                        },
                        topSection = { isLandlordEnable, callfrom ->
                            GetSearchLottieAnimationLower(
                                searchWidgetAnimation,
                                viewModel,
                                isLandlordEnable,
                                callfrom
                            )
                        },
                        eventProvider = eventProvider,
                        downtimeBannerData = viewModel.downtimeBannerSearch.value,

                        onShrinkChange = viewModel::isRefreshHomePage,
                        onSearchClick = viewModel::validateReturnDateOfJourneyData,
                        isFromCommonHome = false,
                        isHeaderVisible = true
                    )
                }

                // While homeUiState's list is empty, only a LoadingCard is shown. Once the list
                // has entries, each index becomes one item.
                if(homeUiState.value.isNotEmpty()) {
                    // Each item is keyed by its index. With three entries the keys are 0, 1 and 2,
                    // so a key follows position, not content.
                    items(
                        count = homeUiState.value.size,
                        key = { it },
                    ) {
                        // animateItemPlacement moves an item over 300 ms at linear speed when its
                        // placement in the list changes.
                        Box(
                            modifier = Modifier.animateItemPlacement(
                                tween(durationMillis = 300, easing = LinearEasing)
                            )
                        ) {
                            // Each entry is observed on its own with collectAsState, so a change
                            // in one entry recomposes only that item's content.
                            // showBusPassBottomSheet is collected inside every item and passed
                            // down as State.
                            val model =
                                homeUiState.value[it].collectAsState().value
                            val showBusPassBottomSheet =
                                viewModel.showBusPassBottomSheet.collectAsState()

                            // The item's onSnackBarText goes to onOfferSnackBar with the
                            // OFFER ordinal and the text. The caller's onSearchTextChanged is not
                            // used here.
                            HomeUIStateView(
                                index = it,
                                homeUIState = model,
                                viewModel = viewModel,
                                showBusPassBottomSheet = showBusPassBottomSheet,
                                myBookingAction = myBookingAction,
                                dataType = dataType,
                                topDestinationCardClick = {
                                    coroutineScope.launch {
                                        // The scroll runs in its own coroutine, so
                                        // viewModel.topDestinationCardClick is called right away
                                        // and does not wait for the scroll to finish.
                                        listState.animateScrollToItem(0)
                                    }
                                    viewModel.topDestinationCardClick(
                                        topDestinationsData = it,
                                        context = context,
                                        eventProvider = eventProvider
                                    )
                                },

                                preferredRoutesOrPreviouslyBookedCardClick = {
                                    coroutineScope.launch {
                                        // As with the top destination card, the view model call
                                        // here starts without waiting for the scroll back to the
                                        // search widget.
                                        listState.animateScrollToItem(0)
                                    }
                                    viewModel.preferredRoutesOrPreviouslyBookedCardClick(
                                        data = it,
                                        context = context,
                                        eventProvider = eventProvider
                                    )
                                },

                                onCancelledAction = selfHelpAction,
                                onReturnPromo = onRefresh,
                                onHomeListData = onPerzDataReceived,
                                onPerzHomeVideoDataReceived = onPerzHomeVideoDataReceived,
                                onFilterClickAction = null,
                                onSnackBarText = {
                                    onOfferSnackBar?.invoke(
                                        Constants.SNACKBAR_STATE.OFFER.ordinal,
                                        it
                                    )
                                },
                                onSelectedOffer = {
                                    promoApplyBtnFlag .value = it
                                },
                                onFestiveOfferCount = {
                                    coroutineScope.launch {
                                        // Scrolls to the index the offer card reports. The
                                        // SearchWidget occupies index 0, so entry n of homeUiState
                                        // sits at list index n + 1. For example, entry 2 is at
                                        // index 3.
                                        listState.animateScrollToItem(it)
                                    }
                                },
                                onPerzResponseRecived = onPerzResponseRecived,
                                eventProvider = eventProvider,
                                lazyState = listState
                            )
                        }
                    }
                }
                else {
                    // Keyed "LoadingCard" and shown only while homeUiState's list is empty. It is
                    // replaced by the entries once they arrive.
                    item("LoadingCard") {
                        LoadingCard()
                    }
                }
            }
        }
    }

    /**
     * Entry point for this screen. viewModel() returns the HomeViewModel held by the current
     * ViewModelStoreOwner and creates it with homeViewModelFactory only when none exists, so
     * recompositions reuse one instance. Within each composition, initMembers runs before
     * displayComponents builds the list.
     */
    @Composable
    override fun initUi(
        myBookingAction: () -> Unit,
        onPerzDataReceived: ((List<AbstractPersonalizedData>) -> Unit)?,
        selfHelpAction: () -> Unit,
        onRefresh: (() -> Unit)?,
        onPerzHomeVideoDataReceived: ((HomePageVideoData) -> Unit),
        onSearchTextChanged: ((String) -> Unit)?,
        onPageChanged: ((Int) -> Unit)?,
        onPageLoaded: (() -> Unit)?,
        onDestinationSelected: ((String) -> Unit)?,
        searchWidgetAnimation: PersonalizedModel.SearchWidgetAnimation?,
        onWomenDataReceived: ((WomenHomePageData) -> Unit)?,
        onOfferSnackBar: ((Int, String) -> Unit)?,
        snackBarUndoState: SnackBarUndoState?,
        onHomeAction: ((HomeAction) -> Unit)?,
        isSearchVisible: Boolean,
        isLoading: Boolean,
        onReturnPromoBottomSheetClosed: () -> Unit,
        onPerzResponseRecived: ((Boolean) -> Unit)
    ) {
        val viewModel: HomeViewModel = viewModel(
            factory = homeViewModelFactory
        )

        // onHomeAction reaches only initMembers, because displayComponents has no parameter for
        // it. onPageChanged is not passed on anywhere in this method.
        initMembers(
            homeEventProvider = BusHomeEventProvider(),
            viewModel = viewModel,
            onHomeAction = onHomeAction,
        )

        // displayComponents receives a new BusHomeEventProvider instance, separate from the one
        // given to initMembers. It also gets pageIndex 0 and a null onDestinationSelected.
        displayComponents(
            myBookingAction = myBookingAction,
            onPerzDataReceived = onPerzDataReceived,
            viewModel = viewModel,
            eventProvider = BusHomeEventProvider(),
            dataType = PersonalizationDataType.BUS_PERZ,
            selfHelpAction = selfHelpAction,
            onRefresh = onRefresh,
            onPerzHomeVideoDataReceived = onPerzHomeVideoDataReceived,
            onSearchTextChanged = onSearchTextChanged,
            pageIndex = 0,
            onPageLoaded = onPageLoaded,
            onDestinationSelected = null,
            searchWidgetAnimation = searchWidgetAnimation,
            onWomenDataReceived = onWomenDataReceived,
            onOfferSnackBar = onOfferSnackBar,
            snackBarUndoState = snackBarUndoState,
            isSearchVisible = isSearchVisible,
            isLoading = isLoading,
            onReturnPromoBottomSheetClosed = onReturnPromoBottomSheetClosed,
            onPerzResponseRecived = onPerzResponseRecived
        )
    }
}
