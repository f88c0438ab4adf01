/*
 * Decides whether a PG-specific or BIN-based offer error dialog should appear on the payment
 * screen. A collector started in init passes each action and state pair from actionStates to
 * handle. handle ignores every action except CheckShouldShowPgSpecificOfferErrorDialogAction,
 * which starts a coroutine that reads order info from the state and completes the action's
 * deferred with the answer.
 */
package com.lorralin.feature.payment.domain.sideeffects.offer

import com.alrovex.flywheel.Action
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.belvalix.rubi.common.gems.bottomsheet.apprating.getOrderInfoData
import com.lorralin.core.entities.payment.reqres.OrderInfoResponse
import com.lorralin.feature.payment.entities.states.RedPaymentScreenState
import com.lorralin.redpay.corev2.base.BasePaymentSideEffect
import com.lorralin.redpay.foundationv2.base.RedPayServices
import com.lorralin.redpay.foundationv2.entities.actions.RedPayAction
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

class CardOfferSideEffect(
    redPayServices: RedPayServices,
    stateReserve: StateReserve<RedPaymentScreenState>,
    dispatchers: DispatcherProvider
) : BasePaymentSideEffect<RedPaymentScreenState>(redPayServices, stateReserve, dispatchers) {

    override val TAG = "PAY_SE_CO"

    init {
        // UNDISPATCHED subscribes to actionStates before the constructor returns instead of
        // waiting for the dispatcher.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            this@CardOfferSideEffect.actionStates.collect {
                this@CardOfferSideEffect.handle(
                    it.action,
                    it.state
                )
            }
        }
    }

    internal fun handle(
        action: Action,
        state: RedPaymentScreenState
    ) {
        when (action) {
            is RedPayAction.CheckShouldShowPgSpecificOfferErrorDialogAction -> {
                handleCheckShouldShowPgSpecificOfferErrorDialogAction(action, state)
            }

            else -> {}

        }
    }

    // Completes with true when an applicable PG-specific or BIN-based offer failed validation
    private fun handleCheckShouldShowPgSpecificOfferErrorDialogAction(
        action: RedPayAction.CheckShouldShowPgSpecificOfferErrorDialogAction,
        state: RedPaymentScreenState
    ) = scope.launch {
        // When order info is null, both offer flags stay false, so the result is false.
        val orderInfoResponse = getOrderInfoData(state) as OrderInfoResponse?
        val pgOfferAllowedPayment = orderInfoResponse?.offerResponse?.pgOfferAllowedPayment
        val hasPgOffer = pgOfferAllowedPayment.isNullOrEmpty().not()
        // Order info is read again from the same state to get the BIN flag; when it is missing, no
        // BIN offer is assumed.
        val orderInfoResponse2 = getOrderInfoData(state) as OrderInfoResponse?
        val binBasedOffer = orderInfoResponse2?.offerResponse?.isBinBasedOffer ?: false
        when {
            // Only an explicit false validity counts as a failure. The PG branch is checked first,
            // so when both offers fail, this branch completes the deferred.
            hasPgOffer && state.paymentScreenOfferState.pgSpecificOfferValidationState.isValid == false -> {
                action.completableDeferred.complete(true)
            }

            binBasedOffer && state.paymentScreenOfferState.binBasedOfferState.isValid == false -> {
                action.completableDeferred.complete(true)
            }

            else -> {
                // Completing with false when no applicable offer failed means the awaiting caller
                // still gets an answer.
                action.completableDeferred.complete(false)
            }
        }
    }


}
