/*
 * Renders the bus home screen as a scrolling list. initUi gets a HomeViewModel from the current
 * ViewModelStoreOwner, sets up the inherited members with it, and hands it to displayComponents.
 * displayComponents places a search widget first, then one row per StateFlow in the inherited
 * homeUiState list, or a single loading card while that list is empty. Each row collects its own
 * flow and passes the current HomeUIState to HomeUIStateView, which draws voucher reminders and
 * What's New cards and forwards video data here, and hands every other state to the
 * HomeScreenCommon rendering. Clicks on top-destination and preferred-route cards scroll the list
 * back to its first item before the view model handles them.
 */
package com.lorralin.feature.home.countryscreen.latam

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import com.belvalix.rubi.common.gems.util.BusinessUnit
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.core.entities.common.HomePageVideoData
import com.lorralin.core.entities.home.AbstractPersonalizedData
import com.lorralin.core.entities.home.CrossSellCardData
import com.lorralin.core.entities.home.PersonalizedModel
import com.lorralin.core.entities.home.PreferredRoutesOrPreviouslyBookedData
import com.lorralin.core.entities.home.TopDestinationsData
import com.lorralin.core.entities.home.WomenHomePageData
import com.lorralin.core.network.home.PersonalizationDataType
import com.lorralin.core.resource.R
import com.lorralin.core.uistate.GenericUIState
import com.lorralin.core.uistate.home.HomeAction
import com.lorralin.core.uistate.womentoggle.ui.SnackBarUndoState
import com.lorralin.core.utils.AppUtils
import com.lorralin.feature.home.HomeViewModel
import com.lorralin.feature.home.components.LoadingCard
import com.lorralin.feature.home.components.PaymentReminderComponent
import com.lorralin.feature.home.components.SearchWidgetV2
import com.lorralin.feature.home.components.WhatsNewCard
import com.lorralin.feature.home.countryscreen.common.HomeScreenCommon
import com.lorralin.feature.home.events.BaseEventProvider
import com.lorralin.feature.home.events.BusHomeEventProvider
import com.lorralin.feature.home.model.BusPassBottomSheetModel
import com.lorralin.feature.home.uiState.HomeUIState
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * Extends the home screen base class and overrides how states are drawn, how the list is built and
 * how the screen is started.
 */
class BusScreenLATAM() : HomeScreenCommon() {
    /**
     * Fixed to BUS_PERZ; initUi passes the same constant to displayComponents directly rather than
     * reading this property.
     */
    override val dataType: PersonalizationDataType
        get() = PersonalizationDataType.BUS_PERZ

