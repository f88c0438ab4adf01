/*
 * Converts a finished PhonePe activity into a CheckPhonePeTransactionStatusAction sent to the
 * callback.
 */
package com.lorralin.redpay.corev2.domain.sideeffects

import androidx.activity.result.ActivityResult
import com.lorralin.redpay.foundationv2.entities.actions.PhonePeAction

internal class PhonePeActivityResultListener(
    private val callback: (Any) -> Unit
) : (ActivityResult) -> Unit {

    override fun invoke(result: ActivityResult) {
        // Only the result code goes into the action; the result's intent data is not passed on.
        callback(
            PhonePeAction.CheckPhonePeTransactionStatusAction(
                resultCode = result.resultCode,
            )
        )
    }
}
