/*
 * Builds the common home screen: a lazy list with a search widget on top, followed by personalized
 * cards that come from a HomeViewModel made through a top-level factory for the COMMON_PERZ
 * personalization type. On first composition the screen asks the model for cached data, then fresh
 * personalized data and the search widget values, and then sends a home load event. Each list
 * entry is a StateFlow of HomeUIState that is collected on its own, and HomeUIStateView turns it
 * into the matching card. One shared CommonHomeEventProvider goes to the search widget, every card
 * and the bottom snackbar overlay.
 */
package com.lorralin.feature.home

import android.annotation.SuppressLint
import android.content.Context
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.viewModel
import com.belvalix.rubi.common.gems.util.BusinessUnit
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.core.entities.home.AbstractPersonalizedData
import com.lorralin.core.entities.home.PreferredRoutesOrPreviouslyBookedData
import com.lorralin.core.entities.home.RecentSearchUnits
import com.lorralin.core.entities.home.ReturnTripData
import com.lorralin.core.entities.home.TopDestinationsData
import com.lorralin.core.entities.home.Verticals
import com.lorralin.core.network.home.PersonalizationDataType
import com.lorralin.core.network.home.Provider
import com.lorralin.core.uistate.GenericUIState
import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import com.lorralin.core.utils.communicator.CommunicatorValueProvider
import com.lorralin.feature.home.components.GarveVoComponentView
import com.lorralin.feature.home.components.GarveVoSnackbarComponentView
import com.lorralin.feature.home.components.FestiveCampaignComponent
import com.lorralin.feature.home.components.LoyaltyPassCareView
import com.lorralin.feature.home.components.OfferCard
import com.lorralin.feature.home.components.PNRWidget
import com.lorralin.feature.home.components.PreferredRoutesOrPreviouslyBookedComponent
import com.lorralin.feature.home.components.RTCTravelCardV2
import com.lorralin.feature.home.components.RatingHomeComponent
import com.lorralin.feature.home.components.RecentTripCardView
import com.lorralin.feature.home.components.ReturnTripCard
import com.lorralin.feature.home.components.SearchWidget
import com.lorralin.feature.home.components.TopDestinationsComponent
import com.lorralin.feature.home.components.UpcomingTripCardView
import com.lorralin.feature.home.components.WalletCard
import com.lorralin.feature.home.components.WhatsNewCard
import com.lorralin.feature.home.events.BaseEventProvider
import com.lorralin.feature.home.events.CommonHomeEventProvider
import com.lorralin.feature.home.uiState.HomeUIState
import com.lorralin.feature.home.uiState.RailsPnr
import com.lorralin.feature.home.uiState.ToolBarHomeModel
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * The same value builds the view model's use cases and is the default type in HomeUIStateView, so
 * data loading and card rendering use one personalization type.
 */
val commonPersonalizationType = PersonalizationDataType.COMMON_PERZ
/**
 * Ignores the requested class and always builds a HomeViewModel, with every dependency fetched
 * from Provider for commonPersonalizationType.
 */
val viewModelFactory = object : ViewModelProvider.Factory {
    // Needed because the concrete HomeViewModel is returned as the generic T.
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(aClass: Class<T>): T {
        return HomeViewModel(
            commonPersonalizationType,
            Provider.getDataFromAvailSourceUseCase(commonPersonalizationType),
            Provider.getPersonalizedDataUseCase(commonPersonalizationType),
            Provider.provideOfferRepo(commonPersonalizationType)
        ) as T
    }
}

/**
 * Top-level singleton, so the search widget, every card and the snackbar all report events through
 * this one instance.
 */
val commonHomeEventProvider = CommonHomeEventProvider()

val communicatorValueProvider: CommunicatorValueProvider =
    AppCommunicatorHelper.coreCommunicatorInstance

/**
 * pos is passed as a lambda, so the scroll index is read by the snackbar component when it needs
 * it, not when this wrapper composes.
 */
@Composable
fun GarveVoSnackBar(modifier: Modifier = Modifier, pos: () -> Int) {
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        GarveVoSnackbarComponentView(pos, commonHomeEventProvider)
    }
}

/**
 * The lint suppression covers reading `.value` of the model's state holders directly during
 * composition, as the search widget arguments do.
 */
