/*
 * Adapts a CredPay activity result into a ProcessCredPayActivityResultAction for the supplied
 * callback, carrying the result code and the possibly null returned intent into the action.
 */
package com.lorralin.redpay.corev2.domain.sideeffects

import androidx.activity.result.ActivityResult
import com.lorralin.redpay.foundationv2.entities.actions.ProcessActivityResultAction

internal class CredPayActivityResultListener(
    private val callback: (Any) -> Unit
) : (ActivityResult) -> Unit {

    override fun invoke(result: ActivityResult) {
        callback(
            ProcessActivityResultAction.ProcessCredPayActivityResultAction(
                resultCode = result.resultCode,
                data = result.data
            )
        )
    }
}
