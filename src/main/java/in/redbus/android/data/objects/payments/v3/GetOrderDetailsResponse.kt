/*
 * Gson response model for an order: a nullable list of trips plus one order record, both carrying
 * a uuid mapped to orderUuid.
 */
package `in`.redbus.android.data.objects.payments.v3

import com.google.gson.annotations.SerializedName

/**
 * Callers must handle a null trips list; orderDetail is declared non-null, but Gson can still
 * leave it null when the key is absent.
 */
data class GetOrderDetailsResponse(
    @SerializedName("Trips")
    val trips: List<Trip>?,

    @SerializedName("Orderdetails")
    val orderDetail: OrderDetail
) {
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
        val isOpenTicket: Boolean,
    )

    /**
     * Every Trip field is nullable, unlike the non-null fields of OrderDetail.
     */
    data class Trip(
        @SerializedName("Tin")
        val tin: String?,
        @SerializedName("EmailId")
        val emailId: String?,
        @SerializedName("uuid")
        val orderUuid: String?
    )
}
