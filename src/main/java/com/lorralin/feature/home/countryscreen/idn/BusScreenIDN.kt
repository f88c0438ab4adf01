/*
 * Renders the bus home screen. A lazy list starts with the search widget and then shows either a
 * loading card or one row per entry of the base class's homeUiState. Two optional bottom sheets,
 * one for short routes and one for return-trip offers, sit over the list in a Box. initUi creates
 * the HomeViewModel from homeViewModelFactory and hands it to the base class through initMembers
 * before it calls displayComponents, so the base members are set before any row is drawn. Each row
 * goes through HomeUIStateView, which draws four section types itself and passes every other state
 * to the base class. The private extension functions at the end turn the sheets' taps into view
 * model actions and BaseEventProvider events.
 */
package com.lorralin.feature.home.countryscreen.idn

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import com.belvalix.rubi.bus.gems.bottomsheets.shortroutes.ShortRouteDataProperties
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.core.entities.common.HomePageVideoData
import com.lorralin.core.entities.home.AbstractPersonalizedData
import com.lorralin.core.entities.home.CrossSellCardData
import com.lorralin.core.entities.home.PersonalizedModel
import com.lorralin.core.entities.home.PreferredRoutesOrPreviouslyBookedData
import com.lorralin.core.entities.home.ReturnTripData
import com.lorralin.core.entities.common.RequestType
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.entities.home.TopDestinationsData
import com.lorralin.core.entities.home.WomenHomePageData
import com.lorralin.core.entities.srp.routes.RouteMetaResponse
import com.lorralin.core.network.home.PersonalizationDataType
import com.lorralin.core.promo.ui.ReturnTripPromoBottomSheet
import com.lorralin.core.uistate.GenericUIState
import com.lorralin.core.uistate.home.HomeAction
import com.lorralin.core.uistate.shortrouteBottomsheet.ui.ShortRoutesBottomSheetV2
import com.lorralin.core.uistate.womentoggle.ui.SnackBarUndoState
import com.lorralin.core.utils.data.MemCache
import com.lorralin.feature.home.HomeViewModel
import android.content.Context
import androidx.compose.runtime.collectAsState
import com.belvalix.rubi.common.gems.util.BusinessUnit
import com.lorralin.feature.home.components.LoadingCard
import kotlinx.coroutines.CoroutineScope
import com.lorralin.feature.home.components.OfferCard
import com.lorralin.feature.home.components.PaymentReminderComponent
import com.lorralin.feature.home.components.PromoComponent
import com.lorralin.feature.home.components.ReturnTripPromoComponent
import com.lorralin.feature.home.countryscreen.common.HomeScreenCommon
import com.lorralin.feature.home.events.BaseEventProvider
import com.lorralin.feature.home.events.BusHomeEventProvider
import com.lorralin.feature.home.model.BusPassBottomSheetModel
import com.lorralin.feature.home.model.ShortRoutesInfo
import com.lorralin.feature.home.uiState.HomeUIState

/**
 * Screen for the bus business unit; the list, sheets and event wiring come from HomeScreenCommon
 * and are specialised by the overrides below.
 */
class BusScreenIDN : HomeScreenCommon() {

    /**
     * Always BUS_PERZ; displayComponents is also passed BUS_PERZ explicitly rather than reading
     * this property.
     */
    override val dataType: PersonalizationDataType get() = PersonalizationDataType.BUS_PERZ

