/*
 * Turns off both progress indicators after the offer dialog is dismissed: the payment-collection
 * initial-state progress flag first, then the progress bar and its message.
 */
package com.lorralin.redpay.foundation.domain.sideeffects.card

import com.lorralin.redpay.foundation.entities.actions.RedPayAction
import com.lorralin.redpay.foundation.entities.actions.RedPayUiAction

internal class BinBasedOfferDialogDismissedHandler(private val effect: AddCardSideEffect) {
    suspend operator fun invoke() {
        effect.dispatch(RedPayAction.UpdatePaymentCollectionInitialStateProgressAction(false))
        effect.dispatch(RedPayUiAction.ToggleProgressBarAndMessageAction(false))
    }
}
