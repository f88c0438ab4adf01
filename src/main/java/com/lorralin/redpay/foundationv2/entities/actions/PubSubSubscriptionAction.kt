/*
 * Models pub/sub subscription data loading as actions: a request, the received response, and a
 * failure.
 */
package com.lorralin.redpay.foundationv2.entities.actions

import com.alrovex.flywheel.ErrorAction
import com.lorralin.redpay.foundationv2.entities.reqres.PubSubSubscriptionResponse

sealed interface PubSubSubscriptionAction : RedPayAction {
    /**
     * Only the request also implements RedPayNetworkAction, carrying the async-pay flag.
     */
    data class GetPubSubSubscriptionDataAction(
        val isAsyncPayEnabled: Boolean
    ) : PubSubSubscriptionAction, RedPayNetworkAction

    data class ReceivedPubSubSubscriptionDataAction(
        val pubSubSubscriptionResponse: PubSubSubscriptionResponse
    ) : PubSubSubscriptionAction

    /**
     * The exception overrides ErrorAction's property.
     */
    data class ErrorReceivingPubSubSubscriptionDataAction(
        override val exception: Exception
    ) : PubSubSubscriptionAction, ErrorAction
}
