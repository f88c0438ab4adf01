/*
 * Defines the closed set of Amazon Pay actions, each also a RedPayAction, so a when over
 * AmazonPayAction can be exhaustive; only the open action is also a RedPayNavigateAction.
 */
package com.lorralin.redpay.foundation.entities.actions

import android.content.Intent
import com.lorralin.redpay.foundation.communicators.AmazonPayCommunicator
import com.lorralin.redpay.foundation.entities.reqres.ProcessPaymentResponse

sealed interface AmazonPayAction : RedPayAction {

    object StartAmazonPayFlowAction : AmazonPayAction

    data class HandleAmazonPayProcessPaymentResponseAction(
        val response: ProcessPaymentResponse.AmazonPayResponse?
    ) : AmazonPayAction

    /**
     * Navigation action that opens Amazon Pay, optionally with a payUrl.
     */
    data class OpenAmazonPayAction(
        val amazonPayCommunicator: AmazonPayCommunicator,
        val forWalletLinking: Boolean,
        val orderId: String? = null,
        val transactionId: String? = null,
        val payUrl: String? = null,
    ) : AmazonPayAction, RedPayNavigateAction

    /**
     * Carries an activity result code and its Intent, which is nullable because a result can come
     * back without one.
     */
    data class ProcessAmazonPayIntentResultAction(val resultCode: Int, val data: Intent?) :
        AmazonPayAction

    object StartAmazonPayWalletLinkingAction : AmazonPayAction
}
