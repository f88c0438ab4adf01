/*
 * Turns seat-layout request actions into repository calls and dispatches the resulting state
 * changes for the seat selection screen. A coroutine started at construction collects each action
 * with its state and passes it to handleActions, which fans out more actions, launches network
 * work, or ignores the action. A successful layout load goes through
 * updateUiBasedOnSuccessResponse, which builds per-service price filter chips and the deal header
 * and dispatches them with boarding, dropping, amenity and seat data. The seat status check
 * queries each service's selected seats in turn and reports either the first failure or one
 * completed result. Request inputs are read through awaitState inside each launched coroutine
 * rather than from the state that arrived with the action.
 */
package com.lorralin.feature.seatlayout.domain.sideeffects.network

import com.alrovex.flywheel.Action
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.alrovex.flywheel.attachments.SideEffect
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.core.base.ResourceRepository
import com.lorralin.core.entities.seat.SeatLayoutDataV2
import com.lorralin.core.entities.seat.SeatStatusRequest
import com.lorralin.core.entities.seat.SeatStatusResponse
import com.lorralin.core.network.seatLayout.repository.SeatLayoutRepository
import com.lorralin.core.networkcommon.data.ErrorResponse
import com.lorralin.core.networkcommon.data.NetworkResponse
import com.lorralin.core.resource.R
import com.lorralin.core.uistate.busdetails.entitites.actions.SeatLayoutDetailActions
import com.lorralin.core.uistate.modals.StringResourceModal
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.DateUtils
import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import com.lorralin.core.utils.data.MemCache
import com.lorralin.feature.seatlayout.domain.reducers.helper.SeatDetailsReducerHelper
import com.lorralin.feature.seatlayout.domain.sideeffects.SeatSideEffectHelper
import com.lorralin.feature.seatlayout.entities.actions.SeatLayoutActions
import com.lorralin.feature.seatlayout.entities.actions.SeatLayoutAnalyticsActions
import com.lorralin.feature.seatlayout.entities.actions.SeatLayoutApiRequestActions
import com.lorralin.feature.seatlayout.entities.actions.SeatLayoutConcludeActions
import com.lorralin.feature.seatlayout.entities.actions.SeatLayoutNavigateAction
import com.lorralin.feature.seatlayout.entities.actions.SeatLayoutViewActions
import com.lorralin.feature.seatlayout.entities.general.DealState
import com.lorralin.feature.seatlayout.entities.general.PricePloyDataModel
import com.lorralin.feature.seatlayout.entities.states.SeatLayoutHeaderState
import com.lorralin.feature.seatlayout.entities.states.SeatLayoutScreenState
import com.lorralin.feature.seatlayout.entities.states.extensions.getSeatLayoutMetaRequestData
import com.lorralin.feature.seatlayout.entities.states.extensions.getSeatLayoutRequestData
import com.lorralin.feature.seatlayout.entities.states.extensions.isLmrd
import com.lorralin.feature.seatlayout.entities.states.extensions.toShowRedDealPromo
import com.lorralin.feature.seatlayout.helper.SeatLayoutUtils
import kotlinx.coroutines.launch

/**
 * stateReserve is a public property as well as being passed to the superclass, because the
 * internal-error path of the layout request reads stateReserve.state() directly.
 */
