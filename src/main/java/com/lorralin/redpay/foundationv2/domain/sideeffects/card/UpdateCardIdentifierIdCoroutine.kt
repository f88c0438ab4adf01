/*
 * Copies the card brand id reported by the API into the selected instrument's card draft and
 * dispatches the updated draft through the given AddCardSideEffect.
 */
package com.lorralin.redpay.foundationv2.domain.sideeffects.card

import com.lorralin.redpay.foundationv2.entities.actions.RedPayCardAction
import com.lorralin.redpay.foundationv2.entities.states.RedPayState

internal class UpdateCardIdentifierIdCoroutine(
    private val state: RedPayState,
    private val action: RedPayCardAction.OnCardDataChangeAction.UpdateCardIdentifierIDAction,
    private val effect: AddCardSideEffect,
) {
    fun update() {
        // checkNotNull throws IllegalStateException if the selected section, instrument or draft
        // is null, so update requires a card draft to exist.
        val cardDraftState =
            checkNotNull(
                state.paymentInstrumentsState.selectedPaymentSectionState?.selectedPaymentInstrumentState?.cardDraftState,
            )

        // copy keeps every other draft field unchanged.
        val valuesToUpdate =
            cardDraftState.copy(
                cardBrandIdIdentifiedFromAPI = action.cardBrandIdDetectedFromAPI,
            )

        effect.dispatch(
            RedPayCardAction.UpdateCardDraftAction(valuesToUpdate),
        )
    }
}
