/*
 * Carries the values used to open the ticket detail screen: ticket numbers, trip state flags,
 * entry point flags and round-trip ticket links.
 */
package `in`.redbus.android.busBooking.velrenia.entities

/**
 * Only isRoundTripBooking, instrumentName and returnUuid have defaults, so every other argument
 * must be passed, even when its value is null.
 */
data class VelreNiaIntentData(
    val ticketNumber : String?,
    val oldTicketNumber: String?,
    val isTicketCancelled : Boolean,
    val isUpcomingTrip : Boolean,
    val isFromMyTrips : Boolean,
    val isCardEligibleForOffer : Boolean,
    val countryIsoName : String?,
    val isFromShortcuts : Boolean,
    val isFromDpAlarmPush : Boolean,
    val isAutoSync : Boolean,
    val uuid : String?,
    val isScratchEarned : Boolean,
    val isRoundTripBooking : Boolean = false,
    val roundTripReturnTicketNumber : String?,
    val onwardTicketNumber : String?,
    val sourceScreenName : String?,
    val instrumentName: String?=null,
    val returnUuid: String? = null
)
