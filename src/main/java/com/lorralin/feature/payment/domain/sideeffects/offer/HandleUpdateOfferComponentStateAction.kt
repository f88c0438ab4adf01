/*
 * Declares the side-effect handler for component-state updates; its body takes no steps, so the
 * action triggers nothing here.
 */
package com.lorralin.feature.payment.domain.sideeffects.offer

import com.lorralin.feature.payment.entities.actions.OfferAction

internal suspend fun OfferSideEffect.handleUpdateOfferComponentStateAction(
    action: OfferAction.UpdateOfferComponentStateAction
) {
}
