/*
 * Immutable holder of nine preformatted strings describing a connecting route's boarding, dropping
 * and duration.
 */
package `in`.redbus.android.busBooking.searchv3

data class ConnectingRoutesDetailsComponentData(
    val boardingDate: String,
    val boardingTime: String,
    val sourceCityName: String,
    val bpName: String,
    val dpName: String,
    val duration: String,
    val droppingDate: String,
    val droppingTime: String,
    val destinationCityName: String
)
