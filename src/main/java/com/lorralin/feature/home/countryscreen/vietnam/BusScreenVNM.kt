/*
 * Draws the Vietnam bus home screen on top of HomeScreenCommon as one scrolling list. initUi
 * obtains the HomeViewModel, hands it and a bus event provider to the base class through
 * initMembers, and only then calls displayComponents. displayComponents puts the search widget
 * first, then one list item for each entry of the inherited homeUiState list, collecting each
 * entry's state separately. HomeUIStateView draws refund-status and voucher-reminder cards itself
 * and passes every other state to the base implementation. Top-destination and preferred-route
 * card clicks scroll the list back to the top and forward the card to the view model.
 */
package com.lorralin.feature.home.countryscreen.vietnam

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ExperimentalFoundationApi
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
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.common.gems.util.BusinessUnit
import com.lorralin.core.entities.common.HomePageVideoData
import com.lorralin.core.entities.home.AbstractPersonalizedData
import com.lorralin.core.entities.home.CrossSellCardData
import com.lorralin.core.entities.home.PersonalizedModel
import com.lorralin.core.entities.home.PreferredRoutesOrPreviouslyBookedData
import com.lorralin.core.entities.home.TopDestinationsData
import com.lorralin.core.entities.home.WomenHomePageData
import com.lorralin.core.network.home.PersonalizationDataType
import com.lorralin.core.uistate.home.HomeAction
import com.lorralin.core.uistate.womentoggle.ui.SnackBarUndoState
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import com.lorralin.feature.home.HomeViewModel
import com.lorralin.feature.home.components.PaymentReminderComponent
import com.lorralin.feature.home.components.RefundStatusCard
import com.lorralin.feature.home.components.SearchWidget
import com.lorralin.feature.home.countryscreen.common.HomeScreenCommon
import com.lorralin.feature.home.events.BaseEventProvider
import com.lorralin.feature.home.events.BusHomeEventProvider
import com.lorralin.feature.home.model.BusPassBottomSheetModel
import com.lorralin.feature.home.uiState.HomeUIState
import kotlinx.coroutines.launch

/**
 * Bus variant of the shared home screen: it changes the list layout, two card types and the click
 * handling, and leaves all other card rendering to HomeScreenCommon.
 */
class BusScreenVNM : HomeScreenCommon() {

    /**
     * Always reports bus personalization, the same value initUi passes to displayComponents.
     */
    override val dataType: PersonalizationDataType
        get() = PersonalizationDataType.BUS_PERZ