    /**
     * Entry point of the screen: gets the view model, initialises the base class and composes the
     * content. It passes count = 0, so the count check in displayComponents never fires from this
     * path.
     */
    @Composable
    override fun initUi(
        myBookingAction: () -> Unit,
        onPersonalizedDataReceived: ((List<AbstractPersonalizedData>) -> Unit)?,
        selfHelpAction: () -> Unit,
        onOffersClick: (() -> Unit)?,
        onPerzHomeVideoDataReceived: (HomePageVideoData) -> Unit,
        onStringClick: ((String) -> Unit)?,
        onIntegerClick: ((Int) -> Unit)?,
        onReturnPromoClosed: (() -> Unit)?,
        onTextClick: ((String) -> Unit)?,
        searchWidgetAnimation: PersonalizedModel.SearchWidgetAnimation?,
        onWomenHomePageDataReceived: ((WomenHomePageData) -> Unit)?,
        onIntegerAndStringClick: ((Int, String) -> Unit)?,
        snackBarUndoState: SnackBarUndoState?,
        onHomeActionClick: ((HomeAction) -> Unit)?,
        showReturnPromo: Boolean,
        showShortRoutes: Boolean,
        onReturnPromoBottomSheetClosed: () -> Unit,
        onPerzResponseRecived: (Boolean) -> Unit
    ) {
        // viewModel() with a factory returns the instance scoped to the current
        // ViewModelStoreOwner, so recompositions reuse the same HomeViewModel rather than building
        // a new one.
        val viewModel: HomeViewModel = viewModel(factory = homeViewModelFactory)

        //init members of base class
        super.initMembers(BusHomeEventProvider(), viewModel, onHomeActionClick)

        // A second BusHomeEventProvider instance is created here, separate from the one given to
        // initMembers. The sheet-closed callback is wrapped in a new lambda rather than passed as
        // is.
        displayComponents(
            myBookingAction = myBookingAction,
            onPersonalizedDataReceived = onPersonalizedDataReceived,
            viewModel = viewModel,
            eventProvider = BusHomeEventProvider(),
            dataType = PersonalizationDataType.BUS_PERZ,
            selfHelpAction = selfHelpAction,
            onOffersClick = selfHelpAction,
            onPerzHomeVideoDataReceived = onPerzHomeVideoDataReceived,
            onStringClick = onStringClick,
            count = 0,
            onReturnPromoClosed = onReturnPromoClosed,
            onTextClick = onTextClick,
            searchWidgetAnimation = searchWidgetAnimation,
            onWomenHomePageDataReceived = onWomenHomePageDataReceived,
            onIntegerAndStringClick = onIntegerAndStringClick,
            snackBarUndoState = snackBarUndoState,
            showReturnPromo = showReturnPromo,
            showShortRoutes = showShortRoutes,
            onReturnPromoBottomSheetClosed = { onReturnPromoBottomSheetClosed() },
            onPerzResponseRecived = onPerzResponseRecived
        )
    }

