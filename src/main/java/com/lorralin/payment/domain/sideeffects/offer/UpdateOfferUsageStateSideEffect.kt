/*
 * Handles an offer-usage update by passing its usage state to OfferProcessor.updateOfferItem,
 * which receives this side effect's dispatch so it can emit its own follow-up actions.
 */
package com.lorralin.payment.domain.sideeffects.offer

import com.lorralin.payment.domain.processor.OfferProcessor
import com.lorralin.payment.entities.actions.OfferAction

internal suspend fun OfferSideEffect.handleUpdateOfferUsageStateAction(action: OfferAction.UpdateOfferUsageStateAction) {
    val offerUsageState = action.offerUsageState
    OfferProcessor.updateOfferItem(
        offerUsageState = offerUsageState,
        resourceRepository = resourceRepository,
        dispatch = ::dispatch
    )

}
