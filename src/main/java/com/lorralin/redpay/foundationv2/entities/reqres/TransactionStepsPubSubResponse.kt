/*
 * Gson-parsed message whose single Message_Details object carries a stage ID, a status string, an
 * optional new order ID and an optional next action.
 */
package com.lorralin.redpay.foundationv2.entities.reqres

import com.google.gson.annotations.SerializedName

data class TransactionStepsPubSubResponse (
    @SerializedName("Message_Details") val messageDetails: MessageDetails
) {
    data class MessageDetails (
        @SerializedName("NextAction") val nextAction: NextAction?,
        @SerializedName("StageID") val stageId: Int,
        @SerializedName("Status") val paymentStatus: String,
        @SerializedName("NewOrderId") val newOrderId: String?
    ){
        data class NextAction (
            @SerializedName("Action") val paymentAction: String,
            @SerializedName("RedirectionURL") val redirectionUrl: String?
        )
    }
}
