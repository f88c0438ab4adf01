package com.lorralin.core.entities.orderdetails

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Parcelize writes the primary-constructor properties, so every nested type must also be
 * Parcelable.
 */
@Parcelize
data class OrderDetails(
    @SerializedName("paymentSession") val paymentsession: Paymentsession,
    @SerializedName("businessUnit") val businessunit: String
) : Parcelable {
    @Parcelize
    data class Paymentsession(
        @SerializedName("id") val id: String,
        @SerializedName("amountPaid") val amountpaid: Amountpaid,
        @SerializedName("amountReceivable") val amountreceivable: Amountreceivable,
        @SerializedName("discount") val discount: String,
        @SerializedName("paymentItemList") val paymentitemlist: List<Paymentitemlist>,
        @SerializedName("orderId") val orderid: String,
        @SerializedName("businessUnit") val businessunit: String
    ) : Parcelable

    @Parcelize
    data class RedemptionDetails(
        @SerializedName("vehicle") val vehicle: String,
        @SerializedName("serviceStartTime") val serviceStartTime: String,
        @SerializedName("serviceEndTime") val serviceEndTime: String
    ) : Parcelable

    @Parcelize
    data class SeatSelection(
        @SerializedName("SeatSelected") val seatSelected: String,
        @SerializedName("SeatTypeList") val seatTypeList: List<String>
    ) : Parcelable

    /**
     * Every property has a default, so Kotlin generates a no-argument constructor. Gson uses it,
     * and a key missing from the JSON keeps its default instead of becoming null.
     */
    @Parcelize
    data class SubstractionComponent(
        @SerializedName("Type") var type: String = "",
        @SerializedName("DisplayName") var displayName: String = "",
        @SerializedName("Value") var value: Value = Value()

    ) : Parcelable

    /**
     * Gson matches keys case-sensitively, so these capitalised names must match the JSON exactly.
     * Only journeyType is declared nullable, yet Gson can leave any field here null when its key
     * is absent.
     */
    @Parcelize
    data class Trips(
        @SerializedName("SourceId") var sourceid: String,
        @SerializedName("DestinationId") var destinationid: String,
        @SerializedName("SourceCity") var sourcecity: String,
        @SerializedName("DestinationCity") var destinationcity: String,
        @SerializedName("DateOfJourney") val dateofjourney: String,
        @SerializedName("RouteId") val routeid: String,
        @SerializedName("journeyType") val journeyType: String?,
        @SerializedName("SelectedSeats") val selectedseats: List<String>,
        @SerializedName("BusType") val bustype: String,
        @SerializedName("SeatLayoutImage") val seatlayoutimage: String,
        @SerializedName("TravelsName") val travelsname: String
    ) : Parcelable
}
