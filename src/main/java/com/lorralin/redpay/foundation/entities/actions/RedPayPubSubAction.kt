/*
 * Defines pub/sub actions for subscribing by order id and token, unsubscribing, delivering
 * received JSON messages and reporting failures.
 */
package com.lorralin.redpay.foundation.entities.actions

import com.lorralin.redpay.foundation.entities.data.PubSubMessageType
import org.json.JSONObject

interface RedPayPubSubAction : RedPayAction {
    data class SubscribeAction(
        val orderId: String,
        val token: String,
        val pubSubMessageType: PubSubMessageType
    ) : RedPayPubSubAction

    /**
     * A single object, as unsubscribing carries no order, token or message type.
     */
    object UnSubscribeAction : RedPayPubSubAction

    data class OnMessageReceivedAction(
        val jsonObject: JSONObject,
        val pubSubMessageType: PubSubMessageType
    ) : RedPayPubSubAction

    /**
     * Carries SubscribeAction's order id and token plus the exception, but no message type.
     */
    data class  FailureAction(
        val orderId: String,
        val token: String,
        val exception: Exception
    ): RedPayPubSubAction
}
