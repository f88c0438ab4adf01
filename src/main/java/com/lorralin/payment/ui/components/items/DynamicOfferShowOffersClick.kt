/*
 * Click handler with no state of its own: each invocation sends the show-offers dialog action to
 * onAction.
 */
package com.lorralin.payment.ui.components.items

import com.alrovex.flywheel.Action
import com.lorralin.payment.entities.actions.OfferAction

internal class DynamicOfferShowOffersClick(
    private val onAction: (Action) -> Unit
) : () -> Unit {
    override fun invoke() {
        onAction(OfferAction.ShowOffersDialogAction)
    }
}
