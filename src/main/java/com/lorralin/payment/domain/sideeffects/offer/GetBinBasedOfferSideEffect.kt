/*
 * Fetches and applies card-BIN-based offers on the payment screen when a saved card is picked or a
 * typed card number changes. Two collectors start in init. The first watches plain actions for
 * saved-card selection. The second watches actions paired with state, and handles number updates,
 * offer fetches and fetch errors. Both triggers dispatch GetBinBasedOfferAction, which the second
 * collector turns into a getOrderInfo call; failures become ErrorLoadingBinBasedOfferAction, and
 * success goes through processOrderInfo, which rebuilds order info state, sets the card error text
 * and hides the secondary progress bar.
 */
package com.lorralin.payment.domain.sideeffects.offer

import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.lorralin.core.networkcommon.data.NetworkResponse
import com.lorralin.payment.data.PaymentRepository
import com.lorralin.payment.domain.processor.OrderProcessor
import com.lorralin.payment.entities.actions.OfferAction
import com.lorralin.payment.entities.actions.PaymentAction
import com.lorralin.payment.entities.actions.PaymentUiAction
import com.lorralin.payment.entities.reqres.OrderInfoResponse
import com.lorralin.payment.entities.states.OrderInfoState
import com.lorralin.payment.entities.states.RedPaymentScreenState
import com.lorralin.payment.utilities.PaymentScreenUtilities
import com.lorralin.redpay.core.base.BasePaymentSideEffect
import com.lorralin.redpay.foundation.base.RedPayServices
import com.lorralin.redpay.foundation.entities.actions.RedPayCardAction
import com.lorralin.redpay.foundation.entities.actions.RedPayPaymentInstrumentAction
import com.lorralin.redpay.foundation.entities.states.PaymentInstrumentState
import `in`.redbus.android.base.ResourceRepository
import `in`.redbus.android.data.objects.BookingDataStore
import `in`.redbus.android.util.AuthUtils
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

/**
 * paymentRepository is used only for getOrderInfo. resourceRepository supplies the fallback offer
 * message and is also handed to OrderProcessor.
 */