    /**
     * animateItemPlacement on each list item needs this opt-in.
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
        onPromoAction: (() -> Unit)?,
        onPerzHomeVideoDataReceived: ((HomePageVideoData) -> Unit),
        onTextClick: ((String) -> Unit)?,
        visibleCount: Int,
        onShowMore: (() -> Unit)?,
        onSearchTextClick: ((String) -> Unit)?,
        searchWidgetAnimation: PersonalizedModel.SearchWidgetAnimation?,
        onWomenClick: ((WomenHomePageData) -> Unit)?,
        onSnackBarAction: ((Int, String) -> Unit)?,
        snackBarUndoState: SnackBarUndoState?,
        isRefreshing: Boolean,
        isLoading: Boolean,
        onReturnPromoBottomSheetClosed: () -> Unit,
        onPerzResponseRecived: (Boolean) -> Unit
    ) {

        // The context is captured here rather than inside the click lambdas, because LocalContext
        // can only be read during composition.
        val context = LocalContext.current
        // The list state is shared by the LazyColumn and by the card click handlers, which use it
        // to scroll back to the first item.
        val lazyState = rememberLazyListState()
        // This scope belongs to this composition, so any scroll animation it launches is cancelled
        // when the screen leaves composition.
        val coroutineScope = rememberCoroutineScope()
        // This check runs on every composition, so onShowMore is called again each time while
        // visibleCount stays above 2. initUi passes 0, so that path never calls it.
        if (visibleCount > 2) {
            // Skipped silently when no show-more callback was given.
            onShowMore?.invoke()
        }


        // fillMaxHeight lets the list take the whole height available to the screen.
        Box(modifier = Modifier.fillMaxHeight()) {
            // The background colour is set on the list itself, so gaps between cards show the
            // theme background.
            LazyColumn(
                modifier = Modifier.background(RColor.BACKGROUND.color),
                state = lazyState
            ) {


                // A fixed key keeps the search widget's state tied to this item even when the
                // cards below it change.
                item(key = "SearchWidget") {

                    // The widget reads the selected source, destination and date from the view
                    // model. updateLocation ignores a null city, so a cancelled pick leaves the
                    // current selection as it is. Both animation slots draw the inherited search
                    // Lottie pieces from searchWidgetAnimation.
                    SearchWidget(
                        unit = BusinessUnit.BUS,
                        updateLocation = { requestType, cityData -> cityData?.let { viewModel.updateSrcDstLocation(requestType, it) } },
                        selectedSrc = viewModel.selectedSrc.value,
                        selectedDst = viewModel.selectedDst.value,
                        selectedDate = viewModel.selectedDate,
                        getLocation = viewModel::getSrcDstLocation,
                        swapLocation = viewModel::swapLocation,
                        headerSlot = { height, scrollUp ->
                            GetSearchLottieAnimationUpper(
                                searchWidgetAnimation,
                                viewModel,
                                height,
                                scrollUp
                            )
                        },
                        topSection = { scrollUp, indexLottie ->
                            GetSearchLottieAnimationLower(
                                searchWidgetAnimation,
                                viewModel,
                                scrollUp,
                                indexLottie
                            )
                        },
                        eventProvider = eventProvider,
                        downtimeBannerData = viewModel.downtimeBannerSearch.value,
                        onShrinkChange = viewModel::isRefreshHomePage,
                        onSearchClick = viewModel::validateReturnDateOfJourneyData
                    )


                }

                // With no UI states, the list holds only the search widget.
                if (homeUiState.value.isNotEmpty()) {
                    // Each key is the item's position, so a key stays with its index rather than
                    // with the card shown there. Placement changes animate over 300 ms with linear
                    // easing.
                    items(homeUiState.value.size, key = { it }) { index ->
                        Box(modifier = Modifier.animateItemPlacement(tween(300, easing = LinearEasing))) {

                            // Each entry is collected on its own, so a change to one card
                            // recomposes only that item and not the whole list.
                            val homeUIState = homeUiState.value[index].collectAsState()
                            // The bus-pass sheet state is collected once per item and passed down
                            // as a State object, so the card reads its current value when it
                            // draws.
                            val showBusPassBottomSheet =
                                viewModel.showBusPassBottomSheet.collectAsState()


                            // Parameters not named in this call take the default values from the
                            // base declaration. City selection is turned off by passing null.
                            HomeUIStateView(
                                index = index,
                                homeUIState = homeUIState.value,
                                viewModel = viewModel,
                                showBusPassBottomSheet = showBusPassBottomSheet,
                                myBookingAction,
                                dataType,
                                topDestinationCardClick = { items ->
                                    coroutineScope.launch {
                                        // The scroll is launched in its own coroutine and is not
                                        // awaited, so the view model handles the click right away
                                        // while the list animates back up to the search widget.
                                        lazyState.animateScrollToItem(0)
                                    }
                                    viewModel.topDestinationCardClick(
                                        items,
                                        context,
                                        eventProvider
                                    )
                                },
                                preferredRoutesOrPreviouslyBookedCardClick = { items ->
                                    coroutineScope.launch {
                                        // Same order as for top destinations: a scroll to the top
                                        // starts, and the view model gets the route card right
                                        // away without waiting for the scroll.
                                        lazyState.animateScrollToItem(0)
                                    }
                                    viewModel.preferredRoutesOrPreviouslyBookedCardClick(
                                        items,
                                        context,
                                        eventProvider
                                    )
                                },
                                onPerzDataReceived = onPerzDataReceived,
                                eventProvider = eventProvider,
                                lazyState = lazyState,
                                onHomePageVideoClick = onPerzHomeVideoDataReceived,
                                onCitySelected = null,
                                onPerzResponseRecived = onPerzResponseRecived
                            )
                        }

                    }


                }
            }
        }
    }

    /**
     * Chooses a card for one list entry by the subtype of homeUIState. The base call renames
     * several callbacks: onSelfHelpClick becomes onCancelledAction, onAction becomes
     * onLanguageSwitchAction, onToggle becomes onSelectedOffer and onIndexSelected becomes
     * onFestiveOfferCount, and onSnackBarText is always null.
     */
    @Composable
    override fun HomeUIStateView(
        index: Int,
        homeUIState: HomeUIState,
        viewModel: HomeViewModel,
        showBusPassBottomSheet: State<BusPassBottomSheetModel>,
        myBookingAction: () -> Unit,
        dataType: PersonalizationDataType?,
        topDestinationCardClick: ((TopDestinationsData) -> Unit),
        preferredRoutesOrPreviouslyBookedCardClick: ((PreferredRoutesOrPreviouslyBookedData) -> Unit),
        onPerzDataReceived: ((List<AbstractPersonalizedData>) -> Unit)?,
        onSelfHelpClick: (() -> Unit)?,
        onAction: (() -> Unit)?,
        eventProvider: BaseEventProvider,
        lazyState: LazyListState,
        onTextClick: ((String) -> Unit)?,
        onHomePageVideoClick: ((HomePageVideoData) -> Unit)?,
        onSearchClick: ((String) -> Unit)?,
        onToggle: ((Boolean) -> Unit)?,
        onCitySelected: ((String) -> Unit)?,
        onIndexSelected: ((Int) -> Unit)?,
        onRefresh: (() -> Unit)?,
        onWomenClick: ((WomenHomePageData) -> Unit)?,
        onPerzResponseRecived: (Boolean) -> Unit,
        onCrossSellClick:((CrossSellCardData)->Unit)?,

        ) {

        // Read during composition, the same way as in displayComponents.
        val context = LocalContext.current
        val coroutineScope = rememberCoroutineScope()
        // Only two subtypes are handled here. Any other subtype, including ones added later, falls
        // through to the base class.
        when (homeUIState) {

            is HomeUIState.RefundStatus -> {
                // The list index goes to the card together with the event provider, so the card
                // can send it with its events.
                RefundStatusCard(
                    homeUIState.uiState,
                    eventProvider,
                    index
                )
            }

            is HomeUIState.VoucherReminder -> {
                // The session is looked up for the current app country and currency. If there is
                // no communicator instance, or no session, the result is null, and a null payment
                // method does not match the pay-at-bus value.
                val voucherSession =
                    AppCommunicatorHelper.coreCommunicatorInstance?.getVoucherSession(
                        AppUtils.appCountry, AppUtils.appCurrencyName
                    )
                // The voucher card is not shown for pay-at-bus sessions
                if (voucherSession?.paymentMethod != "PAYATBUS") {
                    // Even outside pay-at-bus sessions, the card also needs the view model's
                    // showVoucherCard flag to be true. If either check fails, this entry draws
                    // nothing.
                    if (viewModel.showVoucherCard.value) {
                        // The card gets the list item that the view model resolves for this state
                        // and position.
                        PaymentReminderComponent(
                            homeUIState.uiState,
                            eventProvider,
                            viewModel,
                            viewModel.getItemByPosition(homeUIState, index)
                        )
                    }
                }

            }

            else -> {
                // Every other state is drawn by the base class. The card clicks go to the handlers
                // passed in, which scroll to the top first, and city selection is always turned off here.
                super.HomeUIStateView(
                    index,
                    homeUIState,
                    viewModel,
                    showBusPassBottomSheet,
                    myBookingAction,
                    dataType,
                    topDestinationCardClick = { items ->
                        topDestinationCardClick(items)
                    },
                    preferredRoutesOrPreviouslyBookedCardClick = { items ->
                        preferredRoutesOrPreviouslyBookedCardClick(items)
                    },
                    onHomeListData = onPerzDataReceived,
                    onCancelledAction = onSelfHelpClick,
                    onLanguageSwitchAction = onAction,
                    eventProvider,
                    lazyState,
                    onTextClick,
                    onHomePageVideoClick,
                    onSearchClick,
                    onSelectedOffer = onToggle,
                    onSnackBarText = null,
                    onFestiveOfferCount = onIndexSelected,
                    onRefresh,
                    onWomenClick,
                    onPerzResponseRecived,
                    onCrossSellClick
                )
            }
        }
    }

