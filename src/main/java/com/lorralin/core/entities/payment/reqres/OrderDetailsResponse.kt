/*
 * Models an order-details response that Gson fills through the SerializedName keys. It pairs a
 * nullable list of Trip items, whose fields are all nullable, with one OrderDetail, whose fields
 * are all non-null.
 */
package com.lorralin.core.entities.payment.reqres

import com.google.gson.annotations.SerializedName

/**
 * Contains order details.
 *
 */
data class OrderDetailsResponse(
    @SerializedName("Trips")
    val trips: List<Trip>?,

    @SerializedName("Orderdetails")
    val orderDetail: OrderDetail,

) {

    /**
     * A single trip item of the order.
     *
     */
    data class Trip(
        @SerializedName("Tin")
        val tin: String?,

        @SerializedName("EmailId")
        val emailId: String?,

        @SerializedName("status")
        val status: String?,

        @SerializedName("uuid")
        val itemUuid: String?,
    )


    /**
     * Order-level data: the JSON "uuid" key maps to orderUuid, and creation time is kept as two
     * unparsed strings.
     */
    data class OrderDetail(
        @SerializedName("OrderId")
        val orderId: String,


        @SerializedName("uuid")
        val orderUuid: String,


        @SerializedName("OrderCreationTime")
        val orderCreationTime: String,

        @SerializedName("OrderCreationTimeUTC")
        val orderCreationTimeUTC: String,

        @SerializedName("isOpenTicket")
        val isOpenTicket: Boolean
    )
}
