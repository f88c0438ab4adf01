package com.lorralin.payment.domain.sideeffects.order

import com.caldroid.R
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.lorralin.payment.domain.processor.OrderProcessor
import com.lorralin.payment.entities.actions.PaymentAction
import com.lorralin.payment.entities.actions.PaymentAnalyticsAction
import com.lorralin.payment.entities.actions.PaymentNavigateAction
import com.lorralin.payment.entities.actions.PaymentUiAction
import com.lorralin.payment.entities.reqres.OrderInfoRequest
import com.lorralin.payment.entities.reqres.OrderInfoResponse
import com.lorralin.payment.entities.states.PaymentScreenOfferState
import com.lorralin.payment.entities.states.RedPaymentScreenState
import com.lorralin.payment.utilities.PaymentScreenUtilities
import com.lorralin.redpay.core.base.BasePaymentSideEffect
import com.lorralin.redpay.foundation.base.RedPayServices
import com.lorralin.redpay.foundation.entities.actions.RedPayAction
import com.lorralin.redpay.foundation.entities.actions.RedPayPaymentInstrumentAction
import com.lorralin.redpay.foundation.entities.actions.RedPayTimerAction
import `in`.redbus.android.base.ResourceRepository
import `in`.redbus.android.data.objects.BookingDataStore
import `in`.redbus.android.util.AuthUtils
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

/**
 * Side effect responsible for processing the business logic related to
 * order information handling during the payment flow.
 *
 * This side effect listens to [PaymentAction.OrderInfoAction] emissions
 * and handles fetching and processing of order info.
 */
