/*
 * Listens for order-info actions on the payment screen and turns them into order-info requests,
 * order-state updates and RedPay dispatches. A refresh builds a request and dispatches
 * GetOrderInfoAction. A received response goes through OrderProcessor and gets an order summary.
 * Its fares are then pushed to RedPay and the result comes back as SetOrderInfoStateAction. That
 * action either starts RedPay and its timer or refreshes payment instruments. The three mutable
 * fields carry memory between actions: whether a request was already sent, the last instrument
 * list, and whether the wallet preselect was applied. Failures end in a tentative-failure bottom
 * sheet or a toast with back navigation.
 */
package com.lorralin.feature.payment.domain.sideeffects.order.process_order

import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.lorralin.core.base.ResourceRepository
import com.lorralin.core.entities.payment.reqres.CreateOrderRequest
import com.lorralin.core.entities.payment.reqres.CreateOrderResponse
import com.lorralin.core.entities.payment.reqres.OrderInfoRequest
import com.lorralin.core.entities.payment.reqres.OrderInfoResponse
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.currency.CurrencyUtils
import com.lorralin.feature.payment.R
import com.lorralin.feature.payment.domain.processor.orderProcessor.OrderProcessor
import com.lorralin.feature.payment.entities.actions.PaymentAction
import com.lorralin.feature.payment.entities.actions.PaymentAnalyticsAction
import com.lorralin.feature.payment.entities.actions.PaymentNavigateAction
import com.lorralin.feature.payment.entities.actions.PaymentUiAction
import com.lorralin.feature.payment.entities.states.OrderInfoState
import com.lorralin.feature.payment.entities.states.PaymentScreenOfferState
import com.lorralin.feature.payment.entities.states.RedPaymentScreenState
import com.lorralin.feature.payment.utilities.PaymentScreenUtilities
import com.lorralin.redpay.corev2.base.BasePaymentSideEffect
import com.lorralin.redpay.foundationv2.base.RedPayServices
import com.lorralin.redpay.foundationv2.entities.actions.RedPayAction
import com.lorralin.redpay.foundationv2.entities.actions.RedPayPaymentInstrumentAction
import com.lorralin.redpay.foundationv2.entities.actions.RedPayTimerAction
import com.lorralin.redpay.foundationv2.entities.actions.RedPayUiAction
import com.lorralin.redpay.foundationv2.entities.actions.RedPayWalletAction
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

/**
 * Open class whose hooks (getOrderSummary, getButtonText, isActivityBooking,
 * getIsShowTimerComponent, handleAction, handleReceivedOrderInfoAction) can be overridden.
 * isNewUserStrikeThroughEnabled and isRbDisCount are combined only for the first order-info
 * request.
 */
