/*
 * Defines the actions for a publish/subscribe channel tied to an order and token: subscribing with
 * a message type, unsubscribing, delivering a received JSON message, and reporting a failure with
 * its exception.
 */
package com.lorralin.feature.payment.offlinevouchers.entities.data

import com.alrovex.flywheel.Action
import org.json.JSONObject

sealed interface OfflineVouchersPubSubAction: Action {
    data class SubscribeAction(val orderId:String,val token:String,val pubSubMessageType:PubSubMessageType):OfflineVouchersPubSubAction
    object UnSubscribeAction:OfflineVouchersPubSubAction
    data class OnMessageReceivedAction(val jsonObject: JSONObject):OfflineVouchersPubSubAction
    data class FailureAction(val orderId:String,val token:String, val exception: Exception):OfflineVouchersPubSubAction

}
