/*
 * Parcelable, Gson-mapped description of one journey used in rebooking: endpoints by ID and name,
 * journey date, operator, seat type, passengers and an optional bus pass package.
 */
package `in`.redbus.android.payment.gft.data.model.rebook

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Every field is nullable and defaults to null, so absent JSON keys stay unset and callers may
 * build a partial trip.
 */
@Parcelize
data class Trips(
        @SerializedName("SrcLocationID") val srcLocationID: String? = null,
        @SerializedName("DstLocationID") val dstLocationID: String? = null,
        @SerializedName("SrcLocationName") val srcLocationName: String? = null,
        @SerializedName("DstLocationName") val dstLocationName: String? = null,
        @SerializedName("DateOfJourney") val dateOfJourney: String? = null,
        @SerializedName("OperatorID") val operatorID: String? = null,
        @SerializedName("PassengerList") val passengerList: List<PassengerRequest>? = null,
        @SerializedName("SeatType") val seatType: String? = null,
        @SerializedName("BusPassPackage") val busPassPackage: Pass? = null,
        @SerializedName("travelsName") val travelsName: String? = null
) : Parcelable
