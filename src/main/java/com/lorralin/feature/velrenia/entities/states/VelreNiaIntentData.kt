/*
 * Carries the values handed to this feature when it opens: several ticket numbers and uuids, the
 * launch source, and flags for trip status, offers and follow-up actions.
 */
package com.lorralin.feature.velrenia.entities.states

/**
 * Only isRoundTripBooking, instrumentName, isFromSplashScreen, shouldLaunchHomePip and returnUuid
 * have defaults, so every other field must be passed explicitly, including nullable ones such as
 * roundTripReturnTicketNumber.
 */
data class VelreNiaIntentData(
    val ticketNumber: String?,
    val oldTicketNumber: String?,
    val isTicketCancelled: Boolean,
    val isUpcomingTrip: Boolean,
    val isFromMyTrips: Boolean,
    val isCardEligibleForOffer: Boolean,
    val countryIsoName: String?,
    val isFromShortcuts: Boolean,
    val isFromDpAlarmPush: Boolean,
    val isAutoSync: Boolean,
    val uuid: String?,
    val isScratchEarned: Boolean,
    val isRoundTripBooking: Boolean = false,
    val roundTripReturnTicketNumber: String?,
    val onwardTicketNumber: String?,
    val sourceScreenName: String?,
    val instrumentName: String? = null,
    val isFromSplashScreen: Boolean = false,
    val shouldLaunchHomePip: Boolean = false,
    val returnUuid: String? = null,
)
