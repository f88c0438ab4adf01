/*
 * Wraps an action callback as a no-argument function, so the payment selection sheet can take it
 * directly as its dismiss handler.
 */
package com.lorralin.redpay.core.ui.navigation

import com.alrovex.flywheel.Action
import com.lorralin.redpay.foundation.entities.actions.RedPayNavigateAction

/**
 * Sends [RedPayNavigateAction.DismissBottomSheetAction] to close the bottom sheet.
 */
internal class PaymentSelectionDismiss(val onAction: (Action) -> Unit): () -> Unit {
    /**
     * Nothing is stored between calls, so each invocation sends the dismiss action again.
     */
    override fun invoke() {
        onAction(RedPayNavigateAction.DismissBottomSheetAction)
    }
}