    /**
     * Chooses a rendering for each HomeUIState subtype; position is used here to look up the
     * matching view model item for the voucher and What's New cards, and is passed on to the base
     * class otherwise.
     */
    @Composable
    override fun HomeUIStateView(
        position: Int,
        homeUIState: HomeUIState,
        viewModel: HomeViewModel,
        showBusPassBottomSheet: State<BusPassBottomSheetModel>,
        myBookingAction: () -> Unit,
        dataType: PersonalizationDataType?,
        topDestinationCardClick: (TopDestinationsData) -> Unit,
        preferredRoutesOrPreviouslyBookedCardClick: (PreferredRoutesOrPreviouslyBookedData) -> Unit,
        onPersonalizedDataReceived: ((List<AbstractPersonalizedData>) -> Unit)?,
        onBannerClick: (() -> Unit)?,
        onSearchClick: (() -> Unit)?,
        eventProvider: BaseEventProvider,
        lazyState: LazyListState,
        onTextChanged: ((String) -> Unit)?,
        onHomePageVideoDataReceived: ((HomePageVideoData) -> Unit)?,
        onStringAction: ((String) -> Unit)?,
        onBooleanAction: ((Boolean) -> Unit)?,
        onSourceSelected: ((String) -> Unit)?,
        onIntAction: ((Int) -> Unit)?,
        onNoArgAction: (() -> Unit)?,
        onWomenHomePageDataReceived: ((WomenHomePageData) -> Unit)?,
        onPerzResponseRecived: ((Boolean) -> Unit),
        onCrossSellCardClick: ((CrossSellCardData) -> Unit)?
    ) {
        val context = LocalContext.current
        val coroutineScope = rememberCoroutineScope()
        // Only three subtypes are handled in this class; every other subtype falls to the else
        // branch, so a new subtype gets whatever the base class draws for it.
        when (homeUIState) {

            is HomeUIState.VoucherReminder ->{
                // The voucher card is drawn only while the view model's showVoucherCard flag is
                // true; when it is false this row composes nothing.
                if (viewModel.showVoucherCard.value) {
                    PaymentReminderComponent(
                        homeUIState.uiState,eventProvider, viewModel, viewModel.getItemByPosition(homeUIState, position)
                    )
                }
            }

            is HomeUIState.HomePageVideo ->{
                // Video data is not drawn here: on a Success state the payload is cast to
                // HomePageVideoData and handed to the callback, and any other state produces
                // nothing.
                val uiState = homeUIState.uiState
                if (uiState is GenericUIState.Success<*>) {
                    // The callback runs during composition, so it is called again each time this
                    // row recomposes with a Success state; the cast throws if the payload is of
                    // another type.
                    onHomePageVideoDataReceived?.invoke(uiState.successData as HomePageVideoData)
                }
            }

            is HomeUIState.WhatsNew -> {
                // Card size is fixed at 296 by 184 dp for this screen.
                WhatsNewCard(
                    uiState = homeUIState.uiState,
                    eventProvider,
                    viewModel.getItemByPosition(homeUIState, position),
                            cardWidth = 296.dp,
                    cardHeight = 184.dp
                )
            }

            else  -> {
                // The two card clicks go to the caller's handlers, which scroll to the top first,
                // and onSourceSelected is passed as null; every other callback is forwarded
                // unchanged.
                super.HomeUIStateView(
                    position,
                    homeUIState,
                    viewModel,
                    showBusPassBottomSheet,
                    myBookingAction,
                    dataType,
                    topDestinationCardClick,
                    preferredRoutesOrPreviouslyBookedCardClick,
                    onPersonalizedDataReceived,
                    onBannerClick,
                    onSearchClick,
                    eventProvider,
                    lazyState,
                    onTextChanged,
                    onHomePageVideoDataReceived,
                    onStringAction,
                    onBooleanAction,
                    null,
                    onIntAction,
                    onNoArgAction,
                    onWomenHomePageDataReceived,
                    onPerzResponseRecived, onCrossSellCardClick,
                )
            }

        }
    }

