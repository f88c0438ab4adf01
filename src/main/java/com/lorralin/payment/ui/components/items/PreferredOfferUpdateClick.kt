/*
 * Click handler that sends an update action with the stored offer code and source, but only if
 * selected was true when the handler was created; otherwise each click does nothing.
 */
package com.lorralin.payment.ui.components.items

import com.alrovex.flywheel.Action
import com.lorralin.payment.entities.actions.OfferAction
import com.lorralin.payment.entities.states.PaymentScreenOfferState

internal class PreferredOfferUpdateClick(
    private val selected: Boolean,
    private val onAction: (Action) -> Unit,
    private val offerCode: String,
    private val source: PaymentScreenOfferState.OfferUsageState.Source
) : () -> Unit {
    override fun invoke() {
        if (selected) onAction(OfferAction.UpdateOfferAction(offerCode, source))
    }
}
