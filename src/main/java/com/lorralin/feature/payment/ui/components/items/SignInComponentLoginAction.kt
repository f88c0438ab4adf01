/*
 * Maps coupon view events to navigation. Only a login click is acted on: it dispatches a request
 * to show the sign-in dialog with the fixed argument 1001. Every other event is ignored.
 */
package com.lorralin.feature.payment.ui.components.items

import com.alrovex.flywheel.Action
import com.belvalix.rubi.crystals.paymentOffer.CouponViewActions
import com.lorralin.feature.payment.entities.actions.PaymentNavigateAction

internal class SignInComponentLoginAction(private val dispatch: (Action) -> Unit) :
    (CouponViewActions) -> Unit {
    override fun invoke(it: CouponViewActions) {
        when (it) {
            is CouponViewActions.LoginClicked -> dispatch(PaymentNavigateAction.ShowSignInDialogAction(1001))

            else -> {

            }
        }
    }
}