class ProcessOrderInfoSideEffect(

    /**
     * Repository used to fetch localized string resources.
     */
    private val resourceRepository: ResourceRepository,

    /**
     * Data store holding booking data; its seat layout data decides
     * the strike-through discount.
     */
    private val bookingDataStore: BookingDataStore,

    /**
     * Feature flag controlling whether strike-through pricing
     * for new users is enabled.
     */
    private val isNewUserStrikeThroughEnabled: Boolean,

    /**
     * Aggregated payment SDK services.
     */
    redPayServices: RedPayServices,

    /**
     * State reserve of the payment screen.
     */
    stateReserve: StateReserve<RedPaymentScreenState>,

    dispatchers: DispatcherProvider,

    ) : BasePaymentSideEffect<RedPaymentScreenState>(redPayServices, stateReserve, dispatchers) {

    /**
     * Tag of this side effect.
     */
    private val orderInfoTag = "PAY_SE_POI"

    /**
     * Tracks whether the first order info request has already been sent.
     *
     * This allows differentiating between:
     * - Initial fetch
     * - Later refresh
     */
    private var orderInfoRequested: Boolean = false

    /**
     * Instrument id and section id pairs from the last SetOrderInfoStateAction. It is null until
     * the first one arrives.
     */
    private var instrumentIdSectionIdList: List<Pair<String, String>>? = null

    init {
        // UNDISPATCHED runs the coroutine in the caller's thread up to its first suspension, so
        // collection is set up before the constructor returns.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {

            actionStates.filter {
                it.action is PaymentAction.OrderInfoAction
            }.collect {
                // The filter above guarantees the action is an OrderInfoAction, so this cast
                // cannot fail.
                handle(it.action as PaymentAction.OrderInfoAction, it.state)
            }
        }
    }

    private fun handle(
        action: PaymentAction.OrderInfoAction, state: RedPaymentScreenState
    ) {
        // Each branch launches its own coroutine with the state captured alongside the action, so
        // collection is not held up by the handling.
        if (action is PaymentAction.OrderInfoAction.RefreshOrderInfoAction) {

            scope.launch {

                // Throws IllegalStateException when no create-order response is stored, so a
                // refresh is only valid after the order is created.
                val createOrderResponseData = checkNotNull(state.createOrderResponseState.data)

                /**
                 * Determines whether RedBus wallet is selected.
                 * Priority:
                 * 1. Value from action
                 * 2. Value from current order info state
                 * 3. Default false
                 */
                val isRedBusWalletSelected = action.isRedBusWalletSelected
                    ?: state.orderInfoState.redBusWalletState?.isSelected ?: false

                /**
                 * Offer used for pricing calculations.
                 *
                 * If there is no current offer, fallback to applied offer.
                 */
                val offerUsageState = state.paymentScreenOfferState.let {
                    it.currentOfferUsageState ?: it.appliedOfferUsageState
                }

                /**
                 * Request payload to fetch order information.
                 */
                val orderInfoRequest: OrderInfoRequest

                // This flag turns true only once GetOrderInfoAction is dispatched, so a first
                // attempt that aborted on empty items still takes the initial-fetch path next
                // time.
                if (orderInfoRequested) {

                    /**
                     * Subsequent refresh request.
                     */
                    orderInfoRequest = PaymentScreenUtilities.getGetOrderInfoRequest(
                        orderUuId = createOrderResponseData.orderUUId,
                        orderItemDetails = createOrderResponseData.orderItemDetails,

                        isWalletSelected = isRedBusWalletSelected,

                        offerCode = action.offerCode ?: offerUsageState?.offerCode
                    )

                } else {

                    /**
                     * Initial order info fetch.
                     * A removed offer is not applied unless the action brings its own code.
                     */
                    val offerCodeToApply = action.offerCode
                        ?: if (offerUsageState?.currentState != PaymentScreenOfferState.CurrentState.REMOVED) {
                            // Used only on the first fetch. The refresh path above sends the
                            // stored offer code even when its state is REMOVED.
                            offerUsageState?.offerCode
                        } else null


                    /**
                     * Determines whether strike-through discount should be applied
                     * for new users.
                     */
                    val isCouponStrikeThroughRequired =
                        isNewUserStrikeThroughEnabled && bookingDataStore.seatLayoutData?.let {
                            // Exact comparison: any non-zero amount, including a negative one,
                            // enables strike-through when isrbDisc is set.
                            it.isrbDisc && (it.rbDiscAmt != 0.0)
                        } ?: false

                    // The first fetch always sends these fixed flags, unlike the refresh request
                    // built by PaymentScreenUtilities.
                    orderInfoRequest = OrderInfoRequest(
                        isPreviouslySelectedOfferCode = false,
                        isPickupAndDropReselected = true,
                        offerCode = offerCodeToApply,
                        orderItemDetails = createOrderResponseData.orderItemDetails,
                        orderUUId = createOrderResponseData.orderUUId,
                        isrbDisc = isCouponStrikeThroughRequired,
                        allowFallbackToDefaultBoardingDropping = true
                    )
                }



                /**
                 * On the first request, abort when there are no order items,
                 * unless the bus journey is in the add-on funnel.
                 */
                if (!orderInfoRequested && state.input?.journey.let {
                        // A null input or journey counts as not being a bus add-on journey, so
                        // empty items abort the request. Later refreshes skip this check and are
                        // sent even with no items.
                        it !is RedPaymentScreenState.Journey.Bus || !it.addonInFunnel
                    } && orderInfoRequest.orderItemDetails.isEmpty()) {

                    /**
                     * Show a generic error message.
                     */
                    dispatch(
                        PaymentUiAction.ShowToastAction(
                            resourceRepository.getString(R.string.something_wrong)
                        )
                    )

                    /**
                     * Navigate back to previous screen.
                     */
                    dispatch(
                        PaymentNavigateAction.NavigateBackToRespectiveScreenAction()
                    )

                } else {

                    /**
                     * Request the order details.
                     */
                    dispatch(
                        PaymentAction.OrderInfoAction.GetOrderInfoAction(orderInfoRequest = orderInfoRequest)
                    )

                    /**
                     * Mark the first request as sent.
                     */
                    orderInfoRequested = true
                }

            }

        } else if (action is PaymentAction.OrderInfoAction.ReceivedOrderInfoAction) {

            scope.launch {

                /**
                 * Whether the round-trip booking flow is enabled.
                 */
                val isMultiLegBooking = BookingDataStore.getRoundTripBookingDataStore().isRoundTripFlowEnabled

                /**
                 * Payment instrument section with id 79, if present.
                 */
                val carSectionPaymentInstrumentsResponse =
                    state.redPayState.paymentInstrumentsState.generalPaymentInstrumentsState.paymentInstrumentsResponse?.instrumentSections?.find {
                        // find returns the first matching section, or null when the section or the
                        // whole instruments response is absent.
                        it.sectionId == 79
                    }


                /**
                 * Convert raw backend response into UI-friendly order info state.
                 */
                OrderProcessor.getOrderInfoState(
                    state = state,
                    response = action.orderInfoResponse,
                    isRoundTripBooking = isMultiLegBooking,
                    isUserSignedIn = AuthUtils.isUserSignedIn(),
                    redWalletSectionResponse = carSectionPaymentInstrumentsResponse,
                    resourceRepository = resourceRepository
                ).fold(
                    onSuccess = { orderInfoState ->
                        /**
                         * Update reducer state with processed order info.
                         */
                        dispatch(PaymentAction.OrderInfoAction.OrderInfoStateAction.SetOrderInfoStateAction(orderInfoState))
                    },
                    onFailure = {
                        it.printStackTrace()
                        /**
                         * Handle backend errors or tentative booking failures.
                         */
                        processOrderInfoError(state, action.orderInfoResponse)
                    }
                )

                // Runs after the fold whether processing succeeded or failed.
                val userIdHash = action.orderInfoResponse.userIdHash

                // Sent only when the state snapshot shows a guest and the response carries a hash.
                if (!state.isUserSignedIn && userIdHash != null) {
                    /**
                     * Send the user id hash of a guest user for analytics.
                     */
                    dispatch(PaymentAnalyticsAction.SendUserIdHashForClmGuestUser(userIdHash = userIdHash))
                }


            }

        } else if (action is PaymentAction.OrderInfoAction.ErrorGettingOrderInfoAction) {

            scope.launch {
                // With no response there is no tentative status, so this always shows the generic
                // toast and navigates back.
                processOrderInfoError(state, null)
            }

        } else if (action is PaymentAction.OrderInfoAction.OrderInfoStateAction.SetOrderInfoStateAction) {

            scope.launch {

                /**
                 * Check whether payment instruments have already been loaded.
                 */
                val paymentInstrumentsResponse =
                    state.redPayState.paymentInstrumentsState.generalPaymentInstrumentsState.paymentInstrumentsResponse

                // A missing instruments response means RedPay has not started yet, so the flow is
                // begun instead of refreshing instruments.
                if (paymentInstrumentsResponse == null) {

                    /**
                     * Initialize RedPay payment flow.
                     */
                    dispatch(RedPayAction.RedPayBeginAction)

                    /**
                     * Bus passes do not require timer countdown.
                     */
                    if (state.input?.journey.let { it !is RedPaymentScreenState.Journey.Bus || !it.isBusPass }) {

                        /**
                         * Start payment countdown timer.
                         */
                        dispatch(
                            RedPayTimerAction.StartTimerAction(
                                checkNotNull(state.input?.remainingTimeInMilliSeconds)
                            )
                        )
                    }

                } else {

                    // Throws NullPointerException if the order info state holds no response data.
                    val orderInfoResponseData =
                        action.orderInfoState.orderInfoResponseState.data!!

                    // Instruments are refreshed when the backend asks for it, when the new
                    // instrument list is non-empty, or when the previous list was non-empty and
                    // the new one is null or empty. For example, previous [("a","b")] and new null
                    // refreshes, while previous null and new empty does not.
                    if (orderInfoResponseData.shouldPaymentInstrumentRefresh) {

                        refreshPaymentInstruments()

                    } else {
                        val instrument = action.orderInfoState.instrumentIdSectionIdList

                        if (instrument.isNullOrEmpty()) {
                            val instr = instrumentIdSectionIdList
                            if (!instr.isNullOrEmpty() && action.orderInfoState.instrumentIdSectionIdList.isNullOrEmpty()) {
                                refreshPaymentInstruments()
                            }
                        } else {
                            refreshPaymentInstruments()
                        }

                    }

                }
                // Saved only after the comparison above, so the next SetOrderInfoStateAction
                // compares against this list. It is updated even when instruments were not yet
                // loaded.
                instrumentIdSectionIdList = action.orderInfoState.instrumentIdSectionIdList

                /**
                 * Forward updated order info to RedPay.
                 */
                dispatch(PaymentAction.UpdateOrderDataToRedPayAction(orderInfoState = action.orderInfoState))

            }

        } else if (action is PaymentAction.OrderInfoAction.OrderInfoStateAction.UpdateOrderInfoStateAction) {
            scope.launch {
                dispatch(PaymentAction.UpdateOrderDataToRedPayAction(orderInfoState = action.orderInfoState))
            }
        }

    }

    /**
     * Handles error scenarios during order info processing.
     *
     * This includes:
     * - Tentative booking failures
     * - Generic backend errors
     */
    private fun processOrderInfoError(
        state: RedPaymentScreenState, orderInfoResponse: OrderInfoResponse?
    ) {
        // Only the first item is inspected. A null response or an empty itemInfo falls through to
        // the generic error.
        val tentativeFailureInfo = orderInfoResponse?.itemInfo?.firstOrNull()

        // Statuses must match these strings exactly. Any other value, or null, is treated as a
        // generic error.
        val isTentativeFailure =
            tentativeFailureInfo?.tentativeStatus == "TENTATIVE_FAILURE" || tentativeFailureInfo?.tentativeStatus == "VENDOR_TENTATIVE_FAILURE"

        if (isTentativeFailure) {

            // Case-sensitive: "true" or a null value counts as not unblocked.
            val isSuccessfullyUnblocked = tentativeFailureInfo?.isUnblockSuccessful == "TRUE"

            dispatch(
                PaymentNavigateAction.ShowTentativeFailureBottomSheetAction(
                    travelsName = tentativeFailureInfo?.travelsName.orEmpty(),
                    isUnblockSuccessful = isSuccessfullyUnblocked,
                    failureMessage = tentativeFailureInfo?.tentativeError?.customErrorMessage
                )
            )

        } else {

            /**
             * Show generic error message to user.
             */
            dispatch(
                PaymentUiAction.ShowToastAction(
                    resourceRepository.getString(R.string.something_wrong)
                )
            )

            /**
             * Navigate back to the previous screen.
             */
            dispatch(
                PaymentNavigateAction.NavigateBackToRespectiveScreenAction()
            )

        }

    }

    /**
     * Triggers refresh of payment instruments and shows progress UI.
     */
    private fun refreshPaymentInstruments() {

        // The progress bar is shown before the refresh is requested.
        dispatch(
            PaymentUiAction.ToggleSecondaryProgressBarVisibilityAction(show = true)
        )

        dispatch(RedPayPaymentInstrumentAction.RefreshPaymentInstrumentsAction)

    }

    override val TAG: String
        get() = orderInfoTag
}
