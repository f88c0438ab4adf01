/*
 * Forwards a UPI app's activity result to the callback as a ProcessUpiActivityResultAction
 * carrying its result code and possibly null intent data.
 */
package com.lorralin.redpay.corev2.domain.sideeffects

import androidx.activity.result.ActivityResult
import com.lorralin.redpay.foundationv2.entities.actions.ProcessActivityResultAction

internal class UpiAppActivityResultListener(
    private val callback: (Any) -> Unit
) : (ActivityResult) -> Unit {

    override fun invoke(result: ActivityResult) {
        callback(
            ProcessActivityResultAction.ProcessUpiActivityResultAction(
                resultCode = result.resultCode,
                data = result.data
            )
        )
    }
}
