/*
 * Passes the screen's offer state and the side effect's dispatch function to the processor, which
 * re-checks and applies an offer after sign-in.
 */
package com.lorralin.feature.payment.domain.sideeffects.offer

import com.lorralin.feature.payment.domain.processor.OfferProcessor
import com.lorralin.feature.payment.entities.states.RedPaymentScreenState

class RetryOfferAfterSignInActionLambda(
    private val paymentState: RedPaymentScreenState,
    private val sideEffect: OfferSideEffect
) {
    operator fun invoke() {
        OfferProcessor.checkAndApplyOfferAfterSignIn(
            paymentState.paymentScreenOfferState, sideEffect::dispatch
        )
    }


}
