/*
 * Handles offer verification by updating the offer item from the action's usage state, then asking
 * for the order info to refresh.
 */
package com.lorralin.feature.payment.domain.sideeffects.offer

import com.lorralin.feature.payment.domain.processor.OfferProcessor
import com.lorralin.feature.payment.entities.actions.OfferAction
import com.lorralin.feature.payment.entities.actions.PaymentAction

internal suspend fun OfferSideEffect.handleVerifyOfferAction(action: OfferAction.VerifyOfferAction) {
    OfferProcessor.updateOfferItem(
        offerUsageState = action.offerUsageState,
        resourceRepository = resourceRepository,
        dispatch = ::dispatch
    )
    // This runs only after updateOfferItem returns, so the refresh request is dispatched after the
    // offer item update.
    dispatch(PaymentAction.OrderInfoAction.RefreshOrderInfoAction())
}
