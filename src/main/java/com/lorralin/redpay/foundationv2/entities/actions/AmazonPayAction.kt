/*
 * Models the Amazon Pay steps as a sealed set of actions: two argument-free start actions, an open
 * action that also counts as a navigate action, and two actions that carry back an activity result
 * or a payment response.
 */
package com.lorralin.redpay.foundationv2.entities.actions

import android.content.Intent
import com.lorralin.redpay.foundationv2.communicators.AmazonPayCommunicator
import com.lorralin.redpay.foundationv2.entities.reqres.ProcessPaymentResponse

sealed interface AmazonPayAction : RedPayAction {

    object StartAmazonPayFlowAction : AmazonPayAction

    object StartAmazonPayWalletLinkingAction : AmazonPayAction

    /**
     * The order, transaction and pay URL fields default to null, so callers may omit them.
     */
    data class OpenAmazonPayAction(val amazonPayCommunicator: AmazonPayCommunicator,
                                   val forWalletLinking: Boolean,
                                   val orderId: String? = null,
                                   val transactionId: String? = null,
                                   val payUrl: String? = null
    ) : AmazonPayAction, RedPayNavigateAction

    /**
     * The Intent is nullable because an activity result can arrive without one.
     */
    data class ProcessAmazonPayIntentResultAction(val resultCode: Int,
                                                  val data: Intent?) : AmazonPayAction

    /**
     * A null response is allowed and must be handled by whoever consumes this action.
     */
    data class HandleAmazonPayProcessPaymentResponseAction(
        val response: ProcessPaymentResponse.AmazonPayResponse?
    ) : AmazonPayAction
}
