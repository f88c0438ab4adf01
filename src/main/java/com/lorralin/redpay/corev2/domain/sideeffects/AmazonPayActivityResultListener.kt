/*
 * Turns an Amazon Pay activity result into a ProcessAmazonPayIntentResultAction and hands it to
 * the injected callback, passing along the result code and the possibly null returned intent.
 */
package com.lorralin.redpay.corev2.domain.sideeffects

import androidx.activity.result.ActivityResult
import com.lorralin.redpay.foundationv2.entities.actions.AmazonPayAction

internal class AmazonPayActivityResultListener(
    private val callback: (Any) -> Unit
) : (ActivityResult) -> Unit {

    override fun invoke(activityResult: ActivityResult) {
        callback(
            AmazonPayAction.ProcessAmazonPayIntentResultAction(
                resultCode = activityResult.resultCode,
                data = activityResult.data
            )
        )
    }
}
