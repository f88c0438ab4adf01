/*
 * Sealed payment actions that are also EventAction values, carrying data for toasts, snack bars,
 * progress indicators and full-screen views.
 */
package com.lorralin.feature.payment.entities.actions

import com.alrovex.flywheel.EventAction
import com.alrovex.flywheel.SkipReducer
import com.lorralin.feature.payment.entities.data.FullScreenViewData

sealed interface PaymentUiAction : PaymentAction, EventAction {
    /**
     * Only this case also implements SkipReducer.
     */
    data class ShowToastAction(val message: String) : PaymentUiAction, SkipReducer
    data class ShowSnackBarAction(val message: String, val imageUrl: String? = null) : PaymentUiAction
    data class ToggleSecondaryProgressBarVisibilityAction(val show: Boolean) : PaymentUiAction
    /**
     * Text defaults to null, so loading can toggle without a message.
     */
    data class ToggleProgressBarAndMessageAction(val loading: Boolean, val text: String? = null) : PaymentUiAction
    data class ShowFullScreenUiAction(val fullScreenData: FullScreenViewData?) : PaymentUiAction
}
