/*
 * Watches the payment screen's action stream and drives validation of a card-dependent offer as
 * the user edits the card number. A card-number update either requests a fresh validation, reuses
 * the validation response already held in state, or clears the card-number hint. The network
 * result comes back as further actions that this same collector handles: it hides the secondary
 * progress bar, then turns the response into an offer-state update and a message with a color on
 * the card number field. Each action is handled in its own coroutine on the shared scope and reads
 * the state snapshot paired with that action.
 */
package com.lorralin.payment.domain.sideeffects.offer

import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.lorralin.core.networkcommon.data.NetworkResponse
import com.lorralin.payment.data.PaymentRepository
import com.lorralin.payment.entities.actions.OfferAction
import com.lorralin.payment.entities.actions.PaymentUiAction
import com.lorralin.payment.entities.reqres.OrderInfoResponse
import com.lorralin.payment.entities.states.RedPaymentScreenState
import com.lorralin.redpay.core.base.BasePaymentSideEffect
import com.lorralin.redpay.foundation.base.RedPayServices
import com.lorralin.redpay.foundation.entities.actions.RedPayCardAction
import `in`.redbus.android.R
import `in`.redbus.android.base.ResourceRepository
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

class ValidateBinBasedOfferSideEffect(
    private val paymentRepository: PaymentRepository,
    private val resourceRepository: ResourceRepository,
    redPayServices: RedPayServices,
    stateReserve: StateReserve<RedPaymentScreenState>,
    dispatchers: DispatcherProvider
) : BasePaymentSideEffect<RedPaymentScreenState>(
    redPayServices,
    stateReserve,
    dispatchers
) {
    override val TAG = "PAY_SE_VBBO"

    init {
        // UNDISPATCHED runs the body at once on the constructing thread up to its first
        // suspension, so collection of actionStates begins during construction.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actionStates.collect {
                val action = it.action
                // The paired state is cast without a check, so any other state type would throw
                // ClassCastException here.
                val state = it.state as RedPaymentScreenState

                when (action) {
                    is RedPayCardAction.RedPayCardNumberUpdatedAction -> {
                        // Launching per action keeps the collector free to take the next action
                        // while this one runs.
                        scope.launch {
                            // Null when the order info is not loaded or carries no offer, which
                            // makes the check below fail.
                            val offerCode =
                                (state.orderInfoState.orderInfoResponseState.data as OrderInfoResponse?)?.offerResponse?.offerData?.code
                            // The offer counts as card-based only when pgOfferAllowedPayment is
                            // non-empty; a null response, offer or list gives false.
                            val isBinBasedOffer = !(state.orderInfoState.orderInfoResponseState.data as OrderInfoResponse?)
                                ?.offerResponse?.pgOfferAllowedPayment.isNullOrEmpty()
                            // The result of the last validation, or null if none has been stored.
                            val validationResponse =
                                state.paymentScreenOfferState.pgSpecificOfferValidationState.response

                            if (!offerCode.isNullOrBlank() && isBinBasedOffer && action.isValid) {
                                // Only the first 8 digits (the BIN) decide whether a new validation is needed
                                val processedNewEnteredCardNumber = action.cardNumber.take(8)
                                // Null when no card number has been validated yet, so any
                                // 8-character prefix then differs from it.
                                val processedPreviousEnteredCardNumber =
                                    state.paymentScreenOfferState.pgSpecificOfferValidationState.cardNumber?.take(
                                        8
                                    )

                                // Example: the stored prefix is "41111111" with the same brand,
                                // and the user types "4111111122". The prefix is still "41111111",
                                // so no request is made and the stored response is replayed. A new
                                // brand id or a different prefix triggers a request. Input shorter
                                // than 8 characters never triggers one.
                                if (processedNewEnteredCardNumber.length == 8 &&
                                    (action.cardBrandId != state.paymentScreenOfferState.pgSpecificOfferValidationState.cardBrandId
                                        || processedNewEnteredCardNumber != processedPreviousEnteredCardNumber)
                                ) {
                                    // Only the 8-character prefix is sent for validation, never
                                    // the full number.
                                    dispatch(
                                        OfferAction.BinBasedOfferValidationAction.ValidateBinBasedOfferAction(
                                            action.cardBrandId, processedNewEnteredCardNumber, offerCode
                                        )
                                    )
                                } else if (validationResponse != null) {
                                    // Replays the stored result through the same path a fresh
                                    // response takes, with no network call.
                                    dispatch(
                                        OfferAction.BinBasedOfferValidationAction.ProcessBinBasedOfferValidationResponseAction(
                                            validationResponse
                                        )
                                    )
                                }
                            } else if (action.cardBrandId == 0) {
                                // When no card-based offer applies and the brand id is 0, the
                                // card-number hint is cleared: no message and no color.
                                dispatch(
                                    RedPayCardAction.UpdateCardNumberStateAction(
                                        false, null, null
                                    )
                                )
                            }
                        }
                    }

                    is OfferAction.BinBasedOfferValidationAction.ValidateBinBasedOfferAction -> {
                        scope.launch {
                            // The bar shown here is hidden again by the loaded and error handlers
                            // below.
                            dispatch(PaymentUiAction.ToggleSecondaryProgressBarVisibilityAction(true))
                            // Each failure kind, whether internal, network or server, becomes the
                            // same error action, so the UI only needs to tell success from
                            // failure.
                            when (val validationResponse =
                                paymentRepository.validateBinBasedOffer(action.cardNumber, action.offerCode)) {
                                is NetworkResponse.Success -> dispatch(
                                    OfferAction.BinBasedOfferValidationAction.BinBasedOfferValidationResponseLoadedAction(
                                        validationResponse.body
                                    )
                                )
                                is NetworkResponse.InternalError -> {
                                    validationResponse.exception.printStackTrace()
                                    dispatch(
                                        OfferAction.BinBasedOfferValidationAction.ErrorValidatingBinBasedOfferAction(
                                            validationResponse.exception
                                        )
                                    )
                                }
                                is NetworkResponse.NetworkError -> dispatch(
                                    OfferAction.BinBasedOfferValidationAction.ErrorValidatingBinBasedOfferAction(
                                        validationResponse.error
                                    )
                                )
                                is NetworkResponse.ServerError -> {
                                    // A server error may carry no body; then the wrapped Exception
                                    // has a null message.
                                    validationResponse.body?.printStackTrace()
                                    dispatch(
                                        OfferAction.BinBasedOfferValidationAction.ErrorValidatingBinBasedOfferAction(
                                            Exception(validationResponse.body?.message)
                                        )
                                    )

                                }
                            }
                        }
                    }

                    is OfferAction.BinBasedOfferValidationAction.BinBasedOfferValidationResponseLoadedAction -> {
                        scope.launch {
                            dispatch(PaymentUiAction.ToggleSecondaryProgressBarVisibilityAction(false))
                            // This check uses the state paired with the loaded action, not the
                            // state from when the request was made, so a change to the order info
                            // in between decides the outcome.
                            val isBinBasedOffer = !(state.orderInfoState.orderInfoResponseState.data as OrderInfoResponse?)
                                ?.offerResponse?.pgOfferAllowedPayment.isNullOrEmpty()

                            // If the offer is no longer card-based, the response is dropped after
                            // the bar is hidden.
                            if (isBinBasedOffer) {
                                dispatch(
                                    OfferAction.BinBasedOfferValidationAction.ProcessBinBasedOfferValidationResponseAction(
                                        action.response
                                    )
                                )
                            }
                        }
                    }

                    is OfferAction.BinBasedOfferValidationAction.ErrorValidatingBinBasedOfferAction -> {
                        scope.launch {
                            // A failure only hides the progress bar; the offer state and the
                            // card-number hint are left as they were.
                            dispatch(PaymentUiAction.ToggleSecondaryProgressBarVisibilityAction(false))
                        }
                    }

                    is OfferAction.BinBasedOfferValidationAction.ProcessBinBasedOfferValidationResponseAction -> {
                        scope.launch {
                            // The offer counts as applied only when the response reports success
                            // and also asks for the offer to be applied.
                            val wasApplied =
                                action.response.isSuccess && action.response.applyOffer
                            // Records the applied flag and message in the offer validation state.
                            dispatch(
                                OfferAction.BinBasedOfferValidationAction.UpdateBinBasedOfferValidationStateAction(
                                    wasApplied, action.response.offerMessage
                                )
                            )

                            // Applied offers show their message in greenish_teal, and all others
                            // in brand_color.
                            val colorId = if (wasApplied) R.color.greenish_teal else R.color.brand_color
                            // This flag is true whenever there is a non-blank message to show,
                            // even if the offer was not applied.
                            val wasActionSuccessful = action.response.offerMessage.isNotBlank()

                            dispatch(
                                RedPayCardAction.UpdateCardNumberStateAction(
                                    wasActionSuccessful, action.response.offerMessage, colorId
                                )
                            )
                        }
                    }

                    is OfferAction.RemoveOfferAction -> {
                        scope.launch {
                            // Removing the offer clears the card-number hint the same way as the
                            // brand-id-0 case above.
                            dispatch(
                                RedPayCardAction.UpdateCardNumberStateAction(false, null, null)
                            )
                        }
                    }
                }
            }
        }
    }
}