    /**
     * Builds the list and both bottom sheets. The card click lambdas capture the remembered scope
     * and lazyState, so card handlers can scroll this same list.
     */
    @Composable
    override fun displayComponents(
        myBookingAction: () -> Unit,
        onPersonalizedDataReceived: ((List<AbstractPersonalizedData>) -> Unit)?,
        viewModel: HomeViewModel,
        eventProvider: BaseEventProvider,
        dataType: PersonalizationDataType,
        selfHelpAction: () -> Unit,
        onOffersClick: (() -> Unit)?,
        onPerzHomeVideoDataReceived: (HomePageVideoData) -> Unit,
        onStringClick: ((String) -> Unit)?,
        count: Int,
        onReturnPromoClosed: (() -> Unit)?,
        onTextClick: ((String) -> Unit)?,
        searchWidgetAnimation: PersonalizedModel.SearchWidgetAnimation?,
        onWomenHomePageDataReceived: ((WomenHomePageData) -> Unit)?,
        onIntegerAndStringClick: ((Int, String) -> Unit)?,
        snackBarUndoState: SnackBarUndoState?,
        showReturnPromo: Boolean,
        showShortRoutes: Boolean,
        onReturnPromoBottomSheetClosed: () -> Unit,
        onPerzResponseRecived: (Boolean) -> Unit
    ) {
        // Read once per composition and captured by the click and sheet lambdas below that need an
        // Android Context.
        val context = LocalContext.current
        // Remembered across recompositions, so the scroll position survives state changes and is
        // shared with the card click handlers.
        val lazyState = rememberLazyListState()
        // Scope tied to this composable; coroutines launched from card clicks are cancelled when
        // it leaves the composition.
        val scope = rememberCoroutineScope()

        // When count is 3 or more, the return-promo-closed callback runs during composition, which
        // means it runs again on every recomposition while the condition holds.
        if (count > 2) {
            onReturnPromoClosed?.let { it() }
        }

        // fillMaxHeight with TopStart alignment lets the bottom sheets below be drawn over the
        // list inside the same Box.
        Box(
            modifier = Modifier.fillMaxHeight(),
            contentAlignment = Alignment.TopStart
        ) {
            // The list background comes from the theme colour RColor.BACKGROUND; lazyState links
            // scrolling to the card click handlers.
            LazyColumn(
                modifier = Modifier.background(RColor.BACKGROUND.getColor()),
                state = lazyState
            ) {
                // A fixed key keeps the search widget's item identity, and so its remembered
                // state, stable while the rows below change.
                item(key = "SearchWidget") {
                    SearchWidget(viewModel, eventProvider, searchWidgetAnimation)
                }

                // homeUiState is treated as a list; while it has no entries, a single loading card
                // stands in for all rows.
                if ((homeUiState.value as List<*>).isEmpty()) {
                    // Keyed separately from the row indices so it is swapped out cleanly once data
                    // arrives.
                    item(key = "LoadingCard") {
                        LoadingCard()
                    }
                } else {
                    // Rows are keyed by their index
                    items(count = (homeUiState.value as List<*>).size, key = { it }) { index ->
                        HomeUIStateView(
                            index,
                            homeUiState.value[index].collectAsState().value,
                            viewModel,
                            viewModel.showBusPassBottomSheet.collectAsState(),
                            myBookingAction,
                            dataType,
                            {
                                // Each click scrolls through the shared lazyState and passes null
                                // as the after-click action, so nothing extra runs after the view
                                // model handles the card.
                                topDestinationCardClick(
                                    scope,
                                    viewModel,
                                    context,
                                    it,
                                    eventProvider,
                                    lazyState,
                                    null
                                )
                            },
                            {
                                // Same wiring as the top-destination click, but for preferred or
                                // previously booked routes.
                                previousOrPreferredCardClick(
                                    scope,
                                    viewModel,
                                    context,
                                    it,
                                    eventProvider,
                                    lazyState,
                                    null
                                )
                            },
                            onPersonalizedDataReceived,
                            null,
                            null,
                            eventProvider,
                            lazyState,
                            null,
                            onPerzHomeVideoDataReceived,
                            onTextClick,
                            null,
                            null,
                            null,
                            null,
                            null,
                            onPerzResponseRecived,
                            null
                        )
                    }
                }
            }

            // Short routes bottom sheet
            if (viewModel.showShortRouteBottomSheet.value) {
                // The sheet info is cast to ShortRoutesInfo; its shortRouteData may be null, and
                // that null case controls both the sheet's first argument and properties below.
                val shortRoutesContentData =
                    (viewModel.shortRoutesBottomSheetInfo.value as ShortRoutesInfo).shortRouteData

                // Keyed on the time-slot list, so the page-view event is sent once when the sheet
                // appears and again only when the slots change. With no slots, the effect still
                // runs but sends nothing.
                LaunchedEffect(key1 = shortRoutesContentData?.timeSlot) {
                    // Passes true only when timeSlot is non-null and not empty; a null list gives
                    // false through the == true comparison.
                    eventProvider.onShortRoutePageViewEvent(
                        viewModel, shortRoutesContentData?.timeSlot?.isNotEmpty() == true
                    )
                }

                // Closing only clears the short-route data held by the view model.
                val close: () -> Unit = {
                    viewModel.closeShortRouteBottomSheet()
                }

                // Index is the position of the tapped time slot. The click event is sent first,
                // then the view model runs the primary action for that slot.
                val proceed: (Int) -> Unit = { index ->
                    eventProvider.onProceedClickEvent(context, shortRoutesContentData)
                    viewModel.onShortRoutePrimaryAction(context, index, shortRoutesContentData, eventProvider)
                }

                // Sends the event first, then runs the secondary action with the same content
                // data.
                val viewAllShuttles: () -> Unit = {
                    eventProvider.onViewAllShuttlesClickEvent(context, shortRoutesContentData)
                    viewModel.onShortRouteSecondaryAction(context, shortRoutesContentData, eventProvider)
                }

                // Copied into a local val so the smart cast to non-null works inside the if below.
                val timeSlot = shortRoutesContentData?.timeSlot
                // properties stays null unless both the content data and its time slots exist; for
                // example, data with a null timeSlot gives null properties.
                val properties = if (shortRoutesContentData != null && timeSlot != null) {
                    ShortRouteDataProperties(
                        shortRoutesContentData.headerTitle,
                        shortRoutesContentData.headerSubTitle,
                        shortRoutesContentData.title,
                        shortRoutesContentData.primaryAction,
                        shortRoutesContentData.secondaryAction,
                        shortRoutesContentData.count,
                        timeSlot
                    )
                } else null

                // Read through the same cast as the content data; a null response makes the header
                // text below fall back to an empty string.
                val response: RouteMetaResponse? =
                    (viewModel.shortRoutesBottomSheetInfo.value as ShortRoutesInfo).response

                // The first argument is true exactly when there is no content data; properties and
                // the three callbacks are passed as built above.
                ShortRoutesBottomSheetV2(
                    shortRoutesContentData == null,
                    response?.promoHeaderText ?: "",
                    properties,
                    close,
                    proceed,
                    viewAllShuttles
                )

            }
            //Return private bottom sheet
            if (showReturnPromo) {
                // The return-trip sheet needs the return-promo flag set and non-null data in the view model.
                val returnData =
                    viewModel.returnPromoBottomSheetData.value as ReturnTripData?

                returnData?.let {

                    // The offer counts as valid only if every condition holds: the item type is
                    // RTOFFER, the expiry has not passed, and both rtoffer and onwardtin are set.
                    // The expiry is multiplied by 1000 before comparing with milliseconds, so
                    // rtexpdate 5 is compared as 5000 ms.
                    val returnPromoData =
                        if (it.itemType == "RTOFFER" && (it.rtexpdate * 1000) > System.currentTimeMillis() && it.rtoffer != null && it.onwardtin != null) {
                            // The same object as returnData when valid; otherwise null, which
                            // clears onWardTin below.
                            it
                        } else null

                    // Non-null only for a valid offer, and it picks the popup type label that
                    // every event from this sheet reports.
                    val onWardTin = returnPromoData?.onwardtin

                    // The sheet is always given the full returnData, even when the validity check
                    // failed; only the event labels and the offer actions depend on that check.
                    ReturnTripPromoBottomSheet(
                        returnTripOfferData = returnData,
                        onShown = {
                            eventProvider.openReturnBookingBottomSheetEvent(onWardTin)
                        },
                        close = {
                            onReturnPromoBottomSheetClosed()
                            eventProvider.closeReturnBookingBottomSheetEvent(onWardTin)
                        },
                        onCardClick = {
                            if (onWardTin != null && onWardTin != "") {
                                // Reached only for a non-empty onward TIN, so the navigation call
                                // never gets a null or empty value.
                                val navigationHelper =
                                    ServiceLocator.getInstance().getNavigationHelper()
                                // Passes the onward TIN and an empty string as its third argument.
                                navigationHelper.BRTGetSheet(context, onWardTin, "")
                            }
                        },
                        onOfferClick = {
                            viewModel?.launchPrivateBusListingPage(
                                context = context,
                                returnTripData = returnData,
                                eventProvider = eventProvider,
                                onWardTin = onWardTin,
                                onReturnPromoBottomSheetClosed = onReturnPromoBottomSheetClosed
                            )

                        })
                }
            }
        }
    }

