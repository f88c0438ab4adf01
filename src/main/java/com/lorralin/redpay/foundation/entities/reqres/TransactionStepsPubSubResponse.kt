/*
 * Holds a Gson-mapped JSON message for one transaction step, wrapped under a "Message_Details"
 * key: the stage number, status text, an optional new order id and an optional next action.
 */
package com.lorralin.redpay.foundation.entities.reqres

import com.google.gson.annotations.SerializedName

data class TransactionStepsPubSubResponse(
    @SerializedName("Message_Details") val messageDetails: MessageDetails
) {
    data class MessageDetails(
        @SerializedName("NextAction") val nextAction: NextAction?,
        @SerializedName("StageID")  val stageId: Int,
        @SerializedName("Status") val paymentStatus: String,
        @SerializedName("NewOrderId") val newOrderId: String?
    ){
        /**
         * The redirection URL is nullable, so an action can arrive with no page to open.
         */
        data class NextAction(
            @SerializedName("Action") val paymentAction: String,
            @SerializedName("RedirectionURL") val redirectionUrl: String?
        )
    }
}
