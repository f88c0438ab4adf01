package com.lorralin.core.entities.seat

import com.google.gson.annotations.SerializedName

class SeatDataResponse(
    @SerializedName("Rule")
    private val rule: Rule
) {

    /**
     * Only the annotation strings must match the payload; the Kotlin property names can change
     * freely.
     */
    data class Rule(
        @SerializedName("changeRouteKeys")
        val changeRouteKeys: List<String>,
        @SerializedName("changeRouteText")
        val changeRouteText: String,
        @SerializedName("GRID")
        val gRID: GRID,
        @SerializedName("Priority")
        val priority: String
    ) {
        data class GRID(
            @SerializedName("excludeWord")
            val excludeWord: List<String>
        )
    }

    /**
     * Gson matches keys case-sensitively, so "IsOffer" and "isOffr" are separate keys that fill
     * separate fields. The key "IsDoubleBirth" must keep that spelling to match the payload.
     */
    data class SeatResponseItem(
        @SerializedName("DP")
        val discountedPrice: Float,
        @SerializedName("DiscAmt")
        val discountAmount: Float,
        @SerializedName("displayfb")
        val displayfb: Any?,
        @SerializedName("fares")
        val fares: Fares,
        @SerializedName("Height")
        val height: Int,
        @SerializedName("Id")
        val id: String,
        @SerializedName("IsAvailable")
        val isAvailable: Boolean,
        @SerializedName("IsDoubleBirth")
        val isDoubleBerth: Boolean?,
        @SerializedName("IsLadies")
        val isLadies: Boolean,
        @SerializedName("IsOffer")
        val isOffer: Boolean,
        @SerializedName("isOffr")
        val isOffr: Boolean,
        @SerializedName("OP")
        val originalPrice: Float,
        @SerializedName("stResType")
        val reservationType: ReservationType,
        @SerializedName("Width")
        val width: Int,
        @SerializedName("X")
        val x: Int,
        @SerializedName("Y")
        val y: Int,
        @SerializedName("Z")
        val z: Int
    ) {
        /**
         * Constant names are matched to JSON strings exactly, so renaming one changes which value
         * it accepts. An unrecognised string deserialises to null.
         */
        enum class ReservationType {
            NOT_RESERVED,
            RESERVED,
            RESERVED_FOR_MALE,
            RESERVED_FOR_FEMALE,
            RESERVED_FOR_SOCIAL_DISTANCING
        }

        // Only position and size are shown; prices and flags are left out.
        override fun toString(): String {
            return "SeatItem(id=$id, x=$x, y=$y, z=$z, width=$width, height=$height,)"
        }

        /**
         * With no no-arg constructor, Gson allocates the object without running the Kotlin
         * constructor. Absent keys then leave numbers at 0, booleans false and references null,
         * even in fields typed non-null. Fields typed Any? hold Gson's generic values: maps,
         * lists, strings, booleans, or numbers as Double.
         */
        data class Fares(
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
            val fareClass: String,
            @SerializedName("FareClassDetails")
            val fareClassDetails: Any?,
            @SerializedName("FareClassName")
            val fareClassName: String,
            @SerializedName("FareDescriptionMediaData")
            val fareDescriptionMediaData: Any?,
            @SerializedName("ferryClass")
            val ferryClass: Any?,
            @SerializedName("GST")
            val gst: Float,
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
            val seatType: SeatType?,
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
        ) {
            // The same name matching applies here; an absent or unrecognised value leaves seatType
            // null.
            enum class SeatType {
                SEATER,
                SLEEPER
            }
        }
    }
}
