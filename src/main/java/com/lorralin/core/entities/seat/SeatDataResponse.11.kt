package com.lorralin.core.entities.seat

import com.google.gson.annotations.SerializedName

class SeatDataResponse {

    //region Models

    class SeatResponseItem {

        /**
         * Gson builds this class through its no-arg constructor, so these starting values remain
         * when a key is absent. An explicit JSON null still overwrites the non-primitive fields.
         */
        @SerializedName("column")
        var column = ""

        @SerializedName("number")
        var number: String? = null

        @SerializedName("length")
        var length = 0

        @SerializedName("width")
        var width = 0

        @SerializedName("zIndex")
        var zIndex = 0

        @SerializedName("fares")
        var fares: List<Fares>? = null

        /**
         * Gson matches enum constants by name, so these must equal the JSON strings exactly.
         */
        enum class ReservationType {
            NOT_RESERVED,
            RESERVED,
            RESERVED_FOR_MALE,
            RESERVED_FOR_FEMALE,
            RESERVED_FOR_SOCIAL_DISTANCING
        }

        /**
         * Fares has no no-arg constructor, so Gson creates it without running the constructor.
         * Missing keys leave numbers at 0 and String fields null, even though their types are
         * non-null. Keys are case-sensitive and must keep their mixed spellings, such as
         * "FareClass" beside "amount". The Any? fields get Gson's generic maps, lists, strings or
         * doubles.
         */
        data class Fares(
                @SerializedName("amount") val amount: Float,
                @SerializedName("bankTrexAmt") val bankTrexAmt: Float,
                @SerializedName("basicFare") val basicFare: Float,
                @SerializedName("batamTerminalFee") val batamTerminalFee: Float,
                @SerializedName("BusOperatorGST") val busOperatorGST: Float,
                @SerializedName("CancellationPolicy") val cancellationPolicy: Any?,
                @SerializedName("childFare") val childFare: Float,
                @SerializedName("concession") val concession: Float,
                @SerializedName("confirmationFee") val confirmationFee: Float,
                @SerializedName("convenienceFee") val convenienceFee: Float,
                @SerializedName("currencyType") val currencyType: String,
                @SerializedName("description") val description: Any?,
                @SerializedName("FareClass") val fareClass: String,
                @SerializedName("FareClassDetails") val fareClassDetails: Any?,
                @SerializedName("FareClassName") val fareClassName: String,
                @SerializedName("FareDescriptionMediaData") val fareDescriptionMediaData: Any?,
                @SerializedName("ferryClass") val ferryClass: Any?,
                @SerializedName("GST") val gst: Float,
                @SerializedName("imageURL") val imageURL: Any?,
                @SerializedName("isPricePloy") val isPricePloy: Boolean,
                @SerializedName("levyFare") val levyFare: Float,
                @SerializedName("markUp") val markUp: Float,
                @SerializedName("net") val net: Float,
                @SerializedName("OperatorCurrencyType") val operatorCurrencyType: String,
                @SerializedName("operatorOffer") val operatorOffer: Float,
                @SerializedName("passengerDepartureFee") val passengerDepartureFee: Float,
                @SerializedName("ReschedulePolicy") val reschedulePolicy: Any?,
                @SerializedName("roundTripAdultFare") val roundTripAdultFare: Float,
                @SerializedName("roundTripChildFare") val roundTripChildFare: Float,
                @SerializedName("seatType") val seatType: SeatType?,
                @SerializedName("serviceCharge") val serviceCharge: Float,
                @SerializedName("srtFee") val srtFee: Float,
                @SerializedName("surCharge") val surCharge: Float,
                @SerializedName("tax") val tax: Float,
                @SerializedName("tollFee") val tollFee: Float,
        ) {
            // An unrecognised seat type is read as null, and seatType is nullable to hold that.
            enum class SeatType {
                SEATER,
                SLEEPER
            }
        }
    }

    //endregion
}
