/*
 * Describes the order-details JSON read by Gson through the @SerializedName keys: an optional trip
 * list plus one required order-detail block. Gson sets fields by reflection, so Kotlin's non-null
 * types are not checked then.
 */
package com.lorralin.payment.entities.reqres

import com.google.gson.annotations.SerializedName

data class OrderDetailsResponse(
    @SerializedName("Trips") val trips: List<Trip>?,
    @SerializedName("Orderdetails") val orderDetail: OrderDetail,
) {
    /**
     * Both creation times stay raw strings; nothing here parses them.
     */
    data class OrderDetail(
        @SerializedName("OrderId") val orderId: String,
        @SerializedName("uuid") val orderUuid: String,
        @SerializedName("OrderCreationTime") val orderCreationTime: String,
        @SerializedName("OrderCreationTimeUTC") val orderCreationTimeUTC: String,
        @SerializedName("isOpenTicket") val isOpenTicket: Boolean,
    )

    /**
     * Every trip field is nullable, so any key may be absent.
     */
    data class Trip(
        @SerializedName("Tin") val tin: String?,
        @SerializedName("EmailId") val emailId: String?,
        @SerializedName("status") val status: String?
    )
}
