/*
 * Wraps one ride request as an SRPEntity row with three caller-set flags.
 */
package `in`.redbus.greenride.srp

import `in`.redbus.greenride.models.PassengerOrDriverRequestData

data class UnknownRiderEntity(
    val data: PassengerOrDriverRequestData,
    val isInvited: Boolean,
    val isDriver: Boolean,
    val isInterCity: Boolean
) : SRPEntity()
