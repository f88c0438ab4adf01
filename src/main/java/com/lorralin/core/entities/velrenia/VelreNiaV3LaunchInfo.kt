/*
 * Plain value holder with no serializer annotations; only isRoundTripBooking and instrumentName
 * have defaults, so every other field must be passed.
 */
package com.lorralin.core.entities.velrenia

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