    /**
     * Entry point for the screen. It sets up the base members first and then draws, so the base
     * class holds the view model and event handling before any card is composed.
     */
    @Composable
    override fun initUi(
        myBookingAction: () -> Unit,
        onPerzDataReceived: ((List<AbstractPersonalizedData>) -> Unit)?,
        selfHelpAction: () -> Unit,
        onPromoAction: (() -> Unit)?,
        onPerzHomeVideoDataReceived: ((HomePageVideoData) -> Unit),
        onTextClick: ((String) -> Unit)?,
        onIntClick: ((Int) -> Unit)?,
        onShowMore: (() -> Unit)?,
        onSearchTextClick: ((String) -> Unit)?,
        searchWidgetAnimation: PersonalizedModel.SearchWidgetAnimation?,
        onWomenClick: ((WomenHomePageData) -> Unit)?,
        onSnackBarAction: ((Int, String) -> Unit)?,
        snackBarUndoState: SnackBarUndoState?,
        onHomeAction: ((HomeAction) -> Unit)?,
        isRefreshing: Boolean,
        isLoading: Boolean,
        onReturnPromoBottomSheetClosed: () -> Unit,
        onPerzResponseRecived: (Boolean) -> Unit
    ) {

        // The view model is built through the inherited factory and scoped to the current
        // ViewModelStoreOwner, so recompositions get back the same instance.
        val viewModel:HomeViewModel = viewModel(factory = homeViewModelFactory)
        // The base class receives the view model, a bus event provider and the home-action
        // callback that initUi was given.
        super.initMembers(
            homeEventProvider = BusHomeEventProvider(),
            viewModel = viewModel,
            onHomeAction = onHomeAction
        )
        // This is a new provider object, separate from the one given to initMembers. Because it is
        // not remembered, it is created again on each composition.
        val eventProvider = BusHomeEventProvider()
        // visibleCount is fixed at 0, so the show-more check in displayComponents never fires from
        // here. The search-text callback is replaced with null, and the data type is fixed to bus
        // personalization.
        displayComponents(
            myBookingAction, onPerzDataReceived, viewModel, eventProvider,
            PersonalizationDataType.BUS_PERZ,
            selfHelpAction,
            onPromoAction,
            onPerzHomeVideoDataReceived,
            onTextClick,
            visibleCount = 0,
            onShowMore,
            onSearchTextClick = null,
            searchWidgetAnimation = searchWidgetAnimation,
            onWomenClick = onWomenClick,
            onSnackBarAction,
            snackBarUndoState,
            isRefreshing,
            isLoading,
            onReturnPromoBottomSheetClosed,
            onPerzResponseRecived
        )
    }

}
