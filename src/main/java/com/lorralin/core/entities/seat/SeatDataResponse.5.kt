package com.lorralin.core.entities.seat

import com.google.gson.annotations.SerializedName

/**
 * The outer class only groups the models. Nested classes are not inner classes, so Gson can build
 * them without an outer instance.
 */
class SeatDataResponse {
    /**
     * Gson fills these fields by reflection and bypasses the constructor, so Kotlin nullability is
     * not enforced: a missing key leaves a Float at 0 and a String such as currencyType at null.
     * JSON keys mix casing (GST, convenienceFee), so each annotation must match the server key
     * exactly.
     */
    data class Farelist(
        @SerializedName("amount")
        val amount: Float,
        @SerializedName("bankTrexAmt")
        val bankTrexAmt: Float,
        @SerializedName("basicFare")
        val basicFare: Float,
        @SerializedName("batamTerminalFee")
        val batamTerminalFee: Float,
        @SerializedName("BusOperatorGST")
        val busOperatorGST: Float,
        @SerializedName("CancellationPolicy")
        val cancellationPolicy: Any?,
        @SerializedName("childFare")
        val childFare: Float,
        @SerializedName("concession")
        val concession: Float,
        @SerializedName("confirmationFee")
        val confirmationFee: Float,
        @SerializedName("convenienceFee")
        val convenienceFee: Float,
        @SerializedName("currencyType")
        val currencyType: String,
        @SerializedName("description")
        val description: Any?,
        @SerializedName("FareClass")
        val fareClass: Any?,
        @SerializedName("FareClassDetails")
        val fareClassDetails: Any?,
        @SerializedName("FareClassName")
        val fareClassName: Any?,
        @SerializedName("FareDescriptionMediaData")
        val fareDescriptionMediaData: Any?,
        @SerializedName("ferryClass")
        val ferryClass: Any?,
        @SerializedName("GST")
        val gST: Float,
        @SerializedName("imageURL")
        val imageURL: Any?,
        @SerializedName("isPricePloy")
        val isPricePloy: Boolean,
        @SerializedName("levyFare")
        val levyFare: Float,
        @SerializedName("markUp")
        val markUp: Float,
        @SerializedName("net")
        val net: Float,
        @SerializedName("OperatorCurrencyType")
        val operatorCurrencyType: String,
        @SerializedName("operatorOffer")
        val operatorOffer: Float,
        @SerializedName("passengerDepartureFee")
        val passengerDepartureFee: Float,
        @SerializedName("ReschedulePolicy")
        val reschedulePolicy: Any?,
        @SerializedName("roundTripAdultFare")
        val roundTripAdultFare: Float,
        @SerializedName("roundTripChildFare")
        val roundTripChildFare: Float,
        @SerializedName("seatType")
        val seatType: String,
        @SerializedName("serviceCharge")
        val serviceCharge: Float,
        @SerializedName("srtFee")
        val srtFee: Float,
        @SerializedName("surCharge")
        val surCharge: Float,
        @SerializedName("tax")
        val tax: Float,
        @SerializedName("tollFee")
        val tollFee: Float
    )

    /**
     * Property names differ from the keys (blocktillhrs becomes blockTillHours), so renaming a
     * property is harmless, but editing an annotation value stops that field from parsing.
     * boReqParams can be null if the key is absent.
     */
    data class Param42(
        @SerializedName("allowLadiesToBook_root_ide_package_.kotlin.FloatSeats")
        val allowLadiesToBookFloatSeats: Boolean,
        @SerializedName("allowLadyNextToMale")
        val allowLadyNextToMale: Boolean,
        @SerializedName("blocktillhrs")
        val blockTillHours: Float,
        @SerializedName("boReqParm")
        val boReqParams: List<BoReqParams>,
        @SerializedName("busImageCount")
        val busImageCount: Int,
        @SerializedName("close_gate_time")
        val closeGateTime: Any?,
        @SerializedName("Eta")
        val eta: Int,
        @SerializedName("FlexiFare")
        val flexiFare: Float,
        @SerializedName("FlexiTax")
        val flexiTax: Float,
        @SerializedName("FlexiTicket")
        val flexiTicket: Boolean,
        @SerializedName("forcedSeats")
        val forcedSeats: String?,
        @SerializedName("GDS")
        val gDS: Any?,
        @SerializedName("HasFareClass")
        val hasFareClass: Boolean,
        @SerializedName("hft")
        val hft: Int,
        @SerializedName("isConvFeeCharged")
        val isConvFeeCharged: Boolean,
        @SerializedName("isFlexiOp")
        val isFlexiOp: Boolean,
        @SerializedName("isGSTINAllowed")
        val isGSTINAllowed: Boolean
    )
}
