/*
 * Click handler that asks onAction to show the sign-in dialog, always passing the fixed value
 * 1001.
 */
package com.lorralin.payment.ui.components.items

import com.alrovex.flywheel.Action
import com.lorralin.payment.entities.actions.PaymentNavigateAction

internal class SignInDialogClick(
    private val onAction: (Action) -> Unit
) : () -> Unit {
    override fun invoke() {
        onAction(
            PaymentNavigateAction.ShowSignInDialogAction(
                1001
            )
        )
    }
}
