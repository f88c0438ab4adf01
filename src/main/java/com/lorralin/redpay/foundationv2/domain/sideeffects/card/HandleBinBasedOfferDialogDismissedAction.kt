/*
 * Clears the payment-collection initial-state progress flag and hides the progress bar and
 * message, dispatching both through the given AddCardSideEffect when invoked.
 */
package com.lorralin.redpay.foundationv2.domain.sideeffects.card

import com.lorralin.redpay.foundationv2.entities.actions.RedPayAction
import com.lorralin.redpay.foundationv2.entities.actions.RedPayUiAction

internal class HandleBinBasedOfferDialogDismissedAction(
    private val effect: AddCardSideEffect,
) {
    suspend operator fun invoke() {
        val action = RedPayAction.UpdatePaymentCollectionInitialStateProgressAction(false)
        effect.dispatch(action)
        effect.dispatch(RedPayUiAction.ToggleProgressBarAndMessageAction(false))
    }
}
