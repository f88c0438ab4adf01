/*
 * Payment actions that are also EventActions; only the two message actions are also marked
 * SkipReducer.
 */
package com.lorralin.payment.entities.actions

import com.alrovex.flywheel.EventAction
import com.alrovex.flywheel.SkipReducer

sealed interface PaymentUiAction : PaymentAction, EventAction {
    data class ShowSnackBarAction(val message: String) : PaymentUiAction, SkipReducer
    data class ShowToastAction(val message: String) : PaymentUiAction, SkipReducer
    /**
     * text defaults to null, so loading can be toggled without a message.
     */
    data class ToggleProgressBarAndMessageAction(val loading: Boolean, val text: String? = null) :
        PaymentUiAction
    data class ToggleSecondaryProgressBarVisibilityAction(val show: Boolean) : PaymentUiAction
}