    /**
     * This screen's bus search widget: the common SearchWidget wired to the view model as this
     * package's references (UpdateSrcDstLocationRef, GetSrcDstLocationRef, SwapLocationRef,
     * SearchWidgetLottieContent, SearchWidgetAnimationContent, RefreshHomePageRef, ValidateReturnDateRef) do.
     */
    @Composable
    private fun SearchWidget(
        viewModel: HomeViewModel,
        eventProvider: BaseEventProvider,
        searchWidgetAnimation: PersonalizedModel.SearchWidgetAnimation?
    ) {
        // Fully qualified because inside this class the bare name SearchWidget would resolve to
        // this private member function and call itself instead of the shared component. A null
        // cityData from updateLocation is dropped, and a null context never reaches
        // ShortRouteTimeSlotRef, which is built anew for each change.
        com.lorralin.feature.home.components.SearchWidget(
            unit = BusinessUnit.BUS,
            updateLocation = { requestType, cityData -> cityData?.let { viewModel.updateSrcDstLocation(requestType, it) } },
            selectedSrc = viewModel.selectedSrc.value,
            selectedDst = viewModel.selectedDst.value,
            selectedDate = viewModel.selectedDate,
            getLocation = viewModel::getSrcDstLocation,
            swapLocation = viewModel::swapLocation,
            headerSlot = { height, isHomePage -> GetSearchLottieAnimationUpper(searchWidgetAnimation, viewModel, height, isHomePage) },
            topSection = { isHomePage, animationSpeed -> GetSearchLottieAnimationLower(searchWidgetAnimation, viewModel, isHomePage, animationSpeed) },
            eventProvider = eventProvider,
            downtimeBannerData = viewModel.downtimeBannerSearch.value,
            onShrinkChange = viewModel::isRefreshHomePage,
            onContextChange = { context -> context?.let { ShortRouteTimeSlotRef(viewModel)(it) } },
            onSearchClick = viewModel::validateReturnDateOfJourneyData
        )
    }