    /**
     * Builds the search widget and one row per home state inside a lazy column, whose scroll state
     * is remembered here and shared with every row's card-click handlers.
     */
    @Composable
    override fun displayComponents(
        myBookingAction: () -> Unit,
        onPersonalizedDataReceived: ((List<AbstractPersonalizedData>) -> Unit)?,
        viewModel: HomeViewModel,
        eventProvider: BaseEventProvider,
        dataType: PersonalizationDataType,
        selfHelpAction: () -> Unit,
        onBannerClick: (() -> Unit)?,
        onPerzHomeVideoDataReceived: (HomePageVideoData) -> Unit,
        onTextReceived: ((String) -> Unit)?,
        cardCount: Int,
        onCardsOverflow: (() -> Unit)?,
        onSearchUpdate: ((String) -> Unit)?,
        animation: PersonalizedModel.SearchWidgetAnimation?,
        onWomenHomePageDataReceived: ((WomenHomePageData) -> Unit)?,
        onSelected: ((Int, String) -> Unit)?,
        snackBarUndoState : SnackBarUndoState?,
        showReturnPromo: Boolean,
        showOffers: Boolean,
        onReturnPromoBottomSheetClosed : () -> Unit,
        onPerzResponseRecived: (Boolean) -> Unit,
    ) {
        val context = LocalContext.current
        // The card-click lambdas below scroll this state, and it is also passed down to each row.
        val lazyState = rememberLazyListState()
        val coroutineScope = rememberCoroutineScope()
        // Fires the overflow callback only when more than two cards are reported: 3 triggers it, 2
        // does not. It runs during composition, so it fires again on each recomposition while the
        // count stays above 2.
        if (cardCount > 2) {
            onCardsOverflow?.invoke()
        }
        Box(
            modifier = Modifier.fillMaxHeight(),
            contentAlignment = Alignment.TopStart,
        ) {
            LazyColumn(
                state = lazyState,
                modifier = Modifier.background(RColor.BACKGROUND.color)
            ) {
                // The fixed key keeps the search widget as the first item, index 0, which is where
                // the card-click handlers scroll back to.
                item(key = "SearchWidget") {
                    // updateLocation ignores a null city, so the view model is only updated when a
                    // city was chosen; the header slot forwards the value it receives from the
                    // widget to the upper animation.
                    SearchWidgetV2(
                        unit = BusinessUnit.INTL_HOME,
                        updateLocation = { requestType, cityData -> cityData?.let { viewModel.updateSrcDstLocation(requestType, it) } },
                        selectedSrc = viewModel.selectedSrc.value,
                        selectedDst = viewModel.selectedDst.value,
                        selectedDate = viewModel.selectedDate,
                        returnDate = viewModel.selectedReturnDate,
                        getLocation = viewModel::getSrcDstLocation,
                        swapLocation = viewModel::swapLocation,
                        eventProvider = eventProvider,
                        downtimeBannerData = viewModel.downtimeBannerSearch.value,
                        onToggleChange = viewModel::isRefreshHomePage,
                        isHeaderVisible = true,
                        headerText = AppUtils.getStringResource(R.string.rubi_search_header_text),
                        headerSubText = AppUtils.getStringResource(R.string.sub_text),
                        onSearchClick = viewModel::validateReturnDateOfJourneyData,
                        headerSlot = {
                            GetSearchLottieAnimationUpper(
                                animation, viewModel, it
                            )
                        },
                        contentSlot = {
                            GetSearchLottieAnimationLower(
                                animation, viewModel
                            )
                        },
                        isFromCommonHome = false,

                    )
                }
                // The cast is unchecked for the element type, so it fails at once only if the
                // value is not a List; an element of another type fails later, when it is used as
                // a StateFlow.
                val items = homeUiState.value as List<StateFlow<HomeUIState>>

                // While no rows exist yet, a single loading card takes the place of the list.
                if (items.isEmpty()) {
                    item(
                        key = "LoadingCard",
                        content = {
                            LoadingCard(false)
                        }
                    )
                } else {
                    val itemsData: List<StateFlow<HomeUIState>> = homeUiState.value as List<StateFlow<HomeUIState>>
                    // Rows are keyed by index, so keys are always 0 to size minus 1 and a row that
                    // moves to a new index is treated as a new item; each row animates position
                    // changes over 300 ms with linear easing.
                    items(items.size,
                        key = { it }) { index ->
                        Box(
                            modifier = Modifier.animateItemPlacement(tween(300, easing = LinearEasing)),
                            contentAlignment = Alignment.TopStart
                        ) {
                            val flowData = itemsData[index]
                            // Each row collects its own flow, so an emission on one row's
                            // StateFlow recomposes only that row.
                            val homeUIState:HomeUIState = flowData.collectAsState().value
                            // The bottom sheet state is passed down as a State rather than a
                            // value, so HomeUIStateView reads the current value when it needs it.
                            val showBusPassBottomSheet = viewModel.showBusPassBottomSheet.collectAsState()

                            // The two unnamed lambdas fill the topDestinationCardClick and
                            // preferredRoutesOrPreviouslyBookedCardClick positions; parameters not
                            // named here take the defaults from the overridden declaration.
                            HomeUIStateView(
                                position = index,
                                homeUIState = homeUIState,
                                viewModel = viewModel,
                                showBusPassBottomSheet = showBusPassBottomSheet,
                                myBookingAction = myBookingAction,
                                dataType = dataType,
                                {
                                    // The scroll is launched and not awaited, so the view model
                                    // handles the click while the list is still animating back to
                                    // the search widget.
                                    coroutineScope.launch { lazyState.animateScrollToItem(0) }
                                    viewModel.topDestinationCardClick(it, context, eventProvider)
                                },
                                {
                                    // Same ordering as above: the scroll to the top is started,
                                    // then the click is handled immediately.
                                    coroutineScope.launch { lazyState.animateScrollToItem(0) }
                                    viewModel.preferredRoutesOrPreviouslyBookedCardClick(it, context, eventProvider)
                                },
                                onPersonalizedDataReceived,
                                eventProvider = eventProvider,
                                lazyState = lazyState,
                                onHomePageVideoDataReceived = onPerzHomeVideoDataReceived,
                                onPerzResponseRecived = onPerzResponseRecived,
                                onSourceSelected = null,
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Entry point for this screen: resolves the view model, sets up the inherited members, then
     * composes the list.
     */
    @Composable
    override fun initUi(
        myBookingAction: () -> Unit,
        onPersonalizedDataReceived: ((List<AbstractPersonalizedData>) -> Unit)?,
        selfHelpAction: () -> Unit,
        onBannerClick: (() -> Unit)?,
        onPerzHomeVideoDataReceived: (HomePageVideoData) -> Unit,
        onTextReceived: ((String) -> Unit)?,
        onItemIndexSelected: ((Int) -> Unit)?,
        onCardsOverflow: (() -> Unit)?,
        onSearchUpdate: ((String) -> Unit)?,
        animation: PersonalizedModel.SearchWidgetAnimation?,
        onWomenHomePageDataReceived: ((WomenHomePageData) -> Unit)?,
        onSelected: ((Int, String) -> Unit)?,
        snackBarUndoState : SnackBarUndoState?,
        onHomeAction: ((HomeAction) -> Unit)?,
        showReturnPromo: Boolean,
        showOffers: Boolean,
        onReturnPromoBottomSheetClosed : () -> Unit,
        onPerzResponseRecived: ((Boolean) -> Unit),
    ) {
        // Throws IllegalStateException with this message when composed without a
        // ViewModelStoreOwner, since the view model cannot be scoped otherwise.
        val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
            "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
        }
        // Uses the inherited factory; with the same owner this returns the same HomeViewModel
        // instance across recompositions.
        val viewModel: HomeViewModel = viewModel(viewModelStoreOwner,
            factory = homeViewModelFactory)
        // initMembers receives its own BusHomeEventProvider instance, together with the view model
        // and the home action callback.
        super.initMembers(
            homeEventProvider = BusHomeEventProvider(),
            viewModel = viewModel,
            onHomeAction= onHomeAction
        )
        // A second, separate BusHomeEventProvider instance goes to the list and its rows; it is
        // not remembered, so each recomposition of initUi creates a new one.
        val eventProvider = BusHomeEventProvider()
        // Passes cardCount as 0, so the overflow check in displayComponents does not fire from
        // this call, and passes onSearchUpdate as null.
        displayComponents(
            myBookingAction,
            onPersonalizedDataReceived,
            viewModel = viewModel,
            eventProvider = eventProvider,
            dataType = PersonalizationDataType.BUS_PERZ,
            selfHelpAction = selfHelpAction,
            onBannerClick = onBannerClick,
            onPerzHomeVideoDataReceived = onPerzHomeVideoDataReceived,
            onTextReceived = onTextReceived,
            cardCount = 0,
            onCardsOverflow= onCardsOverflow, onSearchUpdate = null, animation = animation, onSelected = onSelected, showReturnPromo = showReturnPromo, showOffers = showOffers, onReturnPromoBottomSheetClosed = onReturnPromoBottomSheetClosed, onWomenHomePageDataReceived = onWomenHomePageDataReceived, snackBarUndoState = snackBarUndoState, onPerzResponseRecived = onPerzResponseRecived
        )
    }
}
