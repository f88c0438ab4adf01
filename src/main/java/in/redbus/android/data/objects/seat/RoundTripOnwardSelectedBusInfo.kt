/*
 * Groups the nullable routeID, doj and seatCSV of the bus picked for the onward leg of a round
 * trip.
 */
package `in`.redbus.android.data.objects.seat

data class RoundTripOnwardSelectedBusInfo(
    val routeID: Int?,
    val doj: String?,
    val seatCSV: String?
)
