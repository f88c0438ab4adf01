package `in`.redbus.greenride.srp

import `in`.redbus.greenride.models.PassengerOrDriverRequestData

/**
 * A rider the user travelled with before, or one of the user's own requests (isMyRequest), as
 * Transformer builds it; the flags mirror UnknownRiderEntity's.
 */
data class KnownRiderEntity(
    val data: PassengerOrDriverRequestData,
    val isInvited: Boolean,
    val isDriver: Boolean,
    val isMyRequest: Boolean,
    val isInterCity: Boolean
) : SRPEntity()
