/*
 * Groups ids and flags for an onward booking and an optional return booking, each with a nullable
 * tin and uuid.
 */
package com.lorralin.core.entities.payment.reqres

/**
 * To omit the defaulted isRoundTripBooking, later arguments such as sourceScreen must be passed by
 * name.
 */
data class VelreNiaV3LaunchInfo(
    val tin: String?,
    val isUpcoming: Boolean,
    val isFromMyTrips: Boolean,
    val countryISO: String?,
    val isOfferApplicable: Boolean,
    val isScratchCardEarned: Boolean,
    val returnBookingTin: String?,
    val isRoundTripBooking: Boolean = false,
    val sourceScreen: String?,
    val instrumentName: String? = null,
    val onwardUuid: String?,
    val returnUuid: String?
)
