/*
 * Click handler that dispatches an offer update tagged with the static source, carrying the
 * current offer text.
 */
package com.lorralin.payment.ui.components.items

import androidx.compose.runtime.MutableState
import com.lorralin.payment.entities.actions.OfferAction
import com.lorralin.payment.entities.states.PaymentScreenOfferState
import kotlin.jvm.internal.Ref

internal class StaticOfferApplyClick(private val isSelected: Ref.BooleanRef, private val onAction: (OfferAction) -> Unit, private val offerText: MutableState<String>): () -> Unit{
    override fun invoke() {
        // Both values are read at click time, so the update uses the text and selection as they
        // stand then; blank text or no selection sends nothing.
        if (offerText.value.isNotBlank() && isSelected.element) {
            onAction(OfferAction.UpdateOfferAction(offerText.value, PaymentScreenOfferState.OfferUsageState.Source.STATIC))
        }
    }
}
