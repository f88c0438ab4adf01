package `in`.redbus.greenride.srp

import `in`.redbus.greenride.models.PassengerOrDriverRequestData

/**
 * The "view more" entry after the first two previously travelled riders: the page size and the
 * riders not shown inline.
 */
data class KnownRiderViewMore(
    val itemsCount: Int,
    val data: List<PassengerOrDriverRequestData>
) : SRPEntity()
