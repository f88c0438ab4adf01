/*
 * Handles offer verification by updating the offer item the same way as a plain usage update, then
 * requesting an order info refresh.
 */
package com.lorralin.payment.domain.sideeffects.offer

import com.lorralin.payment.domain.processor.OfferProcessor
import com.lorralin.payment.entities.actions.OfferAction
import com.lorralin.payment.entities.actions.PaymentAction

internal suspend fun OfferSideEffect.handleVerifyOfferAction(action: OfferAction.VerifyOfferAction) {

    val offerUsageState = action.offerUsageState
    OfferProcessor.updateOfferItem(
        offerUsageState = offerUsageState,
        resourceRepository = resourceRepository,
        dispatch = ::dispatch
    )

    // Sent only after updateOfferItem returns, so the refresh comes after any actions that call
    // dispatched.
    dispatch(PaymentAction.OrderInfoAction.RefreshOrderInfoAction())

}
