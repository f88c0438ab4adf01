/*
 * Models pub-sub events as a sealed set of RedPayAction values, so a when over them needs no else
 * branch.
 */
package com.lorralin.redpay.foundationv2.entities.actions

import com.lorralin.redpay.foundationv2.entities.data.PubSubMessageType
import org.json.JSONObject

sealed interface RedPayPubSubAction: RedPayAction {

    data class SubscribeAction(
        val orderId: String,
        val token: String,
        val pubSubMessageType: PubSubMessageType,
        val socketURL: String? = null,
    ) : RedPayPubSubAction

    data class OnMessageReceivedAction(
        val jsonObject: JSONObject,
        val pubSubMessageType: PubSubMessageType,
    ) : RedPayPubSubAction

    /**
     * The error is nullable, so a delayed response may carry no message.
     */
    data class ResponseDelayedAction(
        val orderId: String,
        val token: String,
        val error: String?,
    ): RedPayPubSubAction

    /**
     * Both failure and delay keep orderId and token alongside the cause.
     */
    data class FailureAction(
        val orderId: String,
        val token: String,
        val exception: Exception,

    ): RedPayPubSubAction

    /**
     * A singleton with no fields, as unsubscribing takes no order or token.
     */
    object UnSubscribeAction: RedPayPubSubAction
}