class GetBinBasedOfferSideEffect(
    private val paymentRepository: PaymentRepository,
    private val resourceRepository: ResourceRepository,
    redPayServices: RedPayServices,
    stateReserve: StateReserve<RedPaymentScreenState>,
    dispatchers: DispatcherProvider
) : BasePaymentSideEffect<RedPaymentScreenState>(redPayServices, stateReserve, dispatchers) {

    override val TAG: String
        get() = "PAY_SE_GBBO"

    /**
     * UNDISPATCHED makes each collector run on the constructing thread up to its first suspension,
     * so collection begins before init returns rather than on a later dispatch.
     */
    init {
        // Get Bin offer whenever saved card has been selected
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actions.collect { action ->
                when (action) {
                    is RedPayPaymentInstrumentAction.PaymentInstrumentSelectedAction -> {
                        // Each selection is handled in its own child coroutine, so a slow branch
                        // never holds up the collector; state() is read inside it, not captured
                        // from the action.
                        scope.launch {
                            // The instrument is found by sectionId, then by instrumentId; a miss
                            // at either step yields null, the is-check below fails, and nothing is
                            // dispatched.
                            val paymentInstrumentSection =
                                state().redPayState.paymentInstrumentsState.paymentItems?.get(action.sectionId)
                            val cardInstrument =
                                paymentInstrumentSection?.paymentInstrumentStates?.get(action.instrumentId)

                            // Only saved cards qualify; any other instrument type is ignored.
                            if (cardInstrument is PaymentInstrumentState.SavedCardState) {
                                // With no loaded order info or no offer response there is no offer
                                // to re-price, so the coroutine ends quietly.
                                val orderInfoResponse =
                                    state().orderInfoState.orderInfoResponseState.data ?: return@launch
                                val offerResponse = orderInfoResponse.offerResponse ?: return@launch

                                // Only bin based offers are fetched for a saved card
                                if (offerResponse.isBinBasedOffer.not()) return@launch

                                // This reads offerData through a fresh state() call, separate from
                                // the one above.
                                val offerData =
                                    state().orderInfoState.orderInfoResponseState.data?.offerResponse?.offerData
                                        ?: return@launch
                                // A null or blank offer code means there is nothing to request.
                                val offerCode = offerData.code ?: return@launch
                                if (offerCode.isBlank()) return@launch

                                val cardBrandId = cardInstrument.card.id
                                // The stored BIN is preferred; if it is blank, the full number
                                // with whitespace removed is used, e.g. "4111 1111 1111 1111"
                                // becomes "4111111111111111". Unlike the typed-number path, this
                                // value is not cut to 8 characters.
                                val cardNumber =
                                    cardInstrument.savedCard.cardBin.ifBlank { cardInstrument.savedCard.cardNumber.filter { !it.isWhitespace() } }

                                // This only requests the fetch; the network call happens in the
                                // GetBinBasedOfferAction branch of the second collector.
                                dispatch(
                                    OfferAction.BinBasedOfferAction.GetBinBasedOfferAction(
                                        cardBrandId,
                                        cardNumber,
                                        offerCode
                                    )
                                )
                            }
                        }
                    }
                }
            }
        }

        // Get bin based offer whenever card number is updated
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            // Here the state comes paired with each action, and the branches below use that
            // snapshot rather than calling state().
            actionStates.collect { (action, state) ->
                when (action) {
                    is RedPayCardAction.RedPayCardNumberUpdatedAction -> {
                        scope.launch {
                            val orderInfoResponse =
                                state.orderInfoState.orderInfoResponseState.data
                            val offerCode: String? =
                                orderInfoResponse?.offerResponse?.offerData?.code
                            // A missing offer response counts as not BIN-based.
                            val binBasedOffer: Boolean =
                                orderInfoResponse?.offerResponse?.isBinBasedOffer
                                    ?: false
                            // A fetch is considered only for a valid number on a BIN-based offer
                            // with a code. A blank number clears the offer instead. An invalid,
                            // non-blank number does nothing.
                            if (!offerCode.isNullOrBlank()
                                && binBasedOffer
                                && action.isValid
                            ) {
                                // take(8) returns fewer characters for short input, e.g. "411111"
                                // gives "411111", which the length check below rejects.
                                val cardBin = action.cardNumber.take(8)
                                // This is the BIN of the offer already held in state, used to
                                // avoid repeat requests.
                                val binOfferCardBin =
                                    state.paymentScreenOfferState.binBasedOfferState.cardNumber?.take(
                                        8
                                    )

                                if (cardBin.length == 8) {
                                    val cardBrandId = action.cardBrandId
                                    val binOfferCardBrandId =
                                        state.paymentScreenOfferState.binBasedOfferState.cardBrandId
                                    // If card brands are different or the card bins are different update the bin based offer
                                    if (binOfferCardBrandId == null
                                        || cardBrandId != binOfferCardBrandId
                                        || cardBin != binOfferCardBin
                                    ) {
                                        dispatch(
                                            OfferAction.BinBasedOfferAction.GetBinBasedOfferAction(
                                                action.cardBrandId,
                                                cardBin,
                                                offerCode
                                            )
                                        )
                                    }
                                }
                            } else if (!offerCode.isNullOrBlank() && binBasedOffer && action.cardNumber.isBlank()) {
                                // Clearing the number drops the offer and any offer error shown on
                                // the card field.
                                dispatch(
                                    OfferAction.BinBasedOfferAction.ClearBinBasedOfferAction(
                                        action.cardBrandId,
                                        action.cardNumber
                                    )
                                )
                                dispatch(RedPayCardAction.SetCardErrorMessageAction(null))
                            }
                        }
                    }
                    is OfferAction.BinBasedOfferAction.GetBinBasedOfferAction -> {
                        scope.launch {
                            // checkNotNull throws IllegalStateException if the create-order
                            // response has not loaded; this happens before the progress bar is
                            // shown.
                            val createOrderResponse = checkNotNull(state.createOrderResponseState.data)
                            dispatch(
                                PaymentUiAction.ToggleSecondaryProgressBarVisibilityAction(
                                    true
                                )
                            )
                            val orderUId = createOrderResponse.orderUUId
                            val orderItemDetails = createOrderResponse.orderItemDetails

                            // A selected wallet is passed as isWalletSelected, so the recomputed
                            // order info keeps the wallet choice.
                            val isCouponDiscountRequested =
                                state.orderInfoState.redBusWalletState?.isSelected == true

                            // Create getOrderInfo request
                            val getOrderInfoRequest = PaymentScreenUtilities.getGetOrderInfoRequest(
                                orderUuId = orderUId,
                                orderItemDetails = orderItemDetails,
                                isWalletSelected = isCouponDiscountRequested,
                                offerCode = action.offerCode,
                                cardNumber = action.cardNumber,
                                cardId = action.cardBrandId
                            )

                            // Call get order info
                            when (val getOrderInfoResponse =
                                paymentRepository.getOrderInfo(getOrderInfoRequest)) {
                                is NetworkResponse.InternalError -> {
                                    // Each failure shape is reduced to
                                    // ErrorLoadingBinBasedOfferAction, whose branch below hides
                                    // the progress bar and clears the card error.
                                    dispatch(
                                        OfferAction.BinBasedOfferAction.ErrorLoadingBinBasedOfferAction(
                                            getOrderInfoResponse.exception
                                        )
                                    )
                                }
                                is NetworkResponse.NetworkError -> {
                                    dispatch(
                                        OfferAction.BinBasedOfferAction.ErrorLoadingBinBasedOfferAction(
                                            getOrderInfoResponse.error
                                        )
                                    )
                                }
                                is NetworkResponse.ServerError -> {
                                    // The error body may be null, which gives an Exception with a
                                    // null message.
                                    val errorResponse = getOrderInfoResponse.body
                                    dispatch(
                                        OfferAction.BinBasedOfferAction.ErrorLoadingBinBasedOfferAction(
                                            Exception(errorResponse?.detailedMessage)
                                        )
                                    )
                                }
                                is NetworkResponse.Success -> {
                                    val orderInfoResponse = getOrderInfoResponse.body
                                    // awaitState() is used here rather than the state paired with
                                    // the action, because that snapshot was taken before the
                                    // request was sent.
                                    processOrderInfo(awaitState(), orderInfoResponse)
                                }
                            }
                        }
                    }
                    is OfferAction.BinBasedOfferAction.ErrorLoadingBinBasedOfferAction -> {
                        // This branch undoes the loading UI from a failed fetch; the error itself
                        // is not shown on the card field.
                        scope.launch {
                            dispatch(
                                PaymentUiAction.ToggleSecondaryProgressBarVisibilityAction(
                                    false
                                )
                            )
                            dispatch(RedPayCardAction.SetCardErrorMessageAction(null))
                        }
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * Builds the new OrderInfoState from the response and dispatches the results. It runs inside
     * the fetch coroutine and ends by hiding the progress bar on both outcomes.
     */
    private fun processOrderInfo(state: RedPaymentScreenState, orderInfoResponse: OrderInfoResponse) {
        val isRoundTripFlowEnabled = BookingDataStore.getRoundTripBookingDataStore().isRoundTripFlowEnabled
        // The instrument section whose sectionId equals 79 is passed to OrderProcessor; it is null
        // when absent or when no instrument response is loaded.
        val generalInstrumentSection = state.redPayState
            .paymentInstrumentsState.generalPaymentInstrumentsState.paymentInstrumentsResponse
            ?.instrumentSections?.find { section ->
                section.sectionId == 79
            }
        // Process order info response
        val orderInfoStateResult: Result<OrderInfoState> = OrderProcessor.getOrderInfoState(
            state = state,
            response = orderInfoResponse,
            isRoundTripBooking = isRoundTripFlowEnabled,
            isUserSignedIn = AuthUtils.isUserSignedIn(),
            redWalletSectionResponse = generalInstrumentSection,
            resourceRepository = resourceRepository
        )

        // A failed Result takes the else branch; otherwise getOrThrow below cannot throw.
        when (val exception = orderInfoStateResult.exceptionOrNull()) {
            null -> {
                val orderInfoState = orderInfoStateResult.getOrThrow()
                // Success requires the exact, case-sensitive string "SUCCESS"; a null offer
                // response or offer data counts as failure.
                val success = orderInfoResponse
                    .offerResponse
                    ?.offerData?.response == "SUCCESS"
                // The server's message is used whether or not the offer succeeded; only a null
                // message falls back to the bin_offer_error resource.
                val message = orderInfoResponse
                    .offerResponse
                    ?.offerData
                    ?.message ?: resourceRepository.getString(com.caldroid.R.string.bin_offer_error)
                dispatch(
                    OfferAction.BinBasedOfferAction.BinBasedOfferLoadedAction(
                        success,
                        message
                    )
                )

                // On failure the offer message appears as the card field's error; on success any
                // earlier error is cleared.
                if (success) {
                    dispatch(RedPayCardAction.SetCardErrorMessageAction(null))
                } else {
                    dispatch(RedPayCardAction.SetCardErrorMessageAction(message))
                }

                // Update order info state
                dispatch(
                    PaymentAction.OrderInfoAction.OrderInfoStateAction.UpdateOrderInfoStateAction(
                        orderInfoState
                    )
                )

                // Process order info to update other fields like payment instruments
                dispatch(
                    PaymentAction.OrderInfoAction.ProcessOrderInfoAction(
                        orderInfoState,
                        orderInfoResponse
                    )
                )
            }
            else -> {
                // A Throwable that is not an Exception is replaced by a new Exception with no
                // message.
                exception.printStackTrace()
                dispatch(
                    OfferAction.BinBasedOfferAction.ErrorLoadingBinBasedOfferAction(
                        exception as? Exception ?: Exception()
                    )
                )
            }
        }
        // This runs after both branches. On failure the error action also hides the bar, so it is
        // hidden twice.
        dispatch(
            PaymentUiAction.ToggleSecondaryProgressBarVisibilityAction(
                false
            )
        )
    }
}
