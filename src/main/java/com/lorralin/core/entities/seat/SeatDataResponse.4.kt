package com.lorralin.core.entities.seat

import com.google.gson.annotations.SerializedName

class SeatDataResponse{
    /**
     * Gson does not enforce Kotlin nullability, so a missing numeric key is read as 0 and a
     * missing string key leaves null in a non-null String.
     */
    data class AmenityItem(
        @SerializedName("Height") val height: Int,
        @SerializedName("Id") val id: Int,
        @SerializedName("Name") val name: String,
        @SerializedName("Width") val width: Int,
        @SerializedName("X") val x: Int,
        @SerializedName("Y") val y: Int,
        @SerializedName("Z") val z: Int,
    )
    /**
     * A missing key reads as false, so isAc and isNonAc can both be false at once.
     */
    data class BusCategory(
        @SerializedName("IsAc") val isAc: Boolean,
        @SerializedName("IsNonAc") val isNonAc: Boolean,
        @SerializedName("IsSeater") val isSeater: Boolean,
        @SerializedName("IsSleeper") val isSleeper: Boolean,
    )
    /**
     * Gson sets bpFullTime by reflection even though it is private. When "BpFullTime" is absent,
     * the field stays null.
     */
    data class DPInformation(
        @SerializedName("Add") val add: String,
        @SerializedName("AllowDelayPay") val allowDelayPay: Boolean,
        @SerializedName("bpIdentifier") val bpIdentifier: String,
        @SerializedName("BpTm") val bpTm: String,
        @SerializedName("CNo") val cNo: String,
        @SerializedName("Id") val id: Int,
        @SerializedName("ImageUrlkey") val imageUrlkey: String,
        @SerializedName("LMark") val lMark: String,
        @SerializedName("LatLong") val latLong: String,
        @SerializedName("Loc") val loc: String,
        @SerializedName("Name") val name: String,
        @SerializedName("Tm") val tm: Int,
        @SerializedName("uC") val uC: Boolean,
        @SerializedName("Vbpname") val vbpname: String,
        @SerializedName("BpFullTime") private var bpFullTime : String? = null
    )
    /**
     * Gson fills these private fields by reflection. Each Any? field holds whatever JSON arrives:
     * an object becomes a map, an array a list, and a number a Double. Instances compare by
     * identity.
     */
    class Farelist(
        @SerializedName("amount") private val amount: Float,
        @SerializedName("bankTrexAmt") private val bankTrexAmt: Float,
        @SerializedName("basicFare") private val basicFare: Float,
        @SerializedName("batamTerminalFee") private val batamTerminalFee: Float,
        @SerializedName("BusOperatorGST") private val busOperatorGST: Float,
        @SerializedName("CancellationPolicy") private val cancellationPolicy: Any?,
        @SerializedName("childFare") private val childFare: Float,
        @SerializedName("concession") private val concession: Float,
        @SerializedName("confirmationFee") private val confirmationFee: Float,
        @SerializedName("convenienceFee") private val convenienceFee: Float,
        @SerializedName("currencyType") private val currencyType: String,
        @SerializedName("description") private val description: Any?,
        @SerializedName("FareClass") private val fareClass: Any?,
        @SerializedName("FareClassDetails") private val fareClassDetails: Any?,
        @SerializedName("FareClassName") private val fareClassName: Any?,
        @SerializedName("FareDescriptionMediaData") private val fareDescriptionMediaData: Any?,
        @SerializedName("ferryClass") private val ferryClass: Any?,
        @SerializedName("GST") private val gST: Float,
        @SerializedName("imageURL") private val imageURL: Any?,
        @SerializedName("isPricePloy") private val isPricePloy: Boolean,
        @SerializedName("levyFare") private val levyFare: Float,
        @SerializedName("markUp") private val markUp: Float,
        @SerializedName("net") private val net: Float,
        @SerializedName("OperatorCurrencyType") private val operatorCurrencyType: String,
        @SerializedName("operatorOffer") private val operatorOffer: Float,
        @SerializedName("passengerDepartureFee") private val passengerDepartureFee: Float,
        @SerializedName("ReschedulePolicy") private val reschedulePolicy: Any?,
        @SerializedName("roundTripAdultFare") private val roundTripAdultFare: Float,
        @SerializedName("roundTripChildFare") private val roundTripChildFare: Float,
        @SerializedName("seatType") private val seatType: String,
        @SerializedName("serviceCharge") private val serviceCharge: Float,
        @SerializedName("srtFee") private val srtFee: Float,
        @SerializedName("surCharge") private val surCharge: Float,
        @SerializedName("tax") private val tax: Float,
        @SerializedName("tollFee") private val tollFee: Float,
    )
}
