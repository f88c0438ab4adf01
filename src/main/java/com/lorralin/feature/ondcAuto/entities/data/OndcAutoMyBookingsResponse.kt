/*
 * Holds one page of a bookings response: the next page number plus a nullable list of booking
 * records. Every constructor parameter has a default, so an empty object has nextPageNumber 1 and
 * a null list.
 */
package com.lorralin.feature.ondcAuto.entities.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class OndcAutoMyBookingsResponse(

    @SerializedName("nextPageNumber")
    val nextPageNumber: Int = 1,

    @SerializedName("bookingDetailsResponse")
    val bookingDetailsResponse: List<BookingDetailsResponse>? = null,

    ) {
    /**
     * Several properties are renamed from their JSON keys. For example, bookingTime fills
     * dateOfService, and neonOrderUuid fills orderItemReferenceNo. The two statuses,
     * ondcRideStatus and orderStatus, stay separate nullable strings.
     */
    @Keep
    data class BookingDetailsResponse(
        @SerializedName("bookingTime")
        val dateOfService: String? = null,
        @SerializedName("ondcRideStatus")
        val ondcOrderStatus: String? = null,
        @SerializedName("sourceStation")
        val boardingPoint: String? = null,
        @SerializedName("destinationStation")
        val droppingPoint: String? = null,
        @SerializedName("neonOrderUuid")
        val orderItemReferenceNo: String? = null,
        @SerializedName("providerName")
        val serviceProviderName: String? = null,
        @SerializedName("vehicleCategory")
        val itemType: String? = null,
        @SerializedName("orderStatus")
        val status: String? = null,
        @SerializedName("Ratings")
        val ratings: String? = null,
        @SerializedName("autoCity")
        val autoCity: String? = null,
        @SerializedName("totalPrice")
        val totalPrice: String? = null,
        @SerializedName("logoPath")
        val logoPath: String? = null,
        @SerializedName("tin")
        val tin: String? = null,
        @SerializedName("txnId")
        val txnId : String? = null,
        @SerializedName("ondcOrderId")
        val ondcOrderId : String? = null,
        @SerializedName("sessionId")
        val sessionId : String? = null,
    )
}
