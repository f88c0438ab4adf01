/*
 * Validates a card-based offer against the backend from the first eight card digits and feeds the
 * outcome back into the payment screen as a chain of dispatched actions. A card number update
 * either requests a new validation or replays the cached response. Validation calls the repository
 * and dispatches a loaded or error action. The loaded action hides the progress bar and forwards
 * the response for processing, which updates the offer validation state and the card number field
 * state. Each handler launches its own coroutine on the shared scope and works from the state
 * snapshot paired with its action.
 */
package com.lorralin.feature.payment.domain.sideeffects.offer

import androidx.compose.runtime.internal.StabilityInferred
import com.alrovex.flywheel.Action
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.belvalix.rubi.common.gems.bottomsheet.apprating.orderInfoData
import com.lorralin.core.base.ResourceRepository
import com.lorralin.core.network.payment.repository.PaymentRepository
import com.lorralin.core.networkcommon.data.NetworkResponse
import com.lorralin.feature.payment.entities.actions.OfferAction
import com.lorralin.feature.payment.entities.actions.PaymentUiAction
import com.lorralin.feature.payment.entities.states.RedPaymentScreenState
import com.lorralin.redpay.corev2.base.BasePaymentSideEffect
import com.lorralin.redpay.foundationv2.base.RedPayServices
import com.lorralin.redpay.foundationv2.entities.actions.RedPayCardAction
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

