/*
 * Turns a click on an offer view into a single offer action sent through dispatch, using the
 * integer kind to choose between showing the offer's terms and conditions and updating the offer.
 */
package com.lorralin.payment.ui.components.legacy

import android.view.View
import com.alrovex.flywheel.Action
import com.lorralin.payment.entities.actions.OfferAction
import com.lorralin.payment.entities.states.PaymentScreenOfferState

class OfferClickListener(
    private val dispatch: (Action) -> Unit,
    private val state: PaymentScreenOfferState.OfferItem.UiState,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Only kind 0 shows the terms. Every other value, negatives included, updates the offer,
        // and both casts fail unless id holds a String.
        when (kind) {
            0 -> {
                dispatch(OfferAction.ShowTermsAndConditionsAction(
                    offerId = state.id as String,
                    source = PaymentScreenOfferState.OfferUsageState.Source.DYNAMIC))
            }
            else -> {
                dispatch(OfferAction.UpdateOfferAction(
                    offerId = state.id as String, source = PaymentScreenOfferState.OfferUsageState.Source.DYNAMIC))
            }
        }
    }
}
