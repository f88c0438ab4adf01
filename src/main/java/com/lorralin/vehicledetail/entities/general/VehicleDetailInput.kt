/*
 * Groups journey, booking, search result and seat layout values into one immutable value, with a
 * nested value holding one vehicle's route, operator, fare and offer fields.
 */
package com.lorralin.vehicledetail.entities.general

import com.lorralin.core.entities.seat.SeatLayoutData
import com.lorralin.core.utils.data.DateOfJourneyData
import `in`.redbus.android.data.objects.search.BusData

/**
 * As a data class, equality, hashing and copy use every constructor property; only the two
 * campaign coupon fields may be null.
 */
data class VehicleDetailInput(
    val vehicle: Vehicle,
    val doj: String,
    val bookingType: String,
    val isRescheduleFlow : Boolean,
    val busData: BusData,
    val seatLayoutData: SeatLayoutData,
    val dateOfJourneyData: DateOfJourneyData,
    val showNitro: Boolean,
    val campaignCouponCode : String?,
    val campaignCouponCodeDiscount : String?,
) {
    /**
     * Each offer pair is either null as a whole or holds two non-null strings; nitroType can be
     * null whatever isNitroFlow is, since the types don't link them.
     */
    data class Vehicle(
        val routeId: Int,
        val operatorId: Int,
        val sourceId: Int,
        val destinationId: Int,
        val rawDepartureTime: String,
        val personalizedFilterId: Long,
        val personalizedType: String?,
        val eligibleNudges: String?,
        val minimumFare: Float,
        val offerCodeDiscount: Pair<String, String>?,
        val offerCodeDiscountFallback: Pair<String, String>?,
        val nitroType: Int?,
        val isNitroFlow: Boolean,
    )
}
