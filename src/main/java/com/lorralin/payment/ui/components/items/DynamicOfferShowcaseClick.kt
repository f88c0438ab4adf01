/*
 * Click handler that opens the offers dialog, but only while the dynamic offer state is the
 * Showcase subtype.
 */
package com.lorralin.payment.ui.components.items

import com.alrovex.flywheel.Action
import com.lorralin.payment.entities.actions.OfferAction
import com.lorralin.payment.entities.states.OfferComponentState

internal class DynamicOfferShowcaseClick(
    private val state: OfferComponentState.DynamicOfferState,
    private val onAction: (Action) -> Unit
) : () -> Unit {
    override fun invoke() {
        // For any other subtype, takeIf yields null, so the click does nothing.
        state.takeIf { it is OfferComponentState.DynamicOfferState.Showcase }
            ?.let { onAction(OfferAction.ShowOffersDialogAction) }
    }
}