open class ProcessOrderSideEffect(
    private val resourceRepository: ResourceRepository,
    private val isNewUserStrikeThroughEnabled: Boolean,
    private val isRbDisCount: Boolean,
    private val isRoundTripBooking: Boolean,
    redPayServices: RedPayServices,
    stateReserve: StateReserve<RedPaymentScreenState>,
    dispatchers: DispatcherProvider,
    private val orderProcessor: OrderProcessor
) : BasePaymentSideEffect<RedPaymentScreenState>(redPayServices, stateReserve, dispatchers) {


    /**
     * Set to true once a wallet preselect from the server has been dispatched. Later responses
     * asking for preselect then no longer force the wallet on.
     */
    var isRedBusWalletSelectedByDefault = false
    /**
     * Stays false until a GetOrderInfoAction has been dispatched. It selects the first-time
     * request builder and gates the empty-items guard in handleRefreshOrderInfoAction.
     */
    private var isGetOrderApiCalled = false
    /**
     * Instrument list seen in the previous SetOrderInfoStateAction. It is compared with the
     * incoming one to detect a list that became empty.
     */
    private var instrumentIdSectionIdList: List<Pair<String, String>>? = null




    init {
        // With an UNDISPATCHED start, the coroutine runs on the constructing thread until its
        // first suspension, so collection of actionStates begins before the constructor returns.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actionStates
                .filter { it.action is PaymentAction.OrderInfoAction }
                .collect {
                    // The cast cannot fail because the filter above passes only OrderInfoAction
                    // values. Each action is paired with the state it arrived with.
                    handleAction(it.action as PaymentAction.OrderInfoAction, it.state)
                }
        }
    }

    /**
     * Request used only before any order-info call has been dispatched. It is marked as the first
     * info call, and the wallet is always sent as selected, whatever the user chose.
     */
    private fun getGetOrderInfoRequestFirstTime(
        state: RedPaymentScreenState,
        orderUuId: String,
        orderItemDetails: List<CreateOrderResponse.OrderItemDetailResponse>,
        createOrderRequest: CreateOrderRequest?,
        offerCode: String?,
        isrbDisc: Boolean,
    ): OrderInfoRequest {
        // Only bus journeys supply an operator id; for any other journey the service provider id
        // is null.
        val operatorId = (state.input?.journey as? RedPaymentScreenState.Journey.Bus)?.onwardSelectedBusData?.operatorId
        val nonBusItems = createOrderRequest?.items?.filter { it.itemType != "BUS" && it.itemType != "FERRY" }
        // Non-bus items are sent only when one of them carries ticket cancellation protection
        val cancellationProtectionAddOn = nonBusItems
            ?.flatMap { it.itemInfo?.items ?: emptyList() }
            ?.firstOrNull { it.extra?.get("category")?.asString == "TICKET_CANCELLATION_PROTECTION" }

        // When a protection item is found, the whole list of non-bus, non-ferry items is sent, not
        // just the matching item. For example, items BUS and ADDON, where ADDON holds a protection
        // entry, send [ADDON]; without such an entry the field is null.
        val orderInfoRequest = OrderInfoRequest(
            isPaymentPageLaunch = false,
            isFirstInfoCall = true,
            offerCode = offerCode,
            orderItemDetails = orderItemDetails,
            orderUUId = orderUuId,
            isrbDisc = isrbDisc,
            serviceProviderId = operatorId,
            addonItemsOpted = if (cancellationProtectionAddOn == null) null else nonBusItems,
            isWalletSelected = true
        )
        return orderInfoRequest
    }

    /**
     * Builds a one-element list holding a BusOrderSummary for the received response. A booking
     * counts as fully paid by coupon when total payable is 0.0 and the response has no wallet
     * data.
     */
    open fun getOrderSummary(
        response: OrderInfoResponse,
        journey: RedPaymentScreenState.Journey,
        isRoundTripBooking: Boolean,
        resourceRepository: ResourceRepository,
        is12HourFormat: Boolean = false
    ): ArrayList<OrderInfoState.OrderSummaryNew> {
        val isSCTicket = (journey as? RedPaymentScreenState.Journey.Bus)?.isSC == true
        val orderSummaryArrayList = ArrayList<OrderInfoState.OrderSummaryNew>()
        val busItemInfo = response.itemInfo.filter { itemInfo -> itemInfo.itemType == "BUS" }
        val busOnwardItemInfos = busItemInfo.filter { it.journeyType == "ONWARD" }
        val busReturnItemInfos = busItemInfo.filter { it.journeyType == "RETURN" }
        val isCouponFullyApplied =
            response.orderFareSplitResponse.totalPayable == 0.0 && response.walletResponse == null

        // Only the first journey's passengers are used. A missing list counts as 1 seat, but an
        // empty list gives 0.
        val passengersList = journey.journeyPassengers?.firstOrNull()

        val numberOfSeats = passengersList?.size ?: 1
        // Multi-hop is judged from the first item info only: it needs non-empty layoverDataItems
        // or a non-null layOverData.
        val isBookingHasMultiHops =
            response.itemInfo.firstOrNull()?.let {
                it.layoverDataItems?.isNotEmpty() == true || it.layOverData != null
            } == true
        val formattedSeatCount =
            orderProcessor.getNumberOfSeats(numberOfSeats, hasLayoverItems = isBookingHasMultiHops)
        // Onward and return details are built separately from the BUS items filtered by
        // journeyType. For a one-way booking the return input is an empty list.
        val onwardJourneyDetails = orderProcessor.getJourneyDetails(
            is12HourFormat,
            busOnwardItemInfos, "ONWARD", resourceRepository
        )
        val returnJourneyDetails = orderProcessor.getJourneyDetails(
            is12HourFormat,
            busReturnItemInfos, "RETURN", resourceRepository
        )
        val formattedAddOnsCount = orderProcessor.getNumberOfAddOns(response.fareBreakUp)
        // Stage carriage holds when the bus journey is flagged isSC or the first onward item is
        // marked as stage carriage.
        val isStageCarriageBooking = (isSCTicket) || (busOnwardItemInfos.firstOrNull()?.isStageCarriage == true)
        val stageCarriageData =
            OrderInfoState.OrderSummaryNew.BusOrderSummary.StageCarriageData(
                isStageCarriage = isStageCarriageBooking,
                phoneNumber = response.customerInfo.phone,
                stateResidency = response.customerInfo.stateOfResidence,
                genericMessage = response.genericToastMsg,
                seatList = passengersList?.mapNotNull { it.seatNumber }?.let { ArrayList(it) },
                isCustInfoEditEnabled = response.isCustInfoEditEnabled
            )
        val busOrderSummary = OrderInfoState.OrderSummaryNew.BusOrderSummary(
            isRescheduleableWithZeroPayable = isCouponFullyApplied,
            onwardJourneySummary = onwardJourneyDetails,
            returnJourneySummary = returnJourneyDetails,
            isRoundTripBooking = isRoundTripBooking,
            selectedSeatsCount = formattedSeatCount,
            addonsCount = formattedAddOnsCount,
            stageCarriage = stageCarriageData
        )
        orderSummaryArrayList.add(busOrderSummary)
        return orderSummaryArrayList
    }


    /**
     * Label for the tentative-failure sheet button: back to seat selection when the seat unblock
     * succeeded, otherwise back to bus search.
     */
    open fun getButtonText(isUnblockSuccessful: Boolean): String {
        return if (isUnblockSuccessful) {
            resourceRepository.getString(R.string.back_to_seat_selection)
        } else {
            resourceRepository.getString(R.string.back_to_bus_search)

        }
    }

    /**
     * Subclass hook; true skips the timer start in handleSetOrderInfoStateAction.
     */
    open val isActivityBooking: Boolean get() = false
    /**
     * Passed as isShowTimerComponent when the first timer value is dispatched.
     */
    open fun getIsShowTimerComponent(): Boolean = true


    /**
     * Each handler launches its own coroutine in scope, so routing returns at once. Other
     * OrderInfoAction types are ignored here, including the GetOrderInfoAction this class
     * dispatches.
     */
    open fun handleAction(action: PaymentAction.OrderInfoAction, state: RedPaymentScreenState) {
        when (action) {
            is PaymentAction.OrderInfoAction.RefreshOrderInfoAction -> {
                handleRefreshOrderInfoAction(action, state)
            }

            is PaymentAction.OrderInfoAction.ReceivedOrderInfoAction -> {
                handleReceivedOrderInfoAction(action, state)
            }

            is PaymentAction.OrderInfoAction.ErrorGettingOrderInfoAction -> {
                handleErrorGettingOrderInfoAction(action, state)
            }

            is PaymentAction.OrderInfoAction.OrderInfoStateAction.SetOrderInfoStateAction -> {
                handleSetOrderInfoStateAction(action, state)
            }

            is PaymentAction.OrderInfoAction.OrderInfoStateAction.UpdateOrderInfoStateAction -> {
                handleUpdateOrderInfoStateAction(action, state)
            }

            else -> {

            }
        }
    }

    /**
     * No response is available here, so processOrderInfoError always takes its
     * toast-and-navigate-back branch.
     */
    private fun handleErrorGettingOrderInfoAction(action: PaymentAction.OrderInfoAction.ErrorGettingOrderInfoAction, state: RedPaymentScreenState): Job {
        return scope.launch {
            processOrderInfoError(
                state, null
            )
        }
    }

    private fun handleRefreshOrderInfoAction(
        action: PaymentAction.OrderInfoAction.RefreshOrderInfoAction, state: RedPaymentScreenState
    ): Job {
        return scope.launch {
            // The create-order data is a pair of request and response. If the response is missing,
            // checkNotNull throws inside the launched job and no request is dispatched.
            val createOrderData = state.createOrderResponseState.data
            checkNotNull(createOrderData?.second).let {
                // Wallet choice priority: the action's value first, then the current wallet state,
                // then false.
                val isRedBusWalletSelected = action.isRedBusWalletSelected
                    ?: (state.orderInfoState.redBusWalletState?.isSelected ?: false)

                // An offer being used now takes precedence over the previously applied one.
                val currentOffer =
                    state.paymentScreenOfferState.currentOfferUsageState ?: state.paymentScreenOfferState.appliedOfferUsageState

                val requestBody: OrderInfoRequest =
                    if (isGetOrderApiCalled) {
                        // On later calls the offer code falls back to the current offer even when
                        // its state is REMOVED.
                        val selectedOffer = action.offerCode ?: currentOffer?.offerCode
                        PaymentScreenUtilities.getGetOrderInfoRequest(
                            state,
                            orderUuId = it.orderUUId,
                            orderItemDetails = it.orderItemDetails,
                            createOrderRequest = state.createOrderResponseState.data?.first as CreateOrderRequest?,
                            isWalletSelected = isRedBusWalletSelected,
                            offerCode = selectedOffer
                        )
                    } else {
                        // On the first call a removed offer is dropped. For example, with no offer
                        // in the action and a current offer in state REMOVED, offerCode is null.
                        val selectedOffer = action.offerCode ?: if (currentOffer?.currentState != PaymentScreenOfferState.CurrentState.REMOVED && currentOffer != null) {
                            currentOffer.offerCode
                        } else null

                        getGetOrderInfoRequestFirstTime(
                            state,
                            orderUuId = it.orderUUId,
                            orderItemDetails = it.orderItemDetails,
                            createOrderRequest = state.createOrderResponseState.data?.first as CreateOrderRequest?,
                            offerCode = selectedOffer,
                            isrbDisc = isNewUserStrikeThroughEnabled && isRbDisCount
                        )

                    }
                requestBody.let {
                    // Only before the first dispatch, and only when the journey does not have
                    // addonInFunnel set to true (non-bus journeys included): empty order items
                    // show a toast and navigate back. The flag stays false, so the next refresh
                    // again uses the first-time builder.
                    if (!isGetOrderApiCalled && (state.input?.journey as? RedPaymentScreenState.Journey.Bus)?.addonInFunnel != true && it.orderItemDetails.isEmpty()) {
                        dispatch(
                            PaymentUiAction.ShowToastAction(
                                message = resourceRepository.getString(R.string.something_wrong)
                            )
                        )
                        dispatch(
                            PaymentNavigateAction.NavigateBackToRespectiveScreenAction()
                        )
                        return@launch
                    }
                    dispatch(
                        PaymentAction.OrderInfoAction.GetOrderInfoAction(
                            orderInfoRequest = it
                        )
                    )
                    // Set only after a request is dispatched, so every later refresh uses
                    // PaymentScreenUtilities.
                    isGetOrderApiCalled = true

                }
            }
        }
    }

    private fun handleSetOrderInfoStateAction(
        action: PaymentAction.OrderInfoAction.OrderInfoStateAction.SetOrderInfoStateAction, state: RedPaymentScreenState
    ): Job {
        return scope.launch {
            // A missing instruments response means RedPay has not begun yet, so this branch starts
            // it. Otherwise instruments are only refreshed.
            if (state.redPayState.paymentInstrumentsState.generalPaymentInstrumentsState.paymentInstrumentsResponse == null) {
                dispatch(
                    RedPayAction.RedPayBeginAction
                )

                // The timer runs for every journey except bus passes and activity bookings
                val bus = state.input?.journey as? RedPaymentScreenState.Journey.Bus
                // Bus passes and activity bookings skip the timer; any other journey, non-bus ones
                // included, starts it.
                if (bus?.isBusPass != true && isActivityBooking.not()) {
                    // Throws inside the job if the screen input has no remaining time for a timed
                    // journey.
                    val remainingTimeInMilliSeconds = checkNotNull(state.input?.remainingTimeInMilliSeconds)
                    dispatch(
                        RedPayTimerAction.StartTimerAction(remainingTimeInMilliSeconds)
                    )

                    // Pushes the starting value straight away together with the visibility flag
                    // from getIsShowTimerComponent.
                    dispatch(
                        RedPayTimerAction.UpdateTimerValueAction(
                            timerValue = remainingTimeInMilliSeconds,
                            isShowTimerComponent = getIsShowTimerComponent()
                        )
                    )
                }
            } else {
                // Refresh happens when the server asks for it, when the incoming state carries
                // instruments, or when a non-empty previous list became null or empty. For
                // example, previous [(a, b)] and incoming null refreshes, while null followed by
                // null does not. The !! throws if the response data is absent.
                if (action.orderInfoState.orderInfoResponseState.data!!.shouldPaymentInstrumentRefresh) {
                    refreshPaymentInstruments()
                } else if (action.orderInfoState.instrumentIdSectionIdList.isNullOrEmpty().not()) {
                    refreshPaymentInstruments()
                } else if (!instrumentIdSectionIdList.isNullOrEmpty() &&
                    action.orderInfoState.instrumentIdSectionIdList.isNullOrEmpty()
                ) {
                    refreshPaymentInstruments()
                }
            }
            // Stored on both branches, so the next comparison always uses this call's list.
            instrumentIdSectionIdList = action.orderInfoState.instrumentIdSectionIdList
        }
    }

    private fun handleUpdateOrderInfoStateAction(
        action: PaymentAction.OrderInfoAction.OrderInfoStateAction.UpdateOrderInfoStateAction, state: RedPaymentScreenState
    ): Job {
        return scope.launch {
            // Forwards the order state so RedPay handles it as an order-data update.
            dispatch(PaymentAction.UpdateOrderDataToRedPayAction(action.orderInfoState))

        }
    }


    /**
     * Only the first item info of the response is inspected. A null response, or any status other
     * than the two tentative failures, falls to the toast branch.
     */
    private fun processOrderInfoError(state: RedPaymentScreenState, orderInfoResponse: OrderInfoResponse?) {
        val itemInfoResponse = orderInfoResponse?.itemInfo?.firstOrNull()

        if (itemInfoResponse?.tentativeStatus == "TENTATIVE_FAILURE" ||
            itemInfoResponse?.tentativeStatus == "VENDOR_TENTATIVE_FAILURE"
        ) {

            // Only the exact string "TRUE" counts as success; null or any other value leads to the
            // bus-search button.
            val isUnBlockSeatSuccess = (itemInfoResponse.isUnblockSuccessful == "TRUE")
            // The travels name goes into the title when it is non-blank; otherwise a generic
            // apology is used.
            val title =
                if (itemInfoResponse.travelsName.isNullOrBlank().not()) AppUtils.getStringResource(
                    R.string.tentative_failure_travel, itemInfoResponse.travelsName!!
                )
                else AppUtils.getStringResource(R.string.sorry_seems_something_went_wrong)
            val description = AppUtils.getStringResource(R.string.please_try_after_sometime)
            val buttonText = getButtonText(isUnBlockSeatSuccess)
            val failureData = RedPaymentScreenState.TentativeFailureData(
                errMsg = title,
                detailedErrMsg = description,
                icon = RContent(
                    type = RContentType.LOTTIE_RAW, source = R.raw.something_went_wrong, animIteration = Int.MAX_VALUE
                ),
                btnText = buttonText,
                isUnblock = true,
                isBiggerImage = true
            )
            // The failure data is dispatched before the action that shows the sheet. The sheet
            // also receives the server's custom error message, which may be null.
            dispatch(PaymentAction.OrderCreationAction.UpdateTentativeFailureDataAction(failureData))
            dispatch(PaymentNavigateAction.ShowTentativeFailureBottomSheetAction(itemInfoResponse.tentativeError?.customErrorMessage))

        } else {
            val toastMessage = resourceRepository.getString(R.string.something_wrong)
            dispatch(PaymentUiAction.ShowToastAction(toastMessage))
            dispatch(PaymentNavigateAction.NavigateBackToRespectiveScreenAction())
        }

    }

    /**
     * Shows the secondary progress bar, clears the wallet balance and asks RedPay to reload
     * instruments. Hiding the progress bar is not done here.
     */
    private fun refreshPaymentInstruments() {
        dispatch(PaymentUiAction.ToggleSecondaryProgressBarVisibilityAction(show = true))
        dispatch(RedPayWalletAction.ResetWalletBalanceAction)
        dispatch(RedPayPaymentInstrumentAction.RefreshPaymentInstrumentsAction)
    }

    /**
     * Adds the summary from the overridable getOrderSummary to the processed state. It then
     * launches the RedPay fare update without waiting for it and dispatches
     * SetOrderInfoStateAction, which handleAction routes back into handleSetOrderInfoStateAction.
     */
    private fun updateOrderInfoOnState(orderInfoState: OrderInfoState, orderInfoResponse: OrderInfoResponse, is12HourFormat: Boolean, isValidBinBased: Boolean?, journey: RedPaymentScreenState.Journey) {
        val orderSummaryDetail = OrderInfoState.OrderItemDetails.OrderSummaryDetail(
            getOrderSummary(
                orderInfoResponse,
                journey,
                orderInfoState.isRoundTripBooking,
                resourceRepository,
                is12HourFormat
            )

        )
        val updatedOrderInfoResponseState = orderInfoState
            .copy(newOrderSummary = orderSummaryDetail)
        handleUpdateOrderDataToRedPayAction(updatedOrderInfoResponseState, isValidBinBased)
        dispatch(
            PaymentAction.OrderInfoAction.OrderInfoStateAction.SetOrderInfoStateAction(
                orderState = updatedOrderInfoResponseState
            )
        )
    }

    open fun handleReceivedOrderInfoAction(action: PaymentAction.OrderInfoAction.ReceivedOrderInfoAction, state: RedPaymentScreenState): Job {
        return scope.launch {
            // Section 79 holds the footer tags passed on to the order details
            val footerTags = state.redPayState.paymentInstrumentsState
                .generalPaymentInstrumentsState
                .paymentInstrumentsResponse?.instrumentSections
                ?.find {
                    it.sectionId == 79
                }
            val is12HourFormat = (state.input?.journey as? RedPaymentScreenState.Journey.Bus)?.is12HourFormat ?: false
            // The processor returns a Result. Success updates state; failure prints the stack
            // trace and reports the error with the received response, so a tentative-failure
            // status can still show its sheet.
            val res = orderProcessor.getOrderDetailsInfo(
                action.orderInfoResponse,
                state,
                is12HourFormat,
                resourceRepository,
                footerTags
            )
            res.onSuccess {
                updateOrderInfoOnState(
                    orderInfoState = it,
                    orderInfoResponse = action.orderInfoResponse, is12HourFormat = is12HourFormat,
                    isValidBinBased = state.paymentScreenOfferState.binBasedOfferState.isValid,
                    journey = state.input?.journey!!
                )
                val walletResponse = action.orderInfoResponse.walletResponse
                // Server-requested wallet preselection is applied at most once per instance.
                if (walletResponse?.isWalletPreselect == true && !isRedBusWalletSelectedByDefault) {
                    dispatch(PaymentAction.RedBusWalletSelectionChangedAction(true))
                    isRedBusWalletSelectedByDefault = true
                }
            }.onFailure {
                it.printStackTrace()
                processOrderInfoError(
                    state, action.orderInfoResponse
                )
            }

            // Runs after the success or failure branch: a guest user's id hash is sent to
            // analytics whenever the response has one.
            if (state.isUserSignedIn.not() && action.orderInfoResponse.userIdHash != null) {
                dispatch(PaymentAnalyticsAction.SendUserIdHashForClmGuestUser(action.orderInfoResponse.userIdHash!!))
            }
        }
    }

    /**
     * Pushes the fare figures of the given state to RedPay and toggles the zero-payable
     * instrument.
     */
    fun handleUpdateOrderDataToRedPayAction(orderInfoState: OrderInfoState, isValidBinBased: Boolean?): Job {
        return scope.launch {
            orderInfoState.orderInfoResponseState.data.let {
                // Throws inside the launched job when the order info has no response data.
                checkNotNull(it)
                val totalPayableFare = it.orderFareSplitResponse.totalPayable
                val totalFare = it.orderFareSplitResponse.totalFare
                // Pay button text: the pay label, a space, then the payable amount formatted by
                // the Rubicon currency helper.
                val buttonText = "${resourceRepository.getString(R.string.pay)} ${
                    CurrencyUtils.getFormattedFareWithCurrencySymbolForRubicon(
                        it.orderFareSplitResponse.totalPayable
                    )
                }"
                // Falls back to "NA" when the state has no total-fare block.
                val formattedTotalPayableFareWithCurrencySymbol = orderInfoState.totalFare?.formattedTotalPayableFareWithCurrencySymbol ?: "NA"
                // The full fare is shown only for a bin-based offer that is currently valid;
                // otherwise it is null.
                val binOfferFare = if (orderInfoState.orderInfoResponseState.data?.offerResponse?.isBinBasedOffer == true && isValidBinBased == true) {
                    CurrencyUtils.getFormattedFareWithCurrencySymbol(totalFare)
                } else null

                // The struck-through original amount is hidden when nothing is payable or when it
                // equals the payable amount. For example, payable 0.0 gives null; payable shown as
                // 450 with full fare 500 gives the 500 string.
                val totalFareBeforeDiscount = if (totalPayableFare == 0.0 ||
                    formattedTotalPayableFareWithCurrencySymbol == binOfferFare
                ) {
                    null
                } else binOfferFare
                // Same rule as the coupon check in getOrderSummary: zero payable and no wallet
                // response.
                val isZeroPayableAmount = totalPayableFare == 0.0 && it.walletResponse == null
                dispatch(
                    RedPayAction.UpdateOrderStateAction(
                        orderId = it.orderUuId,
                        totalPayableValue = totalPayableFare,
                        totalPayableAmount = formattedTotalPayableFareWithCurrencySymbol,
                        originalPayableAmount = totalFareBeforeDiscount,
                        totalFormattedPayableAmount = buttonText,
                        isRescheduleAbleZeroPayment = isZeroPayableAmount
                    )
                )
                // Uses the state's own zeroTotalPayableAmount flag rather than isZeroPayableAmount
                // computed above.
                if (orderInfoState.zeroTotalPayableAmount) {
                    dispatch(
                        RedPayPaymentInstrumentAction.SetZeroPayablePaymentInstrumentAction
                    )
                } else {
                    dispatch(
                        RedPayPaymentInstrumentAction.ResetZeroPayablePaymentInstrumentAction
                    )
                }
                // The screen name is set to the pay button text.
                dispatch(
                    RedPayUiAction.UpdateScreenNameAction(buttonText)
                )
            }
        }
    }

}