class SeatLayoutRequestSideEffect(
    private val repository: SeatLayoutRepository,
    private val resourceRepository: ResourceRepository,
    val stateReserve: StateReserve<SeatLayoutScreenState>,
    dispatchers: DispatcherProvider
) : SideEffect<SeatLayoutScreenState>(
    stateReserve,
    dispatchers
) {
    init {
        scope.launch {
            // handleActions never suspends and launches its network work in scope, so this
            // collector keeps taking new actions while earlier requests are still running.
            actionStates.collect {
                handleActions(it.action, it.state)
            }
        }
    }

    private fun handleActions(
        action: Action,
        state: SeatLayoutScreenState
    ) {
        // Only five action types are handled here. Every other action falls to the empty else
        // branch and is ignored by this side effect.
        when (action) {
            is SeatLayoutApiRequestActions.GetSeatLayoutActions -> {
                // These three dispatches run before the coroutine is launched, so the previous
                // selection and images are cleared and the loading view is added before the new
                // request starts.
                dispatch(SeatLayoutViewActions.RemoveAllSelectedSeats)
                dispatch(SeatLayoutActions.AddLoadingViewForSeatLayout)
                dispatch(SeatLayoutViewActions.ResetSelectedCollapsableImageList)
                scope.launch {
                    val requestData = awaitState().getSeatLayoutRequestData()
                    val seatSelectInput = awaitState().seatSelectInput
                    // When no request data can be built, the coroutine ends without dispatching
                    // any error, and nothing here removes the loading view added above.
                    if (requestData == null) return@launch
                    val response = repository.getSeatData(
                        requestData.pathParams,
                        requestData.queryParams,
                        seatSelectInput?.selectedBus?.tuplePos,
                        seatSelectInput?.uuidAtSrp
                    )

                    // Server errors send the user back to the SRP. A network error shows the
                    // offline error layout and logs a "No Internet" event. An internal error goes
                    // home only when the screen was opened from a deep link, and otherwise goes to
                    // the SRP.
                    response.handleApiResponse(
                        onServerError = {
                            dispatch(SeatLayoutDetailActions.NavigateUserToSRPOnError(it))
                        },
                        onNetworkError = {
                            dispatch(
                                SeatLayoutDetailActions.AddErrorLayoutToScreen(
                                    messageId = R.string.your_are_offline_check_your_internet_connection,
                                    leadingIcon = com.lorralin.core.ui.R.drawable.ic_not_interested,
                                )
                            )
                            dispatch(SeatLayoutAnalyticsActions.SeatLayoutErrorLoadEvent("No Internet"))
                        },
                        internalError = {
                            if (stateReserve.state().vehicleTrackingData.isFromDeepLink) {
                                dispatch(SeatLayoutNavigateAction.NavigateToHome)
                            } else {
                                dispatch(SeatLayoutDetailActions.NavigateUserToSRPOnError(it))
                            }
                        },
                        onSuccess = {
                            try {
                                dispatch(SeatLayoutActions.ProcessSeatLayoutData(it))
                                // This runs after ProcessSeatLayoutData has been dispatched and
                                // receives the state read at that point, so the chip and header
                                // building below sees whatever that action produced.
                                updateUiBasedOnSuccessResponse(it, state())
                                val dateOfJourney = state().seatSelectInput
                                    ?.selectedBus?.dateOfJourneyData

                                dispatch(SeatLayoutAnalyticsActions.SeatLayoutCLMEvent(dateOfJourney, it))
                            } catch (e: Exception) {
                                // An exception from any of the success steps is printed and
                                // swallowed, so the steps after it are skipped but the launched
                                // coroutine does not fail.
                                e.printStackTrace()
                            }
                        }
                    )
                }
            }

            is SeatLayoutApiRequestActions.SeatLayoutSeatStatusCheckAction -> {
                // The selected seats come from the state that arrived with the action, while route
                // ids and the journey date come from the awaited state below. finalList is passed
                // through unchanged to the completion action.
                val selectedSeats = state.selectedSeatList
                val finalList = action.context
                scope.launch {
                    val latestState = awaitState()
                    val selectInput = latestState.seatSelectInput
                    val dateOfJourney = DateUtils.getDateForRequests(selectInput?.journeyDate)

                    val seatStatusResponseList = mutableListOf<NetworkResponse<SeatStatusResponse, ErrorResponse>>()
                    // Position index in selectedSeats is treated as the index of the matching
                    // service in seatDataResponse.services, one seat group per connected service.
                    selectedSeats.forEachIndexed { index, seatsOfService ->
                        val seatLayoutResponse = latestState.seatDataResponse
                        val serviceId = seatLayoutResponse?.services?.get(index)?.routeId?.toInt()
                        var selectedSeatsString = ""
                        seatsOfService.forEach {
                            // Each seat id is followed by a comma. For example, ids A1 and B2 give
                            // "A1,B2,", which the suffix removal below turns into "A1,B2".
                            selectedSeatsString += "${it.value.id},"
                        }
                        // A service is skipped, with no request and no error, when its route id or
                        // the journey date is missing or when it has no selected seats.
                        if (serviceId != null && dateOfJourney != null && selectedSeatsString.isNotEmpty()) {
                            selectedSeatsString = selectedSeatsString.removeSuffix(",")
                            val seatStatusRequest = SeatStatusRequest(
                                routeId = serviceId,
                                dateOfJourney = dateOfJourney,
                                selectedSeats = selectedSeatsString
                            )
                            // Each getSeatStatus call suspends before the next service is handled,
                            // so the requests run one after another in service order.
                            seatStatusResponseList.add(repository.getSeatStatus(seatStatusRequest))
                        }
                    }
                    val success = mutableListOf<SeatStatusResponse>()
                    // Responses are checked in request order, and the first non-success one
                    // dispatches its failure message and ends the check. The internal and server
                    // cases share a generic message, and the network case uses the offline
                    // message.
                    seatStatusResponseList.forEach {
                        when (it) {
                            is NetworkResponse.Success -> {
                                success.add(it.body)
                            }
                            is NetworkResponse.InternalError -> {
                                dispatch(
                                    SeatLayoutConcludeActions.SeatStatusCheckFailedAction(
                                        messageId = R.string.oops_something_went_wrong_try_again
                                    )
                                )
                                return@launch
                            }
                            is NetworkResponse.NetworkError -> {
                                dispatch(
                                    SeatLayoutConcludeActions.SeatStatusCheckFailedAction(
                                        messageId = R.string.sorry_you_donot_seem_to_connected_to_internet
                                    )
                                )
                                return@launch
                            }
                            is NetworkResponse.ServerError<*> -> {
                                dispatch(
                                    SeatLayoutConcludeActions.SeatStatusCheckFailedAction(
                                        messageId = R.string.oops_something_went_wrong_try_again
                                    )
                                )
                                return@launch
                            }
                        }
                    }
                    success.forEach {
                        // The first unavailable service ends the check with the server's message.
                        // If the server sent no message, a fixed English fallback text is used.
                        if (!it.available) {
                            val message = it.message
                                ?: "Selected seats not available, please select other seats."
                            dispatch(SeatLayoutConcludeActions.SeatStatusCheckFailedAction(message))
                            return@launch
                        }
                    }
                    // all returns true for an empty list, so if every service was skipped above,
                    // no request is made and the check still completes successfully.
                    if (success.all { it.available }) {
                        dispatch(SeatLayoutConcludeActions.SeatStatusCheckCompletedSuccessfullyAction(finalList, true))
                    }
                }
            }

            is SeatLayoutApiRequestActions.GetSeatScreenDetails -> {
                // A full screen load fans out into these actions in this order, including
                // GetSeatLayoutActions and GetSeatLayoutMetaDetailActions, which come back through
                // handleActions.
                dispatch(SeatLayoutApiRequestActions.GetSeatDetailActions)
                dispatch(SeatLayoutApiRequestActions.GetSeatLayoutActions)
                dispatch(SeatLayoutApiRequestActions.GetCustomerFeedbackMeta)
                dispatch(SeatLayoutApiRequestActions.GetCancellationPolicy)
                dispatch(SeatLayoutDetailActions.AddLoadingItemInTheDetailPage)
                dispatch(SeatLayoutApiRequestActions.GetSeatLayoutMetaDetailActions)
                dispatch(SeatLayoutViewActions.ResetSelectedCollapsableImageList)
            }

            is SeatLayoutViewActions.UpdateSeatLayoutViewAction -> {
                val selectedSeatList = state.selectedSeatList
                // The flag is read for the currently selected connected service and defaults to
                // false when there is no layout response or the service entry is missing.
                val isOOSeatBreakUpActiveForThisService = state
                    .seatDataResponse
                    ?.services
                    ?.get(
                        state.selectedConnectedServiceIndex
                    )
                    ?.isOOSeatFareBrkUp ?: false
                // This side effect also dispatches UpdateSeatLayoutViewAction itself after a
                // successful layout load. The price request for the selection is delegated with
                // dispatch and scope so the helper can launch its own call and report back.
                SeatSideEffectHelper.processSeatSelectionPriceRequest(
                    state,
                    selectedSeatList,
                    isOOSeatBreakUpActiveForThisService,
                    repository,
                    resourceRepository,
                    ::dispatch,
                    scope
                )
            }

            is SeatLayoutApiRequestActions.GetSeatLayoutMetaDetailActions -> {
                // Seat metadata is requested only when both feature flags are on. Any error from
                // the request is dropped silently, and an empty success result is not dispatched.
                if (MemCache.getFeatureConfig().isSeatColoringEnabled && MemCache.getFeatureConfig().isShowIDNSeatImages) {
                    scope.launch {
                        val latestState = awaitState()
                        val requestData = latestState.getSeatLayoutMetaRequestData() ?: return@launch
                        val response = repository.getSeatLayoutMetaDetail(
                            requestData.pathParams,
                            requestData.queryParams
                        )
                        response.handleApiResponse(
                            onServerError = {

                            },
                            onNetworkError = {

                            },
                            internalError = {

                            },
                            onSuccess = {
                                if (it.isNotEmpty())
                                    dispatch(SeatLayoutActions.SetSeatMetaInfo(it))
                            }
                        )
                    }
                }
            }

            else -> {}
        }
    }

    private fun updateUiBasedOnSuccessResponse(
        seatLayoutData: SeatLayoutDataV2,
        state: SeatLayoutScreenState
    ) {
        val allServicePricePloyData = mutableListOf<List<PricePloyDataModel>>()
        // With more than one service, the chips show incremental fare steps taken from
        // incrementalFareBreakUp. A single service instead gets chips built from its absolute
        // fares and discounts.
        if (seatLayoutData.services.size > 1) {
            val finalIncreaseData = mutableListOf<Map<String, List<String>>>()
            // Only services with a fare breakup are added, so this list can be shorter than
            // services, and its positions then no longer match service indexes.
            seatLayoutData.services.map {
                it.incrementalFareBreakUp?.let { fareBreakUp ->
                    finalIncreaseData.add(fareBreakUp)
                }
            }
            // This uses the same non-null breakup filter, so
            // convenienceFeeAvailable[servicePosition] lines up with finalIncreaseData even when
            // some services lack a breakup.
            val convenienceFeeAvailable = seatLayoutData.services.filter { it.incrementalFareBreakUp != null }.map {
                it.fareList
            }
            val isPriceDecimalPointRequired = state().seatGeoWiseData.isPriceDecimalPointRequired
            finalIncreaseData.forEachIndexed { servicePosition, increasedFareMapForService ->
                val singleServiceIncreaseFareList = mutableListOf<PricePloyDataModel>()
                // Breakup keys must parse as numbers. They are sorted as doubles, so keys "50",
                // "10" and "120" become chips 10.0, 50.0 and 120.0 with ids 1, 2 and 3, each
                // labelled "+ " followed by the currency and the amount.
                increasedFareMapForService.keys.map {
                    it.toDouble()
                }.sorted().forEachIndexed { index, increaseFare ->
                    val finalStringToShow =
                        "${AppUtils.getAppCurrencyUnicode()}${SeatLayoutUtils.decideDecimalValue(increaseFare, isPriceDecimalPointRequired)}"
                    val borderColor: RColor? =
                        SeatLayoutUtils.getPricePolyChipBorderColor(convenienceFeeAvailable[servicePosition], increaseFare)
                    // -1.0 stands for "no value" in the discounted amount here, and in both
                    // amounts of the All chip below.
                    val singleDataState = PricePloyDataModel(
                        id = index + 1,
                        amountValue = "+ $finalStringToShow",
                        amount = increaseFare,
                        discountedAmount = -1.0,
                        valueId = null,
                        chipBorderColor = borderColor
                    )
                    singleServiceIncreaseFareList.add(
                        singleDataState
                    )
                }
                allServicePricePloyData.add(singleServiceIncreaseFareList)
            }
        } else {
            val originalFareList = seatLayoutData.services.map {
                it.originalFareList
            }
            // Only services that have a discounted fare list are collected. With a single service,
            // position 0 is either that service's discounts or missing.
            val discountedFareList = mutableListOf<List<Double?>>()
            seatLayoutData.services.forEach {
                it.discountedFareList?.let { fares ->
                    discountedFareList.add(fares)
                }
            }

            val convenianceFeeAvailable = seatLayoutData.services.map {
                it.fareList
            }
            val isPriceDecimalPointRequired = state().seatGeoWiseData.isPriceDecimalPointRequired
            val dataForOneService = originalFareList.firstOrNull()
            // The fare chips are built only when the first service has at least two fares.
            // Otherwise every service gets an empty chip list.
            if ((dataForOneService?.size ?: 0) > 1) {
                originalFareList.forEachIndexed { servicePosition, originalFare ->
                    val perServiceFareList = mutableListOf<PricePloyDataModel>()
                    // The leading All chip has id 0 and no amount text. It shows the string
                    // resource instead, so the fare chips take ids from 1 upward.
                    val allText = PricePloyDataModel(
                        id = 0,
                        amountValue = null,
                        valueId = R.string.all_text_price,
                        amount = -1.0,
                        discountedAmount = -1.0
                    )
                    perServiceFareList.add(allText)

                    originalFare.forEachIndexed { index, originalSingleFare ->
                        val currencyPrefix = "${AppUtils.getAppCurrencyUnicode()} "
                        val originalFareText =
                            SeatLayoutUtils.decideDecimalValue(originalSingleFare, isPriceDecimalPointRequired)
                        // When a discount exists at the same position, the label shows the
                        // discounted fare and strikeThroughPriceValue carries the original. For
                        // example, an original fare of 500.0 with a discount of 450.0 is labelled
                        // with 450.0 and 500.0 is struck through. A missing discount leaves
                        // discountedAmount at -1.0 and no strikethrough.
                        val discountedFare = discountedFareList.getOrNull(servicePosition)?.getOrNull(index)
                        val discountedFareText = discountedFare?.let {
                            SeatLayoutUtils.decideDecimalValue(it, isPriceDecimalPointRequired)
                        }
                        // With a discount, the discounted fare is shown and the original fare goes to valueId
                        val item = PricePloyDataModel(
                            id = index + 1,
                            amount = originalSingleFare,
                            discountedAmount = discountedFare ?: -1.0,
                            amountValue = currencyPrefix + (discountedFareText ?: originalFareText),
                            strikeThroughPriceValue = if (discountedFareText != null) currencyPrefix + originalFareText else null,
                            chipBorderColor = SeatLayoutUtils.getPricePolyChipBorderColor(
                                convenianceFeeAvailable[servicePosition],
                                originalSingleFare
                            )
                        )
                        perServiceFareList.add(item)
                    }
                    allServicePricePloyData.add(perServiceFareList)
                }
            } else {
                // One empty list is added per service, so the per-service list count still equals
                // the service count when no fare chips are shown.
                originalFareList.forEach {
                    allServicePricePloyData.add(emptyList())
                }
            }
        }
        // The chip lists are dispatched first, followed by the boarding, dropping, amenity and
        // error-layout updates. AddErrorLayoutToScreen receives null after a successful load.
        dispatch(SeatLayoutViewActions.UpdateSeatLayoutViewAction(seatLayoutData, allServicePricePloyData))
        dispatch(SeatLayoutDetailActions.AddBoardingPointData(seatLayoutData.boardingPoints))
        dispatch(SeatLayoutDetailActions.AddDroppingPointData(seatLayoutData.droppingPoints))
        // Amenities come only from the connected service at selectedConnectedServiceIndex in the
        // state that was passed in.
        val amenitiesData = seatLayoutData.services[state.selectedConnectedServiceIndex].busAmenities.orEmpty()
        dispatch(SeatLayoutDetailActions.AddAmenitiesData(amenitiesData))
        dispatch(SeatLayoutDetailActions.AddErrorLayoutToScreen(null))
        val seatSelectInput = state().seatSelectInput
        val headerState = state().headerState
        // If the helper returns no best-price deal, the red deal info already in the header state
        // is kept.
        val bestPriceDealInfo = SeatSideEffectHelper.getBestPriceDealInfo(state().seatSelectInput)
            ?: headerState?.redDealInfoState
        val redDealMeta = seatLayoutData.redDealMeta
        // Branches are tried in order. If the bus has any bestPrice, that branch decides, and it
        // gives null when there are no seats left or the screen came from the resume card, even if
        // a later branch would match.
        val isHotDealAvailable: DealState? = when {
            seatSelectInput?.busData?.bestPrice != null -> {
                val bestPriceInfo = seatSelectInput.busData?.bestPrice

                if (bestPriceInfo != null && bestPriceInfo.seats > 0 && !seatSelectInput.isFromResumeCard) {
                    DealState(
                        drawable = RContent(
                            type = RContentType.IMAGE_URL,
                            source = AppUtils.getBestPriceImageUrl("SELECTED")
                        ),
                        design = SeatSideEffectHelper.getDealStateDesign().copy(backgroundColor = RColor.INFOSURFACE),
                        title = StringResourceModal(
                            R.string.last_min_deal_bp, listOf("${bestPriceInfo.seats} ${
                                AppUtils.getAppContext()?.resources?.getQuantityText(
                                    R.plurals.text_seats, bestPriceInfo.seats
                                )
                            }")
                        )
                    )
                } else {
                    null
                }
            }
            // A hot deal needs layout nitro type 1 and red deal metadata with seats remaining. The
            // title gets the formatted discount percentage, and the seat count is passed as the
            // subtitle text.
            seatLayoutData.nitroType == 1 && redDealMeta != null && redDealMeta.seatCount > 0 -> {
                DealState(
                    drawable = RContent(
                        type = RContentType.LOCAL_ID,
                        source = com.lorralin.core.ui.R.drawable.rubi_hot_deal_image
                    ),
                    title = StringResourceModal(
                        R.string.seat_select_hot_deal_title,
                        listOf(
                            AppCommunicatorHelper.getCoreCommunicatorInstance()?.getFormattedFare(
                                redDealMeta.discountPer.toDouble(),
                                false
                            ).orEmpty()
                        )
                    ),
                    subTitleAndColor = redDealMeta.seatCount.toString(),
                )
            }
            // && binds tighter than ||, so "all seats gone" shows either when red deal metadata
            // reports zero seats, or when the layout's nitro type is 2 while the selected bus had
            // nitro type 1.
            redDealMeta != null && redDealMeta.seatCount == 0 || (seatLayoutData.nitroType == 2 && seatSelectInput?.selectedBus?.nitroType == 1) -> {
                DealState(
                    drawable = RContent(
                        type = RContentType.LOCAL_ID,
                        source = com.lorralin.core.ui.R.drawable.rubi_hot_deal_image
                    ),
                    title = StringResourceModal(
                        R.string.nitro_all_seats_gone
                    ),
                    subTitleAndColor = null
                )
            }

            else -> {
                null
            }
        }
        var timerEndTime: Long? = null
        // A missing nitro type counts as 0. The offer card also needs offerDiscoverVisibility to
        // contain 2, and a missing list counts as not containing it.
        val selectedBusNitroType = state().seatSelectInput?.selectedBus?.nitroType ?: 0
        // The offer card is only kept when no nitro deal is on the selected bus
        val interstitCardOfferInfo = AppCommunicatorHelper.getCoreCommunicatorInstance()?.interstitialCardNewOffer.takeIf {
            selectedBusNitroType == 0 && (MemCache.getCommonConfig().offerDiscoverVisibility?.contains(2) == true)
        }

        val p42Object = seatLayoutData.services.firstOrNull()?.p42
        // The cutoff time is multiplied by 1000 before it is compared with currentTimeMillis, so
        // it is in seconds. A missing p42 gives 0, which is never in the future and leaves the
        // timer null.
        val boCutOffTime = p42Object?.boCutoffTime ?: 0L

        val toShowRedDealPromo = state().toShowRedDealPromo()
        val isLmrd = state().isLmrd()
        if (toShowRedDealPromo && isLmrd) {
            // The timer stores the remaining duration, not the end instant. For example, a cutoff
            // of 1,000,000 s with the clock at 999,400,000 ms gives 600,000 ms. The banner event
            // and the timer apply only for an LMRD state that shows the red deal promo.
            if ((boCutOffTime * 1000) > System.currentTimeMillis()) {
                dispatch(SeatLayoutAnalyticsActions.RedDealLMRDBannerDisplayEvent)
                timerEndTime = ((boCutOffTime * 1000)) - System.currentTimeMillis()
            }
        }

        // The header is replaced with one new state object, so fields this code does not set take
        // the defaults of SeatLayoutHeaderState.
        dispatch(
            SeatLayoutActions.SeatLayoutHeaderDeals(
                SeatLayoutHeaderState(
                    redDealInfoState = bestPriceDealInfo,
                    dealState = isHotDealAvailable,
                    offerDiscoverInfo = interstitCardOfferInfo,
                    lmrdExpiryTimeMillis = timerEndTime
                )
            )
        )
        val selectedServiceForSeatData = seatLayoutData.services
        val getAvailableSeatsInfo = selectedServiceForSeatData.map { it.seats }
        // The seat lookup map is built from the seats of all services, not only the selected one.
        val seatDataPerId = SeatDetailsReducerHelper.getSeatDataMapWithSeatIds(getAvailableSeatsInfo)
        dispatch(SeatLayoutDetailActions.UpdateSeatDataPerSeatId(seatDataPerId))
        dispatch(SeatLayoutDetailActions.AddSeatLayoutDataItems(seatLayoutData))
        // The analytics value counts per-service chip lists, not individual chips. It can be fewer
        // than the number of services when, with several services, some have no fare breakup.
        dispatch(SeatLayoutAnalyticsActions.OnPricePloyDisplayed(allServicePricePloyData.size))
        dispatch(SeatLayoutActions.SetSkipBpDpForBtt(seatLayoutData.skipBpDp))
        dispatch(SeatLayoutActions.SetSkipCustInfoForBtt(seatLayoutData.skipCustInfo))
        dispatch(SeatLayoutDetailActions.AddLayOverSectionAction(seatLayoutData))
    }


}
