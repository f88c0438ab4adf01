/*
 * Decides whether the payment screen should show an offer error dialog, and answers through the
 * deferred carried in the check action. A collector started at construction reads each action
 * along with its paired state and ignores every other action type. The answer uses only the order
 * response's offer data and the offer validation flags.
 */
package com.lorralin.payment.domain.sideeffects.offer

import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.lorralin.payment.entities.states.RedPaymentScreenState
import com.lorralin.redpay.core.base.BasePaymentSideEffect
import com.lorralin.redpay.foundation.base.RedPayServices
import com.lorralin.redpay.foundation.entities.actions.RedPayAction
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

class CardOfferSideEffect(
    redPayServices: RedPayServices,
    stateReserve: StateReserve<RedPaymentScreenState>,
    dispatchers: DispatcherProvider,
) :
    BasePaymentSideEffect<RedPaymentScreenState>(
        redPayServices,
        stateReserve,
        dispatchers
    ) {

    override val TAG: String
        get() = sideEffectTag
    private val sideEffectTag = "PAY_SE_CO"


    init {
        // UNDISPATCHED runs the collector on the constructing thread up to its first suspension,
        // so actionStates is subscribed before init returns.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actionStates.collect {
                val action = it.action
                val state = it.state
                when (action) {
                    is RedPayAction.CheckShouldShowPgSpecificOfferErrorDialogAction -> {
                        // Each check runs in its own coroutine, so the collector never waits on
                        // one check before taking the next action.
                        scope.launch {
                            val cardOffersPresent = state.orderInfoState.orderInfoResponseState.data?.offerResponse?.pgOfferAllowedPayment.isNullOrEmpty()
                                .not()
                            val binBasedOfferPresent =
                                state.orderInfoState.orderInfoResponseState.data?.offerResponse?.isBinBasedOffer ?: false
                            // Only an explicit false counts as invalid, so a null isValid never
                            // asks for the dialog. For example, an empty pgOfferAllowedPayment
                            // with isBinBasedOffer true and binBasedOfferState.isValid false
                            // completes with true.
                            if (cardOffersPresent && state.paymentScreenOfferState.pgSpecificOfferValidationState.isValid == false) {
                                action.completableDeferred.complete(true)
                            } else if (binBasedOfferPresent && state.paymentScreenOfferState.binBasedOfferState.isValid == false) {
                                action.completableDeferred.complete(true)
                            } else {
                                action.completableDeferred.complete(false)
                            }
                        }
                    }
                    else -> {}
                }
            }
        }
    }
}
