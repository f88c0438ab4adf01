/*
 * A sealed set of pub/sub subscription actions: a request carrying the isAsyncPayEnabled flag, the
 * received response, and a failure that wraps the exception.
 */
package com.lorralin.redpay.foundation.entities.actions

import com.alrovex.flywheel.ErrorAction
import com.lorralin.redpay.foundation.entities.reqres.PubSubSubscriptionResponse

internal sealed interface PubSubSubscriptionAction: RedPayAction{
    /**
     * Also implements RedPayNetworkAction, so it matches that type as well.
     */
    data class GetPubSubSubscriptionDataAction(val isAsyncPayEnabled: Boolean): PubSubSubscriptionAction, RedPayNetworkAction
    data class ReceivedPubSubSubscriptionDataAction(val pubSubSubscriptionResponse: PubSubSubscriptionResponse): PubSubSubscriptionAction
    data class ErrorReceivingPubSubSubscriptionDataAction(override val exception: Exception): PubSubSubscriptionAction, ErrorAction
}
