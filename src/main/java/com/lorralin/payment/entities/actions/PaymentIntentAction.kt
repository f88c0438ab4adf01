/*
 * Wraps the ActivityResult returned by a launched screen as a payment action, with one subtype per
 * screen so handlers can tell which screen returned.
 */
package com.lorralin.payment.entities.actions

import androidx.activity.result.ActivityResult

internal sealed interface PaymentIntentAction:PaymentAction {
    data class ProcessFailureScreenActivityResultAction(val activityResult: ActivityResult) : PaymentIntentAction
    data class ProcessKredivoActivityResultAction(val activityResult: ActivityResult) : PaymentIntentAction
}
