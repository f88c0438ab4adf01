/*
 * Sealed payment-intent actions extend PaymentAction, so handlers can match them exhaustively.
 */
package com.lorralin.feature.payment.entities.actions

import androidx.activity.result.ActivityResult

sealed interface PaymentIntentAction:PaymentAction {
    data class ProcessFailureScreenActivityResultAction(
        val activityResult: ActivityResult
    ):PaymentIntentAction
}
