/*
 * Holds the post-booking details of a bus ticket used when cancelling or rescheduling it: route
 * and journey times, payment and fare breakdown, passenger lists, and flags that say what may be
 * cancelled or rescheduled. Gson fills it from JSON, matching each key given in SerializedName,
 * which mixes camelCase and PascalCase exactly as written. Parcelize makes it a Parcelable so it
 * can be handed between Android components.
 */
package com.lorralin.core.entities.common.postbooking

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * Parcelize builds the parcel code from the primary constructor, so every property listed here is
 * written out and restored, including the mutable bpId, dpId and oldTin. Those three carry no
 * SerializedName, so Gson matches them by their own field names, and being var they can also be
 * set after parsing. isTicketXOperator is the only parameter without a default, so every Kotlin
 * constructor call must pass it. Some amounts are Strings, such as totalAmountPaid, serviceTax and
 * discount, while others, such as baseFare and refundableAmount, are Doubles. addOns,
 * rescheduleFrom and routeId are nullable and default to null.
 */
@Parcelize
data class CancellationReschedulableData(
        @SerializedName("toCityName")
        val toCityName: String = "",
        @SerializedName("fromCityName")
        val fromCityName: String = "",
        @SerializedName("dateOfJourney")
        val dateOfJourney: String = "",
        @SerializedName("travelsName")
        val travelsName: String = "",
        @SerializedName("busType")
        val busType: String = "",
        @SerializedName("boardingTime")
        val boardingTime: String = "",
        @SerializedName("arrivalTime")
        val arrivalTime: String = "",
        @SerializedName("boardingPoint")
        val boardingPoint: String = "",
        @SerializedName("duration")
        val duration: String = "",
        @SerializedName("paymentMode")
        val paymentMode: String = "",
        @SerializedName("cardNumber")
        val cardNumber: String = "",
        @SerializedName("cardType")
        val cardType: String = "",
        @SerializedName("totalAmountPaid")
        val totalAmountPaid: String = "",
        @SerializedName("insuranceCharges")
        val insuranceCharges: String = "",
        @SerializedName("serviceTax")
        val serviceTax: String = "",
        @SerializedName("GST")
        val gST: String = "",
        @SerializedName("cashCouponValue")
        val cashCouponValue: Double = 0.0,
        @SerializedName("baseFare")
        val baseFare: Double = 0.0,
        @SerializedName("message")
        val message: String = "",
        @SerializedName("isPartialCancellation")
        val isPartialCancellation: Boolean = false,
        @SerializedName("isTicketCancellable")
        val isTicketCancellable: Boolean = false,
        @SerializedName("discount")
        val discount: String = "",
        @SerializedName("refundTypeCSV")
        val refundTypeCSV: String = "",
        @SerializedName("lstPassengerInfo")
        val lstPassengerInfo: List<LstPassengerInfo> = listOf(),
        @SerializedName("totalDiscount")
        val totalDiscount: Double = 0.0,
        @SerializedName("ticketFare")
        val ticketFare: Double = 0.0,
        @SerializedName("totalTax")
        val totalTax: Double = 0.0,
        @SerializedName("operatorDiscount")
        val operatorDiscount: Double = 0.0,
        @SerializedName("refundableAmount")
        val refundableAmount: Double = 0.0,
        @SerializedName("cancellationcharges")
        val cancellationcharges: Double = 0.0,
        @SerializedName("RescheduleFareBreakUp")
        val rescheduleFareBreakUp: List<RescheduleFareBreakUp> = listOf(),
        @SerializedName("MPaxData")
        val mPaxData: List<MPaxData> = listOf(),
        @SerializedName("OperatorId")
        val operatorId: String = "",
        @SerializedName("SourceId")
        val sourceId: String = "",
        @SerializedName("DestinationId")
        val destinationId: String = "",
        @SerializedName("IsReschedulable")
        val isReschedulable: Boolean = false,
        @SerializedName("IsPrimaryPassengerCancellable")
        val isPrimaryPassengerCancellable: Boolean = false,
        @SerializedName("addons")
        val addOns: List<AddonData>? = null,
        var bpId: Int = 0,
        var dpId: Int = 0,
        var oldTin: String = "",
        @SerializedName("RescheduleFrom")
        val rescheduleFrom: String? = null,
        @SerializedName("RescheduleTo")
        val rescheduleTo: String? = null,
        @SerializedName("isTicketXOperator")
        val isTicketXOperator: Boolean,
        @SerializedName("routeId")
        val routeId: String? = null)
    : Parcelable
