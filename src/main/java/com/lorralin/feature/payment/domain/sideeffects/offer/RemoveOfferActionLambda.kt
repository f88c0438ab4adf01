/*
 * Re-dispatches the applied offer's code and source as an update action, and does nothing when no
 * offer is applied.
 */
package com.lorralin.feature.payment.domain.sideeffects.offer

import com.lorralin.feature.payment.entities.actions.OfferAction
import com.lorralin.feature.payment.entities.states.RedPaymentScreenState

internal class RemoveOfferActionLambda(private val paymentState: RedPaymentScreenState, private val sideEffect: OfferSideEffect){
    operator fun invoke() {
        // A null applied usage state skips the dispatch entirely.
        paymentState.paymentScreenOfferState.appliedOfferUsageState?.let {
            sideEffect.dispatch(
                OfferAction.UpdateOfferAction(
                    it.code, it.source
                )
            )
        }
    }

}