    /**
     * Card clicks of this screen: scroll back to the search widget and hand the card to the view
     * model (TopDestinationCardClick / PreferredRoutesCardClick). Every caller passes null as the
     * last argument, taken here as an optional action after the click (guess).
     */
    private fun topDestinationCardClick(
        scope: CoroutineScope,
        viewModel: HomeViewModel,
        context: Context,
        data: TopDestinationsData,
        eventProvider: BaseEventProvider,
        lazyState: LazyListState,
        afterClick: (() -> Unit)?
    ) {
        // Builds the click handler object with the shared scope and list state and invokes it at
        // once with the tapped card.
        TopDestinationCardClick(scope, viewModel, context, eventProvider, lazyState).invoke(data)
        // Runs only after the view model handler has returned; every caller in this file passes
        // null, so nothing runs here.
        afterClick?.invoke()
    }

    /**
     * Mirror of topDestinationCardClick for preferred or previously booked route cards, built with
     * the same five collaborators.
     */
    private fun previousOrPreferredCardClick(
        scope: CoroutineScope,
        viewModel: HomeViewModel,
        context: Context,
        data: PreferredRoutesOrPreviouslyBookedData,
        eventProvider: BaseEventProvider,
        lazyState: LazyListState,
        afterClick: (() -> Unit)?
    ) {
        // Builds the preferred-routes click handler and invokes it immediately with the card data.
        PreferredRoutesCardClick(scope, viewModel, context, eventProvider, lazyState).invoke(data)
        // Runs only after the handler has returned; always null from this screen's callers.
        afterClick?.invoke()
    }