@StabilityInferred(parameters = 0)
class ValidateBinBasedOfferSideEffect(
    private val paymentRepository: PaymentRepository,
    private val resourceRepository: ResourceRepository,
    redPayServices: RedPayServices,
    stateReserve: StateReserve<RedPaymentScreenState>,
    dispatchers: DispatcherProvider
) :
    BasePaymentSideEffect<RedPaymentScreenState>(redPayServices, stateReserve, dispatchers) {

    init {
        // UNDISPATCHED runs the collector at once on the current thread up to its first
        // suspension, so collection of actionStates starts before init finishes instead of waiting
        // for the dispatcher.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actionStates
                .collect { actionState ->
                    handle(actionState.action, actionState.state)
                }
        }
    }

    override val TAG: String
        get() = "PAY_SE_VBBO"

    /**
     * The when has no else branch, so any action not listed is ignored by this side effect.
     */
    private fun handle(action: Action, state: RedPaymentScreenState) {
        when (action) {
            is RedPayCardAction.RedPayCardNumberUpdatedAction -> handleRedPayCardNumberUpdatedAction(
                action,
                state
            )

            is OfferAction.BinBasedOfferValidationAction.ValidateBinBasedOfferAction -> handleValidateBinBasedOfferAction(
                action,
                state
            )

            is OfferAction.BinBasedOfferValidationAction.BinBasedOfferValidationResponseLoadedAction -> handleBinBasedOfferValidationResponseAction(
                action,
                state
            )

            is OfferAction.BinBasedOfferValidationAction.ErrorValidatingBinBasedOfferAction -> handleErrorValidatingBinBasedOfferAction(
                action,
                state
            )

            is OfferAction.BinBasedOfferValidationAction.ProcessBinBasedOfferValidationResponseAction -> handleProcessBinBasedOfferValidationResponseAction(
                action,
                state
            )

            is OfferAction.RemoveOfferAction -> handleRemoveOfferAction(
                action,
                state
            )
        }
    }

    private fun handleBinBasedOfferValidationResponseAction(
        action: OfferAction.BinBasedOfferValidationAction.BinBasedOfferValidationResponseLoadedAction,
        state: RedPaymentScreenState
    ) = scope.launch {
        // The progress bar is hidden before the check below, so it is cleared even when the
        // response is dropped.
        dispatch(PaymentUiAction.ToggleSecondaryProgressBarVisibilityAction(false))
        val orderInfoData = state.orderInfoData
        // If the offer has no allowed payment list (null or empty), the response is discarded and
        // no validation state or card field update happens.
        if (orderInfoData?.offerResponse?.pgOfferAllowedPayment.isNullOrEmpty()) {
            return@launch
        }
        dispatch(
            OfferAction.BinBasedOfferValidationAction.ProcessBinBasedOfferValidationResponseAction(
                action.response
            )
        )
    }

    private fun handleErrorValidatingBinBasedOfferAction(
        action: OfferAction.BinBasedOfferValidationAction.ErrorValidatingBinBasedOfferAction,
        state: RedPaymentScreenState
    ) = scope.launch {
        // A failed validation only hides the progress bar; the previous offer validation state and
        // card field state stay as they were.
        dispatch(PaymentUiAction.ToggleSecondaryProgressBarVisibilityAction(false))
    }

    private fun handleProcessBinBasedOfferValidationResponseAction(
        action: OfferAction.BinBasedOfferValidationAction.ProcessBinBasedOfferValidationResponseAction,
        state: RedPaymentScreenState
    ) = scope.launch {
        // The offer counts as valid only when both flags are true; a successful response with
        // applyOffer false still yields false.
        val offerValidModel =
            action.response.isSuccess && action.response.applyOffer
        val message = action.response.offerMessage
        dispatch(
            OfferAction.BinBasedOfferValidationAction.UpdateBinBasedOfferValidationStateAction(
                offerValidModel,
                message
            )
        )
        // The first argument is the negation of validity, so a valid offer passes false and an
        // invalid one passes true, with the response's offer message in both cases.
        dispatch(
            RedPayCardAction.UpdateCardNumberStateAction(
                !offerValidModel,
                true,
                message
            )
        )
    }

    private fun handleRedPayCardNumberUpdatedAction(
        action: RedPayCardAction.RedPayCardNumberUpdatedAction,
        state: RedPaymentScreenState
    ) = scope.launch {
        val pgOfferCode = state.orderInfoData?.offerResponse?.offerData?.code
        val offerAllowedPgList = state
            .orderInfoData?.offerResponse?.pgOfferAllowedPayment
        val cachedData =
            state.paymentScreenOfferState.pgSpecificOfferValidationState.response
        // A lookup is considered only when an offer code is present, the allowed payment list is
        // non-empty and the card number was reported valid.
        val shouldProcessCachedResult =
            !pgOfferCode.isNullOrBlank() && !offerAllowedPgList.isNullOrEmpty() && action.isValid

        if (shouldProcessCachedResult) {
            // take(8) returns fewer characters for shorter input, which then fails the length
            // check below.
            val cardNumber = action.cardNumber.take(8)
            val currentCardNumber = state
                .paymentScreenOfferState.pgSpecificOfferValidationState.cardNumber?.take(8)
            // A new request goes out only for a full eight-digit prefix whose brand or prefix
            // differs from the last validated one. With the same brand and the same first eight
            // digits, or with fewer than eight digits, the else branch replays the cached response
            // instead.
            if (cardNumber.length == 8 && (
                        // first time call
                        action.cardBrandId != state
                            .paymentScreenOfferState
                            .pgSpecificOfferValidationState.cardBrandId || (
                                // exclude if same card is selected. 
                                cardNumber != currentCardNumber
                                )
                        )
            ) {
                dispatch(
                    OfferAction.BinBasedOfferValidationAction.ValidateBinBasedOfferAction(
                        action.cardBrandId,
                        cardNumber,
                        pgOfferCode
                    )
                )
            } else {
                // With no cached response nothing is dispatched and the card field keeps its
                // current state.
                cachedData?.let {
                    dispatch(
                        OfferAction.BinBasedOfferValidationAction.ProcessBinBasedOfferValidationResponseAction(
                            it
                        )
                    )
                }
            }
        } else if (action.cardBrandId == 0) {
            // Reached when no offer check applies and the brand id is 0; this clears any card
            // number error. Other brand ids in this branch leave the card field untouched.
            dispatch(
                RedPayCardAction.UpdateCardNumberStateAction(
                    isError = false,
                    errorMessage = null
                )
            )
        }
    }

    private fun handleRemoveOfferAction(
        action: OfferAction.RemoveOfferAction,
        state: RedPaymentScreenState
    ) = scope.launch {
        // Removing the offer clears any offer-driven error on the card number field.
        dispatch(
            RedPayCardAction.UpdateCardNumberStateAction(
                isError = false, errorMessage = null
            )
        )
    }

    private fun handleValidateBinBasedOfferAction(
        action: OfferAction.BinBasedOfferValidationAction.ValidateBinBasedOfferAction,
        state: RedPaymentScreenState
    ) = scope.launch {
        // Shown here and hidden again by the loaded or error handler, whichever the result below
        // dispatches.
        dispatch(PaymentUiAction.ToggleSecondaryProgressBarVisibilityAction(true))
        val result = paymentRepository.validateBinBasedOffer(
            action.cardNumber,
            action.offerCode
        )
        // Each response variant maps to exactly one follow-up action, and all three failure kinds
        // funnel into ErrorValidatingBinBasedOfferAction.
        when (result) {
            is NetworkResponse.InternalError -> {
                result.exception.printStackTrace()
                dispatch(
                    OfferAction.BinBasedOfferValidationAction
                        .ErrorValidatingBinBasedOfferAction(result.exception)
                )
            }

            is NetworkResponse.NetworkError -> {
                dispatch(
                    OfferAction.BinBasedOfferValidationAction
                        .ErrorValidatingBinBasedOfferAction(result.error)
                )
            }

            is NetworkResponse.ServerError -> {
                // With a null body the safe calls skip the trace and build an Exception whose
                // message is null.
                result.body?.printStackTrace()
                dispatch(
                    OfferAction.BinBasedOfferValidationAction
                        .ErrorValidatingBinBasedOfferAction(Exception(result.body?.message))
                )
            }

            is NetworkResponse.Success -> {

                // The success body is forwarded unchanged; the allowed-payment check happens in
                // the loaded-response handler.
                dispatch(
                    OfferAction.BinBasedOfferValidationAction
                        .BinBasedOfferValidationResponseLoadedAction(result.body)
                )
            }
        }
    }

}
