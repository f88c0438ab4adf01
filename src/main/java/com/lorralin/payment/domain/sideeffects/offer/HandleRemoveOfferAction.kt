/*
 * Dispatches UpdateOfferAction carrying the applied offer's code and source; when no offer is
 * applied, nothing is dispatched.
 */
package com.lorralin.payment.domain.sideeffects.offer

import com.lorralin.payment.entities.actions.OfferAction
import com.lorralin.payment.entities.states.RedPaymentScreenState

internal fun OfferSideEffect.handleRemoveOfferAction(state: RedPaymentScreenState) {
    state.paymentScreenOfferState.appliedOfferUsageState?.let {
        dispatch(
            OfferAction.UpdateOfferAction(
                offerId = it.code,
                source = it.source
            )
        )
    }

}
