/*
 * Holds one record of journey, fare, refund and passenger values, mostly read-only, where only the
 * first four parameters are required and every other one defaults to an empty string, zero, false,
 * an empty list or null.
 */
package com.lorralin.core.utils.data

/**
 * As a data class, equals, hashCode, copy and toString use every parameter, including the mutable
 * bpId, dpId and oldTin, so changing those alters an instance's hash; list elements are typed Any
 * and need casting.
 */
data class SrpRescheduleData(
    val boardingPoint: Int,
    val droppingPoint: Int,
    val operatorId: String,
    val toCityName: String,
    val fromCityName: String = "",
    val dateOfJourney: String = "",
    val travelsName: String = "",
    val busType: String = "",
    val boardingTime: String = "",
    val arrivalTime: String = "",
    val duration: String = "",
    val paymentMode: String = "",
    val cardNumber: String = "",
    val cardType: String = "",
    val totalAmountPaid: String = "",
    val insuranceCharges: String = "",
    val serviceTax: String = "",
    val gST: String = "",
    val cashCouponValue: Double = 0.0,
    val baseFare: Double = 0.0,
    val message: String = "",
    val isPartialCancellation: Boolean = false,
    val isTicketCancellable: Boolean = false,
    val discount: String = "",
    val refundTypeCSV: String = "",
    val lstPassengerInfo: List<Any> = emptyList(),
    val totalDiscount: Double = 0.0,
    val ticketFare: Double = 0.0,
    val totalTax: Double = 0.0,
    val operatorDiscount: Double = 0.0,
    val refundableAmount: Double = 0.0,
    val cancellationcharges: Double = 0.0,
    val rescheduleFareBreakUp: List<Any> = emptyList(),
    val mPaxData: List<Any> = emptyList(),
    val sourceId: String = "",
    val destinationId: String = "",
    val isReschedulable: Boolean = false,
    val isPrimaryPassengerCancellable: Boolean = false,
    var bpId: Int = 0,
    var dpId: Int = 0,
    var oldTin: String = "",
    val rescheduleFrom: String? = null,
    val rescheduleTo: String? = null,
    val routeId: String? = null
)