    /**
     * Renders one list row by its state type. Four types are drawn here and every other type is
     * passed to the base implementation. index is the row's position in homeUiState, used to look
     * up the item for that position.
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
        onOffersClick: (() -> Unit)?,
        eventProvider: BaseEventProvider,
        lazyState: LazyListState,
        onStringClick: ((String) -> Unit)?,
        onPerzHomeVideoDataReceived: ((HomePageVideoData) -> Unit)?,
        onTextClick: ((String) -> Unit)?,
        onBooleanChanged: ((Boolean) -> Unit)?,
        onPromoClick: ((String) -> Unit)?,
        onIntegerClick: ((Int) -> Unit)?,
        onReturnPromoClosed: (() -> Unit)?,
        onWomenHomePageDataReceived: ((WomenHomePageData) -> Unit)?,
        onPerzResponseRecived: (Boolean) -> Unit,
        onCrossSellCardClick: ((CrossSellCardData) -> Unit)?
    ) {
        // Needed by the section components drawn in this override.
        val context = LocalContext.current
        // Remembered per row, so each row keeps its own coroutine scope across recompositions.
        val scope = rememberCoroutineScope()

        // The when matches state types in order; only the else branch reaches the base class.
        when (homeUIState) {
            is HomeUIState.HomePageVideo -> {
                // Nothing is drawn for the video state. On success, the data is handed to the
                // callback during composition, so it is delivered again on each recomposition of
                // this row.
                if (homeUIState.uiState is GenericUIState.Success<*> && onPerzHomeVideoDataReceived != null) {
                    // Casts the success payload to HomePageVideoData; a payload of another type
                    // would throw ClassCastException here.
                    onPerzHomeVideoDataReceived(
                        (homeUIState.uiState as GenericUIState.Success<*>).successData as HomePageVideoData
                    )
                }
            }

            is HomeUIState.VoucherReminder -> {
                // The voucher card is hidden entirely while the view model's showVoucherCard flag
                // is false.
                if (viewModel.showVoucherCard.value) {
                    // The position item comes from the view model's lookup by state and index.
                    PaymentReminderComponent(
                        homeUIState.uiState,
                        eventProvider,
                        viewModel,
                        viewModel.getItemByPosition(homeUIState, index)
                    )
                }
            }

            is HomeUIState.Offers -> {
                // Looked up before the card is built so the offer card knows which list item it
                // represents.
                val itemByPosition = viewModel.getItemByPosition(homeUIState, index)
                // The callbacks below are wrapped in remember, keyed on the original callback, so
                // the card gets the same lambda instance until that callback changes. A null
                // callback becomes a no-op through the safe call.
                OfferCard(
                    homeUIState.uiState,
                    viewModel::resetOffers,
                    viewModel.offerVerticalInitialSelected,
                    viewModel::getOffersLabel,
                    dataType,
                    eventProvider,
                    // The promo action is only offered when the promo screen is enabled
                    if (MemCache.getFeatureConfig()?.isPromoScreenEnabled() == true) {
                        // The promo action always passes an empty string and is null, so not
                        // offered, unless the feature config says the promo screen is enabled.
                        remember<() -> Unit>(onPromoClick) { { onPromoClick?.invoke("") } }
                    } else null,
                    itemByPosition,
                    remember<(String) -> Unit>(onTextClick) { { onTextClick?.invoke(it) } },
                    remember<(Boolean) -> Unit>(onBooleanChanged) { { onBooleanChanged?.invoke(it) } },
                    remember<(Int) -> Unit>(onIntegerClick) { { onIntegerClick?.invoke(it) } }
                )
            }

            is HomeUIState.ReturnTripPromo -> {
                // Only the state and the event provider are given to this component.
                ReturnTripPromoComponent(homeUIState.uiState, eventProvider)
            }

            is HomeUIState.PromoSection -> {
                // A null card type is sent as an empty string; when onPromoClick is null, the
                // component gets no click handler.
                PromoComponent(homeUIState.uiState, eventProvider, onPromoClick?.let { click -> { cardType: String? -> click(cardType ?: "") } })
            }

            else -> {
                // Every argument is passed through unchanged except onPromoClick, which is
                // replaced with null for the base-class sections.
                super.HomeUIStateView(
                    index,
                    homeUIState,
                    viewModel,
                    showBusPassBottomSheet,
                    myBookingAction,
                    dataType,
                    topDestinationCardClick,
                    preferredRoutesOrPreviouslyBookedCardClick,
                    onPersonalizedDataReceived,
                    selfHelpAction,
                    onOffersClick,
                    eventProvider,
                    lazyState,
                    onStringClick,
                    onPerzHomeVideoDataReceived,
                    onTextClick,
                    onBooleanChanged,
                    null,
                    onIntegerClick,
                    onReturnPromoClosed,
                    onWomenHomePageDataReceived,
                    onPerzResponseRecived,
                    onCrossSellCardClick
                )
            }
        }
    }
}

// The steps below are members of another version's view model and event provider; this version does
// them in the split classes beside this screen (BusScreenIDNDisplayComponents2_2, 2Close1, 2_3_1, 2_3_2, 2_3_4).

/** The "source_destination" key of the selected cities; null when either is missing. */
private fun HomeViewModel.shortRouteKey(): String? {
    // Reads the currently selected source city's name through the view model lookup.
    val sourceName = getSrcDstLocation(RequestType.SOURCE)?.name
    // The destination lookup mirrors the source one.
    val destinationName = getSrcDstLocation(RequestType.DESTINATION)?.name
    // Joins the two names with an underscore: source A and destination B give "A_B"; if either
    // name is missing the key is null.
    return if (sourceName != null && destinationName != null) "${sourceName}_$destinationName" else null
}

/**
 * Sends the time-slot view event only when slots exist, with the city key, which may be null.
 */
private fun BaseEventProvider.onShortRoutePageViewEvent(viewModel: HomeViewModel, hasTimeSlots: Boolean) {
    // The key is computed at the moment the event is sent, so it reflects the cities selected
    // then.
    if (hasTimeSlots) onSRTimeSlotViewDisplayed(viewModel.shortRouteKey())
}

/**
 * Closing the sheet just clears the view model's short-route data.
 */
private fun HomeViewModel.closeShortRouteBottomSheet() = clearShortRoutesData()

// This version reports the sheet's taps with the actions below (the chosen slot and the selected
// cities are known there), so these two send nothing of their own.
private fun BaseEventProvider.onProceedClickEvent(context: Context, data: ShortRoutesInfo.ShortRoutesContentData?) = Unit

private fun BaseEventProvider.onViewAllShuttlesClickEvent(context: Context, data: ShortRoutesInfo.ShortRoutesContentData?) = Unit

/** The slot tapped at index: opens its results (or search), reports the tap and clears the sheet. */
private fun HomeViewModel.onShortRoutePrimaryAction(
    context: Context, index: Int, data: ShortRoutesInfo.ShortRoutesContentData?, eventProvider: BaseEventProvider
) = BusScreenIDNDisplayComponents2Proceed1(this, context, data, eventProvider)(index)

/**
 * Builds the view-all-shuttles action for this view model and data and invokes it right away with
 * no arguments.
 */
private fun HomeViewModel.onShortRouteSecondaryAction(
    context: Context, data: ShortRoutesInfo.ShortRoutesContentData?, eventProvider: BaseEventProvider
) = ViewAllShuttlesAction(this, context, data, eventProvider)()

/** The popup label is picked by whether a valid return offer (its onward TIN) is present. */
private fun returnPopupType(onWardTin: String?) = onWardTin?.let { "RedBusOffer" } ?: "redDeal"

/**
 * Reported on the Homepage screen. For example, onWardTin "X" gives type RedBusOffer and null
 * gives redDeal.
 */
private fun BaseEventProvider.openReturnBookingBottomSheetEvent(onWardTin: String?) =
    rtoPopupDisplayed(screenName = "Homepage", type = returnPopupType(onWardTin))

/**
 * Uses the same label rule as the open event, so the open and close events for one sheet carry the
 * same type.
 */
private fun BaseEventProvider.closeReturnBookingBottomSheetEvent(onWardTin: String?) =
    rtoPopupClosed(screenName = "Homepage", type = returnPopupType(onWardTin))

/**
 * Starts the return-trip flow with the coupon applied, copies the offer code of a valid offer,
 * closes the sheet and reports the click.
 */
private fun HomeViewModel.launchPrivateBusListingPage(
    context: Context,
    returnTripData: ReturnTripData,
    eventProvider: BaseEventProvider,
    onWardTin: String?,
    onReturnPromoBottomSheetClosed: () -> Unit
) {
    // The return-trip card flow starts first, with isPromo set to true.
    onClickOfReturnTripCard(context, returnTripData, eventProvider, isPromo = true)
    // The offer code is copied only when onWardTin is non-null, that is, only when the offer
    // passed the validity check in displayComponents.
    returnTripData.rtoffer?.takeIf { onWardTin != null }?.let { AppUtils.copyToClipboard(context, it, true) }
    // The sheet-closed callback runs after the flow has started and the code has been copied.
    onReturnPromoBottomSheetClosed()
    // The click event is reported last, with the same type label as the open and close events.
    eventProvider.rtoPopupClicked(screenName = "Homepage", type = returnPopupType(onWardTin))
}
