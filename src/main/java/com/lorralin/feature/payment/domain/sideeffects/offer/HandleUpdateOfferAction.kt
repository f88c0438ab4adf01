/*
 * Routes an offer update by category: FREEBIE (free-cancellation) offers go to their own handler
 * with the whole screen state, and every other category goes to OfferProcessor with the offer
 * state, repository and dispatch.
 */
package com.lorralin.feature.payment.domain.sideeffects.offer

import com.lorralin.core.entities.payment.reqres.OfferCategory
import com.lorralin.feature.payment.domain.processor.OfferProcessor
import com.lorralin.feature.payment.entities.actions.OfferAction
import com.lorralin.feature.payment.entities.states.RedPaymentScreenState

internal suspend fun OfferSideEffect.handleUpdateOfferAction(action: OfferAction.UpdateOfferAction, state: RedPaymentScreenState) {
    // The category arrives as a string, so it is compared with the enum constant's name rather
    // than the constant itself.
    if (action.offerCategory == OfferCategory.FREEBIE.name) {
        handleFreeCancellationOfferUpdateAction(action = action, state = state)
    } else {
        OfferProcessor.handleUpdateOfferAction(
            offerId = action.offerId,
            source = action.source,
            sourceForAnalytics = action.sourceForAnalytics,
            paymentScreenOfferState = state.paymentScreenOfferState,
            resourceRepository = resourceRepository,
            dispatch = ::dispatch
        )
    }
}
