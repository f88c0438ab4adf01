/*
 * Holds a ticket cancellation-policy response as immutable Kotlin data classes that Gson fills
 * from JSON. Each @SerializedName gives the exact JSON key, so a property name can differ from its
 * key, as "GST" becomes gST and "OperatorId" becomes operatorId. The top-level class nests policy
 * rows, a per-seat fare breakup, passenger rows and refund modes. Data flows one way from JSON
 * into these objects, and no method here changes or checks them. Amounts come in mixed forms: some
 * are Double, while others such as totalAmountPaid, serviceTax, discount and every Fareresponse
 * field are String, so callers must parse those before doing arithmetic.
 */
package com.lorralin.core.entities.velrenia

import com.google.gson.annotations.SerializedName

/**
 * Key matching is case-sensitive, and the keys mix leading case, as in "IsReschedulable" beside
 * "isTicketCancellable". Gson skips JSON keys that no property names, so a mistyped key string
 * quietly leaves its property unset instead of raising an error. The addons property is typed
 * List<Any>, so Gson builds its elements from plain JSON shapes: maps, lists, strings, Double or
 * Boolean. Nothing here keeps refundTypeCSV and refundTypesList consistent with each other.
 */
data class TicketCancellationPolicyResponsePoko3(
    @SerializedName("addons")
    val addons: List<Any>,
    @SerializedName("arrivalTime")
    val arrivalTime: String,
    @SerializedName("baseFare")
    val baseFare: Double,
    @SerializedName("boardingPoint")
    val boardingPoint: String,
    @SerializedName("boardingTime")
    val boardingTime: String,
    @SerializedName("busType")
    val busType: String,
    @SerializedName("cancelInitiated")
    val cancelInitiated: Boolean,
    @SerializedName("cancellationPolicy")
    val cancellationPolicy: List<CancellationPolicy>,
    @SerializedName("cancellationcharges")
    val cancellationcharges: Double,
    @SerializedName("cardNumber")
    val cardNumber: String,
    @SerializedName("cardType")
    val cardType: String,
    @SerializedName("cashCouponValue")
    val cashCouponValue: Double,
    @SerializedName("currencytype")
    val currencytype: String,
    @SerializedName("dateOfJourney")
    val dateOfJourney: String,
    @SerializedName("discount")
    val discount: String,
    @SerializedName("duration")
    val duration: String,
    @SerializedName("fromCityName")
    val fromCityName: String,
    @SerializedName("fullCancellationBreakUp")
    val fullCancellationBreakUp: FullCancellationBreakUp,
    @SerializedName("GST")
    val gST: String,
    @SerializedName("insuranceCharges")
    val insuranceCharges: String,
    @SerializedName("isPartialCancellation")
    val isPartialCancellation: Boolean,
    @SerializedName("IsPrimaryPassengerCancellable")
    val isPrimaryPassengerCancellable: Boolean,
    @SerializedName("IsReschedulable")
    val isReschedulable: Boolean,
    @SerializedName("isTicketCancellable")
    val isTicketCancellable: Boolean,
    @SerializedName("isZcafeApplied")
    val isZcafeApplied: Boolean,
    @SerializedName("lstPassengerInfo")
    val lstPassengerInfo: List<LstPassengerInfo>,
    @SerializedName("message")
    val message: String,
    @SerializedName("operatorDiscount")
    val operatorDiscount: Double,
    @SerializedName("OperatorId")
    val operatorId: String,
    @SerializedName("paymentMode")
    val paymentMode: String,
    @SerializedName("refundModes")
    val refundModes: List<RefundMode>,
    @SerializedName("refundTypeCSV")
    val refundTypeCSV: String,
    @SerializedName("refundTypesList")
    val refundTypesList: List<String>,
    @SerializedName("refundableAmount")
    val refundableAmount: Double,
    @SerializedName("serviceTax")
    val serviceTax: String,
    @SerializedName("ticketFare")
    val ticketFare: Double,
    @SerializedName("toCityName")
    val toCityName: String,
    @SerializedName("totalAmountPaid")
    val totalAmountPaid: String,
    @SerializedName("totalDiscount")
    val totalDiscount: Double,
    @SerializedName("totalTax")
    val totalTax: Double,
    @SerializedName("travelsName")
    val travelsName: String,
    @SerializedName("zcafeDuration")
    val zcafeDuration: Int,
    @SerializedName("zcafeSponsoredByRedbus")
    val zcafeSponsoredByRedbus: Boolean
) {
    // Represents one cancellation-policy row. Its charge is kept as text, not as a number.
    data class CancellationPolicy(
        @SerializedName("cancellationCharge")
        val cancellationCharge: String,
        @SerializedName("cancellationString")
        val cancellationString: String,
        @SerializedName("isZCafeApplicable")
        val isZCafeApplicable: Boolean
    )

    // The currency, refund amount and total fare are all Strings, while the per-seat detail sits
    // in fareWithSeat.
    data class FullCancellationBreakUp(
        @SerializedName("currency")
        val currency: String,
        @SerializedName("fareWithSeat")
        val fareWithSeat: List<FareWithSeat>,
        @SerializedName("RefundAmount")
        val refundAmount: String,
        @SerializedName("TotalFare")
        val totalFare: String
    ) {
        /**
         * Represents one breakup entry for the seat named by seatName. The showFarebreakup flag is
         * carried as received, and nothing in this file reads it.
         */
        data class FareWithSeat(
            @SerializedName("fareSummary")
            val fareSummary: List<FareSummary>,
            @SerializedName("fareresponse")
            val fareresponse: Fareresponse,
            @SerializedName("seatName")
            val seatName: String,
            @SerializedName("showFarebreakup")
            val showFarebreakup: Boolean
        ) {
            /**
             * Maps the JSON keys "Key" and "Value", both capitalised, so a label pairs with a
             * Value object that holds two numbers.
             */
            data class FareSummary(
                @SerializedName("Key")
                val key: String,
                @SerializedName("Value")
                val value: Value
            ) {
                /**
                 * The inner property is also called value, so the amount is read as
                 * summary.value.value and its refundable part as summary.value.refundableValue.
                 */
                data class Value(
                    @SerializedName("refundableValue")
                    val refundableValue: Double,
                    @SerializedName("value")
                    val value: Double
                )
            }

            /**
             * Every field here is a String, including fare and the refundable and non-refundable
             * amounts, so callers must parse them before any sum.
             */
            data class Fareresponse(
                @SerializedName("BusOperatorGST")
                val busOperatorGST: String,
                @SerializedName("canCharge")
                val canCharge: String,
                @SerializedName("fare")
                val fare: String,
                @SerializedName("insuranceCharges")
                val insuranceCharges: String,
                @SerializedName("nonRefAmount")
                val nonRefAmount: String,
                @SerializedName("offerValue")
                val offerValue: String,
                @SerializedName("refAmount")
                val refAmount: String
            )
        }
    }

    // Represents one passenger row. Age is kept as a String, and isPartiallyCancellable is set per
    // passenger.
    data class LstPassengerInfo(
        @SerializedName("age")
        val age: String,
        @SerializedName("isPartiallyCancellable")
        val isPartiallyCancellable: Boolean,
        @SerializedName("passengerName")
        val passengerName: String,
        @SerializedName("seat")
        val seat: String,
        @SerializedName("sex")
        val sex: String
    )

    // totalRefundValue arrives beside the refundVos list, and nothing here checks it against their
    // sum. For example, entries of 100.0 and 50.0 match a total of 150.0 only if the response
    // itself says so.
    data class RefundMode(
        @SerializedName("refundDetails")
        val refundDetails: String,
        @SerializedName("refundModeType")
        val refundModeType: String,
        @SerializedName("refundVos")
        val refundVos: List<RefundVo>,
        @SerializedName("totalRefundValue")
        val totalRefundValue: Double
    ) {
        /**
         * Represents one component of a refund mode, with its value as a Double and its kind as
         * free text.
         */
        data class RefundVo(
            @SerializedName("refundDetail")
            val refundDetail: String,
            @SerializedName("refundObjectType")
            val refundObjectType: String,
            @SerializedName("refundValue")
            val refundValue: Double
        )
    }
}
