/*
 * Renders the bus home screen as one scrolling list. initUi gets the HomeViewModel from
 * homeViewModelFactory, passes it with a BusHomeEventProvider to initMembers, and then calls
 * displayComponents. displayComponents builds a LazyColumn with the search widget first, followed
 * by either one empty loading item or one item for each entry in the inherited homeUiState. Each
 * entry is a flow that is collected on its own. Clicks on destination and route cards animate the
 * shared list state back to index 0 and hand the click to the view model.
 */
package com.lorralin.feature.home.countryscreen.cambodia

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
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
import com.lorralin.feature.home.HomeViewModel
import com.lorralin.feature.home.components.SearchWidget
import com.lorralin.feature.home.countryscreen.common.HomeScreenCommon
import com.lorralin.feature.home.events.BaseEventProvider
import com.lorralin.feature.home.events.BusHomeEventProvider
import kotlinx.coroutines.launch

/**
 * Bus variant of HomeScreenCommon: it supplies the BUS_PERZ personalization type, bus event
 * providers and the bus search widget, and lays out the home cards in its own list.
 */
class BusScreenKHM : HomeScreenCommon() {
    /**
     * Builds the list from the view model and homeUiState. Of the parameters, only those forwarded
     * to SearchWidget or HomeUIStateView, plus scrollPosition and onScrolledPastThreshold, affect
     * what is shown here.
     */
    @Composable
    override fun displayComponents(
        myBookingAction: () -> Unit,
        onPerzDataReceived: ((List<AbstractPersonalizedData>) -> Unit)?,
        viewModel: HomeViewModel,
        eventProvider: BaseEventProvider,
        dataType: PersonalizationDataType,
        selfHelpAction: () -> Unit,
        onExtraAction: (() -> Unit)?,
        onPerzHomeVideoDataReceived: (HomePageVideoData) -> Unit,
        onSearchQueryChanged: ((String) -> Unit)?,
        scrollPosition: Int,
        onScrolledPastThreshold: (() -> Unit)?,
        onLocationSelected: ((String) -> Unit)?,
        searchWidgetAnimation: PersonalizedModel.SearchWidgetAnimation?,
        onWomenHomePageData: ((WomenHomePageData) -> Unit)?,
        onOfferClick: ((Int, String) -> Unit)?,
        snackBarUndoState: SnackBarUndoState?,
        showTopBanner: Boolean,
        showOffers: Boolean,
        onReturnPromoBottomSheetClosed: () -> Unit,
        onPerzResponseRecived: (Boolean) -> Unit
    ) {
        // The context is captured once so the card click lambdas can pass it to the view model.
        val context = LocalContext.current
        // One list state is shared by the LazyColumn, the scroll-to-top clicks and each
        // HomeUIStateView, so they all read and move the same scroll position.
        val listState = rememberLazyListState()
        // Click callbacks are not suspend functions, so they need this composition-bound scope to
        // run animateScrollToItem. The scope is cancelled when this composable leaves the
        // composition.
        val scope = rememberCoroutineScope()
        // This check runs on every recomposition, not once, so with scrollPosition 3 the callback
        // fires each time the screen recomposes. initUi passes 0, and since 0 > 2 is false, it
        // never fires on that path.
        if (scrollPosition > 2)
            onScrolledPastThreshold?.invoke()
        // The box fills the available height and pins the list to the top-left corner.
        Box(modifier = Modifier.fillMaxHeight(), contentAlignment = Alignment.TopStart) {
            LazyColumn(
                modifier = Modifier
                    .background(color = RColor.BACKGROUND.color),
                state = listState
            ) {
                // A fixed string key keeps the search widget as item 0, which is the target of the
                // scroll-to-top calls. It cannot clash with the integer keys used for the cards
                // below.
                item(key = "SearchWidget") {
                    // updateLocation only reaches the view model when cityData is non-null.
                    // Source, destination and the downtime banner are read as plain .value
                    // snapshots, so this item shows them as of the latest recomposition. Both
                    // animation slots draw from the same searchWidgetAnimation.
                    SearchWidget(
                        unit = BusinessUnit.BUS,
                        updateLocation = { requestType, cityData -> cityData?.let { viewModel.updateSrcDstLocation(requestType, it) } },
                        selectedSrc = viewModel.selectedSrc.value,
                        selectedDst = viewModel.selectedDst.value,
                        selectedDate = viewModel.selectedDate,
                        getLocation = viewModel::getSrcDstLocation,
                        swapLocation = viewModel::swapLocation,
                        headerSlot = { onBottom, isVisible ->
                            GetSearchLottieAnimationUpper(
                                searchWidgetAnimation,
                                viewModel,
                                onBottom,
                                isVisible
                            )
                        },
                        topSection = { bottomOffer, modifier ->
                            GetSearchLottieAnimationLower(
                                searchWidgetAnimation,
                                viewModel,
                                bottomOffer,
                                modifier
                            )
                        },
                        eventProvider = eventProvider,
                        downtimeBannerData = viewModel.downtimeBannerSearch.value,
                        isFromCommonHome = false,
                        onShrinkChange = viewModel::isRefreshHomePage,
                        onSearchClick = viewModel::validateReturnDateOfJourneyData
                    )
                }

                // Until homeUiState has entries, the list holds only the search widget and one
                // item whose content is empty.
                if (homeUiState.value.isEmpty()) {
                    item(key = "LoadingCard") {
                    }
                } else {
                    // Keys are the positions themselves. For example, three states give keys 0, 1
                    // and 2, so an item's identity follows its index rather than its content.
                    items(homeUiState.value.size, key = { it }) {
                        // When an item's placement changes, it animates over 300 ms with linear
                        // easing.
                        Box(
                            modifier = Modifier
                                .animateItemPlacement(
                                    animationSpec = tween(
                                        durationMillis = 300,
                                        easing = LinearEasing
                                    )
                                ),
                        ) {
                            // Each element is collected on its own, so an update to one card's
                            // flow recomposes that item without touching the others.
                            val uiState = homeUiState.value[it].collectAsState().value
                            // The bus pass sheet flow is collected inside every item, and the
                            // resulting State object is passed down rather than its value.
                            val busPassState = viewModel.showBusPassBottomSheet.collectAsState()
                            // Both card click handlers launch the scroll to index 0 and then call
                            // the view model straight away. The view model call does not wait for
                            // the animation to finish.
                            HomeUIStateView(
                                index = it,
                                homeUIState = uiState,
                                viewModel = viewModel,
                                showBusPassBottomSheet = busPassState,
                                myBookingAction = myBookingAction,
                                dataType = dataType,
                                topDestinationCardClick = { selectedTopDestination ->
                                    scope.launch {
                                        // Scroll back to the top smoothly
                                        listState.animateScrollToItem(index = 0)
                                    }
                                    viewModel.topDestinationCardClick(
                                        selectedTopDestination,
                                        context,
                                        eventProvider
                                    )
                                },
                                preferredRoutesOrPreviouslyBookedCardClick = { selectedCard ->
                                    scope.launch {
                                        // Scroll back to the top smoothly
                                        listState.animateScrollToItem(index = 0)
                                    }
                                    viewModel.preferredRoutesOrPreviouslyBookedCardClick(
                                        selectedCard,
                                        context,
                                        eventProvider
                                    )
                                },
                                onHomeListData = onPerzDataReceived,
                                eventProvider = eventProvider,
                                lazyState = listState,
                                onPerzResponseRecived = onPerzResponseRecived

                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Always BUS_PERZ. initUi also passes this same constant directly to displayComponents.
     */
    override val dataType get() = PersonalizationDataType.BUS_PERZ

    /**
     * Entry point for the screen: it resolves the view model, sets up the shared members, then
     * draws the list, in that order on every composition.
     */
    @Composable
    override fun initUi(
        myBookingAction: () -> Unit,
        onPerzDataReceived: ((List<AbstractPersonalizedData>) -> Unit)?,
        selfHelpAction: () -> Unit,
        onExtraAction: (() -> Unit)?,
        onPerzHomeVideoDataReceived: (HomePageVideoData) -> Unit,
        onSearchQueryChanged: ((String) -> Unit)?,
        onScrollIndexChanged: ((Int) -> Unit)?,
        onScrolledPastThreshold: (() -> Unit)?,
        onLocationSelected: ((String) -> Unit)?,
        searchWidgetAnimation: PersonalizedModel.SearchWidgetAnimation?,
        onWomenHomePageData: ((WomenHomePageData) -> Unit)?,
        onOfferClick: ((Int, String) -> Unit)?,
        snackBarUndoState: SnackBarUndoState?,
        onHomeAction: ((HomeAction) -> Unit)?,
        showTopBanner: Boolean,
        showOffers: Boolean,
        onReturnPromoBottomSheetClosed: () -> Unit,
        onPerzResponseRecived: (Boolean) -> Unit
    ) {
        // viewModel() is scoped to the current ViewModelStoreOwner, so recompositions get the same
        // instance back. The factory is used only when that instance is first created.
        val viewModel: HomeViewModel = viewModel(factory = homeViewModelFactory)
        // A new BusHomeEventProvider is built on each composition. It is a different object from
        // the one later passed to displayComponents.
        initMembers(
            homeEventProvider = BusHomeEventProvider(),
            viewModel = viewModel,
            onHomeAction = onHomeAction
        )
        // scrollPosition is fixed at 0 and onLocationSelected at null, so on this path the
        // threshold callback is never triggered from displayComponents.
        displayComponents(
            myBookingAction = myBookingAction,
            onPerzDataReceived = onPerzDataReceived,
            viewModel = viewModel,
            eventProvider = BusHomeEventProvider(),
            dataType = PersonalizationDataType.BUS_PERZ,
            selfHelpAction = selfHelpAction,
            onExtraAction = onExtraAction,
            onPerzHomeVideoDataReceived = onPerzHomeVideoDataReceived,
            onSearchQueryChanged = onSearchQueryChanged,
            scrollPosition = 0,
            onScrolledPastThreshold = onScrolledPastThreshold,
            onLocationSelected = null,
            searchWidgetAnimation = searchWidgetAnimation,
            onWomenHomePageData = onWomenHomePageData,
            onOfferClick = onOfferClick,
            snackBarUndoState = snackBarUndoState,
            showTopBanner = showTopBanner,
            showOffers = showOffers,
            onReturnPromoBottomSheetClosed = onReturnPromoBottomSheetClosed,
            onPerzResponseRecived = onPerzResponseRecived
        )
    }
}
