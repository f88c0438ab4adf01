/*
 * Turns each socket result into an action sent back through the side effect: a parsed JSON object
 * becomes a message-received action tagged with the message type, and a failure becomes a failure
 * action carrying the order id and token.
 */
package com.lorralin.redpay.foundation.domain.sideeffects.pubsub

import com.lorralin.redpay.foundation.entities.actions.RedPayPubSubAction
import com.lorralin.redpay.foundation.entities.data.PubSubMessageType
import kotlinx.coroutines.flow.FlowCollector
import org.json.JSONObject

internal class PaymentStatusCollector(
    private val effect : PubSubSideEffect,
    private val orderId: String,
    private val token: String,
    private val messageType: PubSubMessageType
) : FlowCollector<Result<JSONObject>> {
    override suspend fun emit(value: Result<JSONObject>) {
        value.fold(
            onSuccess = { value ->
                effect.dispatch(RedPayPubSubAction.OnMessageReceivedAction(value , messageType))
            },
            onFailure = { exception ->
                effect.dispatch(RedPayPubSubAction.FailureAction(orderId , token , exception as? Exception ?: Exception(exception)))
            }
        )
    }
}
