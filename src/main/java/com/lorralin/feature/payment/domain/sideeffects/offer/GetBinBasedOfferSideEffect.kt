/*
 * Checks whether the order's applied bin-based offer still holds for the card being entered or
 * selected, and publishes the result. Two collectors started in init pass actions to handlers.
 * Picking a saved card, or typing a new card prefix, dispatches GetBinBasedOfferAction. That
 * action triggers a getOrderInfo request. Every failure becomes ErrorLoadingBinBasedOfferAction,
 * which hides the secondary progress bar and clears the card error. A success goes through
 * process, which runs the order processor and dispatches the offer result, the card error and
 * order-info updates.
 */
package com.lorralin.feature.payment.domain.sideeffects.offer

import com.alrovex.flywheel.Action
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.belvalix.rubi.common.gems.bottomsheet.apprating.getOrderInfoResponse
import com.lorralin.core.base.ResourceRepository
import com.lorralin.core.entities.payment.reqres.OrderInfoResponse
import com.lorralin.core.network.payment.repository.PaymentRepository
import com.lorralin.core.networkcommon.data.ErrorResponse
import com.lorralin.core.networkcommon.data.NetworkResponse
import com.lorralin.feature.payment.domain.processor.orderProcessor.OrderProcessor
import com.lorralin.feature.payment.entities.actions.OfferAction
import com.lorralin.feature.payment.entities.actions.PaymentAction
import com.lorralin.feature.payment.entities.actions.PaymentUiAction
import com.lorralin.feature.payment.entities.states.RedPaymentScreenState
import com.lorralin.feature.payment.utilities.PaymentScreenUtilities
import com.lorralin.redpay.corev2.base.BasePaymentSideEffect
import com.lorralin.redpay.foundationv2.base.RedPayServices
import com.lorralin.redpay.foundationv2.entities.actions.RedPayCardAction
import com.lorralin.redpay.foundationv2.entities.actions.RedPayPaymentInstrumentAction
import com.lorralin.redpay.foundationv2.entities.states.PaymentInstrumentState
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

