/*
 * Click handler that reports an update for the currently applied dynamic offer, passing its code
 * and source to onAction.
 */
package com.lorralin.payment.ui.components.items

import com.alrovex.flywheel.Action
import com.lorralin.payment.entities.actions.OfferAction
import com.lorralin.payment.entities.states.OfferComponentState

internal class DynamicOfferAppliedUpdateClick(
    private val state: OfferComponentState.DynamicOfferState,
    private val onAction: (Action) -> Unit
) : () -> Unit {
    override fun invoke() {
        onAction(
            OfferAction.UpdateOfferAction(
                (state as OfferComponentState.DynamicOfferState.Applied).code,
                state.source
            )
        )
    }
}
