/*
 * Click handler for the terms text: given a character offset into annotatedString, it reports a
 * terms-and-conditions action if that position carries a "T&C" annotation.
 */
package com.lorralin.payment.ui.components.items

import androidx.compose.ui.text.AnnotatedString
import com.alrovex.flywheel.Action
import com.lorralin.payment.entities.actions.OfferAction
import com.lorralin.payment.entities.states.PaymentScreenOfferState

internal class PreferredOfferTermsClick(
    private val annotatedString: AnnotatedString,
    private val onAction: (Action) -> Unit,
    private val offerCode: String,
    private val source: PaymentScreenOfferState.OfferUsageState.Source
) : (Int) -> Unit {
    override fun invoke(offset: Int) {
        annotatedString.getStringAnnotations(
            tag = "T&C",
            start = offset,
            end = offset
        ).firstOrNull()?.let {
            // The annotation's own value is unused; the stored code and source are sent instead.
            onAction(OfferAction.ShowTermsAndConditionsAction(offerCode, source))
        }
    }
}