@SuppressLint("StateFlowValueCalledInComposition")
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun CommonHomeScreen(
    context: Context = LocalContext.current,
    state: () -> LazyListState,
    myBookingAction: () -> Unit,
    topNavUpdates: (List<com.lorralin.core.entities.home.AbstractPersonalizedData>) -> Unit,
    homeScreenScrollPosition: (Int) -> Unit,
    model: HomeViewModel = viewModel(factory = viewModelFactory)
) {
    // Keyed on Unit, so the block runs once each time the screen enters composition and not on
    // recomposition. The calls run in this order, and the load event goes out only after the three
    // model calls return.
    LaunchedEffect(Unit) {
        model.fetchCachedPersonalizedData()
        model.fetchPersonalizedData()
        model.getSearchWidgetValues(context = context)
        commonHomeEventProvider.sendHomeLoadEvent()
    }
    // Collecting the outer list recomposes the screen when cards are added or removed. Changes
    // inside a single card are collected per item further down.
    val homeList = model.homeListData.collectAsState()
    // The caller owns the LazyListState, so the scroll position is kept outside this composable.
    val listState = state()
    HomeScreenLifeCycleComponent(model = model)
    // Reading firstVisibleItemIndex during composition subscribes to it. While scrolling, the
    // callback runs again each time the first visible index changes, for example from 0 to 1 when
    // the search widget scrolls off.
    homeScreenScrollPosition(listState.firstVisibleItemIndex)
    val coroutineScope = rememberCoroutineScope()
    // Captured for the preferred-routes click handler. It is kept separate from the context
    // parameter, which a caller may override.
    val localContext = LocalContext.current


    Box(modifier = Modifier.fillMaxHeight()) {
        LazyColumn(
            Modifier.background(RColor.BACKGROUND.color),
            state = listState,
        ) {
            // A fixed key keeps the search widget as item 0, which the card click handlers scroll
            // back to.
            item(key = "SearchWidget") {
                SearchWidget(
                    businessUnit = BusinessUnit.COMMON_HOME,
                    updateSrcDstLocationProvider = model::updateSrcDstLocation,
                    srcLocation = model.selectedSrc.value,
                    dstLocation = model.selectedDst.value,
                    selectedDate = model.selectedDate,
                    arrowClicked = model::getSrcDstLocation,
                    swapClicked = model::swapLocation,
                    searchClicked = model::getJourneyData,
                    eventProvider = commonHomeEventProvider
                )
            }
            // Until the model publishes cards, a single loading card appears below the search
            // widget instead of the list.
            if (homeList.value.isEmpty())
                item(key = "LoadingCard") { LoadingCard() }
            else
                items(
                    homeList.value.size,
                    key = { index -> index }
                ) { itemIndex ->
                    Box(modifier = Modifier.animateItemPlacement(tween(durationMillis = 300, easing = LinearEasing))) {
                        // Each element is cast to StateFlow<HomeUIState> and collected in its own
                        // item, so an update to one card recomposes only that item.
                        HomeUIStateView(
                            index = itemIndex,
                            homeUIState =
                            (homeList.value[itemIndex] as StateFlow<HomeUIState>).collectAsState().value,
                            offersReset = model::resetOffers,
                            offerVerticalSelected = model.offerVerticalInitialSelected,
                            returnTripCard = model::onClickOfReturnTripCard,
                            recentTripCard = model::onClickOfRecentSearch,
                            pnrCloseClicked = model::pnrCloseClicked,
                            rtcCardClicked = { model.refreshSearchWidgetData.value = true },
                            topDestinationCardClick = { coroutineScope.launch { listState.animateScrollToItem(0) }; model.topDestinationCardClick(it) },
                            preferredRoutesOrPreviouslyBookedCardClick = {
                                coroutineScope.launch {
                                    // Scrolls back to the search widget in the same way, then
                                    // hands the click to the model with the composition's context
                                    // and the shared event provider.
                                    listState.animateScrollToItem(
                                        0
                                    )
                                }; model.preferredRoutesOrPreviouslyBookedCardClick(
                                    it,
                                    localContext,
                                    commonHomeEventProvider
                                )
                            },
                            ratingCardClick = model::ratingCardClicked,
                            topNavUpdates = topNavUpdates,
                            myBookingAction = myBookingAction,
                            eventProvider = commonHomeEventProvider,
                            garveVoPosition = model::getGarveVoPos,
                            state = { listState }
                        )
                    }
                }
        }
        // Declared after the LazyColumn in the same Box, so it draws over the list at bottom-start
        // and reads the live first visible index through the lambda.
        GarveVoSnackBar(modifier = Modifier.align(Alignment.BottomStart), pos = { listState.firstVisibleItemIndex })
    }
}

