/*
 * Sends CloseOrderDetailsScreenAction through the supplied dispatch function on every click,
 * whichever view was clicked.
 */
package com.lorralin.payment.ui.screens

import android.view.View

import com.lorralin.payment.entities.actions.PaymentNavigateAction

class CloseOrderDetailsClickListener(@JvmField val dispatch: (PaymentNavigateAction) -> Unit) : View.OnClickListener {
    override fun onClick(view: View?) {
        dispatch(PaymentNavigateAction.CloseOrderDetailsScreenAction)
    }
}