class GetBinBasedOfferSideEffect(
    private val paymentRepository: PaymentRepository,
    private val resourceRepository: ResourceRepository,
    private val orderProcessor: OrderProcessor,
    redPayServices: RedPayServices,
    stateReserve: StateReserve<RedPaymentScreenState>,
    dispatchers: DispatcherProvider
) : BasePaymentSideEffect<RedPaymentScreenState>(redPayServices, stateReserve, dispatchers) {

    override val TAG = "PAY_SE_GBBO"

    /**
     * Both collectors start undispatched, so they run in the constructing thread up to their first
     * suspension and collection is already set up when the constructor returns.
     */
    init {
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actions.collect { action ->
                handle(action)
            }
        }
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            // Each pair brings a state along with the action, and the handlers routed from here
            // read that state instead of calling state().
            actionStates.collect { pair ->
                handle(pair.action, pair.state)
            }
        }
    }

    /**
     * Only saved-instrument selection is handled without a paired state; that handler reads the
     * current state itself.
     */
    private fun handle(action: Action) {
        when (action) {
            is RedPayPaymentInstrumentAction.PaymentInstrumentSelectedAction -> handlePaymentInstrumentSelectedAction(action)
            else -> return
        }
    }

    private fun handle(action: Action, state: RedPaymentScreenState) {
        when (action) {
            is RedPayCardAction.RedPayCardNumberUpdatedAction -> handleRedPayCardNumberUpdatedAction(
                action,
                state
            )

            is OfferAction.BinBasedOfferAction.GetBinBasedOfferAction -> handleGetBinBasedOfferAction(
                action,
                state
            )

            is OfferAction.BinBasedOfferAction.ErrorLoadingBinBasedOfferAction -> handleErrorLoadingBinBasedOfferAction(
                state
            )

            else -> return
        }
    }

    /**
     * This is the common end point for every failed request, including failures reported by
     * process, so the progress bar shown for the request is hidden here.
     */
    private fun handleErrorLoadingBinBasedOfferAction(state: RedPaymentScreenState) = scope.launch {
        dispatch(PaymentUiAction.ToggleSecondaryProgressBarVisibilityAction(false))
        dispatch(RedPayCardAction.SetCardErrorMessageAction(null))
    }

    private fun handleGetBinBasedOfferAction(
        action: OfferAction.BinBasedOfferAction.GetBinBasedOfferAction,
        state: RedPaymentScreenState
    ) = scope.launch {
        // checkNotNull throws when no create-order response is present, so the coroutine ends
        // before the progress bar is shown or any request is sent.
        val createOrderResponse = checkNotNull(state.createOrderResponseState.data?.second)
        dispatch(PaymentUiAction.ToggleSecondaryProgressBarVisibilityAction(true))
        val orderUuId = createOrderResponse.orderUUId
        val orderItems = createOrderResponse.orderItemDetails
        val createOrderRequest = state.createOrderResponseState.data?.first
        // The wallet counts as selected only when isSelected is exactly true; a missing wallet
        // state gives false.
        val isPayUsingRewardPoints =
            state.orderInfoState.redBusWalletState?.isSelected == true

        val orderInfoRequest = PaymentScreenUtilities.getGetOrderInfoRequest(
            state = state,
            orderUuId = orderUuId,
            orderItemDetails = orderItems,
            createOrderRequest = createOrderRequest,
            isWalletSelected = isPayUsingRewardPoints,
            offerCode = action.offerCode,
            cardNumber = action.cardNumber,
            cardId = action.cardBrandId
        )

        // Each non-success variant is turned into the same error action, which this class handles
        // itself, so no failure leaves the progress bar visible.
        val networkResponse = paymentRepository.getOrderInfo(orderInfoRequest)
        when (networkResponse) {
            is NetworkResponse.InternalError -> {
                dispatch(
                    OfferAction.BinBasedOfferAction.ErrorLoadingBinBasedOfferAction(
                        networkResponse.exception
                    )
                )
            }

            is NetworkResponse.NetworkError -> {
                dispatch(
                    OfferAction.BinBasedOfferAction.ErrorLoadingBinBasedOfferAction(
                        networkResponse.error
                    )
                )
            }

            is NetworkResponse.ServerError<*> -> {
                // The body is cast to a nullable ErrorResponse; when it is null the exception
                // carries a null message.
                val failResponse = networkResponse.body as ErrorResponse?
                dispatch(
                    OfferAction.BinBasedOfferAction.ErrorLoadingBinBasedOfferAction(
                        Exception(failResponse?.detailedMessage)
                    )
                )
            }

            is NetworkResponse.Success<*> -> {
                // The state is awaited again after the request, so process works on the state as
                // it is after the call rather than the one captured when the action arrived.
                val newState = awaitState()
                process(newState, networkResponse.body as OrderInfoResponse)
            }

        }
    }

    private fun handlePaymentInstrumentSelectedAction(
        action: RedPayPaymentInstrumentAction.PaymentInstrumentSelectedAction
    ) = scope.launch {
        // The instrument is looked up by section id and then by instrument id; a miss at any level
        // yields null, which fails the type check below and ends the handler.
        val paymentInstrument = state()
            .redPayState.paymentInstrumentsState
            .paymentItems?.get(action.sectionId)
            ?.paymentInstrumentStates?.get(action.instrumentId)

        if (paymentInstrument !is PaymentInstrumentState.SavedCardState) return@launch

        // The handler exits unless the current order info carries an offer marked as bin-based.
        val orderInfoResponse = getOrderInfoResponse(state()) ?: return@launch
        val offerResponse = orderInfoResponse.offerResponse ?: return@launch
        if (!offerResponse.isBinBasedOffer) return@launch

        val offerCode = getOrderInfoResponse(state())
            ?.offerResponse?.offerData?.code ?: return@launch
        // A blank code means no offer can be checked, so no request is made.
        if (offerCode.isBlank()) return@launch

        dispatch(
            OfferAction.BinBasedOfferAction.GetBinBasedOfferAction(
                cardBrandId = paymentInstrument.card.id,
                cardNumber = paymentInstrument.savedCard.cardBin.ifBlank {
                    // cardBin is preferred; when it is blank the full saved number is used with
                    // whitespace removed, so "4111 1111 1111 1111" becomes "4111111111111111".
                    paymentInstrument.savedCard.cardNumber.filter { !it.isWhitespace() }
                },
                offerCode = offerCode
            )
        )
    }

    private fun handleRedPayCardNumberUpdatedAction(
        action: RedPayCardAction.RedPayCardNumberUpdatedAction,
        state: RedPaymentScreenState,
    ) = scope.launch {
        val orderInfoResponse = getOrderInfoResponse(state)

        val appliedOfferCode = orderInfoResponse?.offerResponse?.offerData?.code
        val isBinBasedOffer =
            orderInfoResponse?.offerResponse?.isBinBasedOffer ?: false

        // This is true only when a non-blank offer code is applied, the offer is bin-based and the
        // action reports the card number as valid.
        val is6FirstDigitValid = !appliedOfferCode.isNullOrBlank() && isBinBasedOffer && action.isValid

        if (is6FirstDigitValid) {
            // take(8) gives at most eight characters, e.g. "41111111" from "4111111111111111",
            // while "411111" stays six long and fails the length check below.
            val cardBin = action.cardNumber.take(8)
            val appliedCardBin = state.paymentScreenOfferState.binBasedOfferState.cardNumber?.take(8)

            if (cardBin.length == 8) {
                val appliedCardBrandId = state.paymentScreenOfferState.binBasedOfferState.cardBrandId
                // A request is sent only when no brand is stored yet, the brand changed or the
                // eight-character prefix differs, so typing a ninth digit after "41111111" sends
                // nothing new. The non-null assertion on the code holds because the condition
                // above requires it to be non-blank.
                if (appliedCardBrandId == null || action.cardBrandId != appliedCardBrandId || cardBin != appliedCardBin) {
                    dispatch(
                        OfferAction.BinBasedOfferAction.GetBinBasedOfferAction(
                            cardBrandId = action.cardBrandId,
                            cardNumber = cardBin,
                            offerCode = appliedOfferCode!!
                        )
                    )
                }
            }
        } else if (!appliedOfferCode.isNullOrBlank() && isBinBasedOffer && action.cardNumber.isBlank()) {
            //clearing the bin based offer and the card error
            dispatch(
                OfferAction.BinBasedOfferAction.ClearBinBasedOfferAction(
                    cardBrandId = action.cardBrandId,
                    cardNumber = action.cardNumber
                )
            )
            dispatch(RedPayCardAction.SetCardErrorMessageAction(null))
        }
    }

    /**
     * This is called with the freshly awaited state and the decoded order info.
     */
    internal fun process(state: RedPaymentScreenState, orderInfoResponse: OrderInfoResponse) {
        val generalInstruments = state
            .redPayState
            .paymentInstrumentsState
            .generalPaymentInstrumentsState
            .paymentInstrumentsResponse

        // This is null when the instruments response is missing or no section has this id; it is
        // passed on as the wallet section.
        val offersSection = generalInstruments?.instrumentSections?.firstOrNull {
            it.sectionId == 79
        }

        // When the journey is not a bus journey, the 12-hour format falls back to false.
        val journey = state.input?.journey as? RedPaymentScreenState.Journey.Bus

        val orderProcessResult =
            orderProcessor.getOrderDetailsInfo(
                response = orderInfoResponse,
                state = state,
                is12HourFormat = journey?.is12HourFormat ?: false,
                resourceRepository = resourceRepository,
                redWalletSectionResponse = offersSection
            )

        // On success the offer is valid only when the response equals exactly "SUCCESS", and a
        // missing message falls back to the fixed text. The card error is cleared on success and
        // set to that message otherwise. The processed result then both updates the order-info
        // state and triggers further processing together with the raw response. On failure, a
        // throwable that is not an Exception is replaced by an empty Exception.
        orderProcessResult.fold(
            onSuccess = {
                val offerState = orderInfoResponse.offerResponse?.offerData?.response
                val isSuccess = offerState == "SUCCESS"
                val message = orderInfoResponse.offerResponse?.offerData?.message
                    ?: "This card is not valid with this Coupon code. Please use other card to avail this coupon discount."

                dispatch(
                    OfferAction.BinBasedOfferAction.BinBasedOfferLoadedAction(
                        isValid = isSuccess,
                        message = message
                    )
                )

                if (isSuccess) {
                    dispatch(RedPayCardAction.SetCardErrorMessageAction(null))
                } else {
                    dispatch(RedPayCardAction.SetCardErrorMessageAction(message))
                }

                dispatch(PaymentAction.OrderInfoAction.OrderInfoStateAction.UpdateOrderInfoStateAction(it))

                dispatch(PaymentAction.OrderInfoAction.ProcessOrderInfoAction(it, orderInfoResponse))
            },
            onFailure = {
                it.printStackTrace()

                dispatch(
                    OfferAction.BinBasedOfferAction.ErrorLoadingBinBasedOfferAction(
                        it as? Exception ?: Exception()
                    )
                )
            }
        )

        // This runs after both branches. On failure the error action also hides the bar, so the
        // hide is sent twice.
        dispatch(PaymentUiAction.ToggleSecondaryProgressBarVisibilityAction(false))
    }
}
