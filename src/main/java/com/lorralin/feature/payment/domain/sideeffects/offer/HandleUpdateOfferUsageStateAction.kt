/*
 * Forwards a usage-state change to OfferProcessor.updateOfferItem, handing over this side effect's
 * repository and dispatch so the processor can emit its own follow-up actions.
 */
package com.lorralin.feature.payment.domain.sideeffects.offer

import com.lorralin.feature.payment.domain.processor.OfferProcessor
import com.lorralin.feature.payment.entities.actions.OfferAction

internal suspend fun OfferSideEffect.handleUpdateOfferUsageStateAction(
    action: OfferAction.UpdateOfferUsageStateAction
) {
    OfferProcessor.updateOfferItem(
        offerUsageState = action.offerUsageState,
        resourceRepository = resourceRepository,
        dispatch = ::dispatch
    )
}