/**
 * Maps one HomeUIState to its card. Most cards get the item index, while Wallet, LoyaltyPass and
 * FestiveCampaign do not. type defaults to the common personalization type used when the model is
 * built, and it is passed to the GarveVo and offer cards.
 */
@Composable
fun HomeUIStateView(
    index: Int,
    homeUIState: HomeUIState,
    offersReset: (Verticals) -> Unit,
    offerVerticalSelected: MutableState<Int>,
    type: PersonalizationDataType? = commonPersonalizationType,
    returnTripCard: (Context, ReturnTripData, BaseEventProvider) -> Unit,
    recentTripCard: (Context, RecentSearchUnits, BaseEventProvider) -> Unit,
    pnrCloseClicked: ((RailsPnr) -> Unit)? = null,
    rtcCardClicked: () -> Unit,
    topDestinationCardClick: (TopDestinationsData) -> Unit,
    preferredRoutesOrPreviouslyBookedCardClick: (PreferredRoutesOrPreviouslyBookedData) -> Unit,
    ratingCardClick: () -> Unit,
    topNavUpdates: ((List<AbstractPersonalizedData>) -> Unit)? = null,
    myBookingAction: () -> Unit,
    eventProvider: BaseEventProvider,
    garveVoPosition: () -> Int,
    state: () -> LazyListState
) {
    // A Toolbar state draws nothing. When topNavUpdates is given and the state is Success, it
    // casts successData to ToolBarHomeModel and forwards its toolbarItems, and it does this again
    // on every recomposition of the item. A toolbar that is not in Success, or any state subtype
    // not listed here, reaches the empty else branch and renders nothing inside its animated Box.
    when (homeUIState) {
        is HomeUIState.Toolbar -> if (topNavUpdates != null) if (homeUIState.uiState is GenericUIState.Success<*>) topNavUpdates(((homeUIState.uiState as GenericUIState.Success<*>).successData as ToolBarHomeModel).toolbarItems)
        is HomeUIState.UpcomingTrip -> UpcomingTripCardView(
            homeUIState.uiState,
            myBookingAction,
            eventProvider,
            index
        )

        is HomeUIState.RecentSearch -> RecentTripCardView(
            homeUIState.uiState,
            recentTripCard,
            eventProvider,
            index
        )

        is HomeUIState.ReturnTrip -> ReturnTripCard(
            homeUIState.uiState,
            returnTripCard,
            eventProvider,
            index
        )

        is HomeUIState.AddTech -> GarveVoComponentView(
            homeUIState.uiState,
            eventProvider,
            type,
            garveVoPosition,
            state, index
        )

        is HomeUIState.WhatsNew -> WhatsNewCard(homeUIState.uiState, eventProvider, index)
        is HomeUIState.Offers -> OfferCard(
            homeUIState.uiState,
            offersReset,
            offerVerticalSelected,
            type,
            eventProvider,
            index
        )

        is HomeUIState.RTCTravelV2 -> RTCTravelCardV2(
            homeUIState.uiState,
            rtcCardClicked,
            eventProvider,
            index
        )

        is HomeUIState.Wallet -> WalletCard(homeUIState.uiState, eventProvider)
        is HomeUIState.RailsPnrState -> PNRWidget(index, homeUIState.uiState, pnrCloseClicked)
        is HomeUIState.LoyaltyPass -> LoyaltyPassCareView(homeUIState.uiState, eventProvider)

        is HomeUIState.TopDestinations -> TopDestinationsComponent(
            homeUIState.uiState,
            topDestinationCardClick,
            eventProvider,
            index
        )

        is HomeUIState.PreferredRoutesOrPreviouslyBooked -> PreferredRoutesOrPreviouslyBookedComponent(
            homeUIState.uiState,
            preferredRoutesOrPreviouslyBookedCardClick,
            eventProvider,
            index
        )

        is HomeUIState.FestiveCampaign -> FestiveCampaignComponent(
            homeUIState.uiState,
            eventProvider
        )

        is HomeUIState.Rating -> RatingHomeComponent(
            homeUIState.uiState,
            eventProvider,
            { ratingCardClick() },
            index
        )
        else -> {}
    }
}
