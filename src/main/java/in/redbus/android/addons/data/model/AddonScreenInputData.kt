/*
 * Trip details for the addon screen; selectedSeats is optional and defaults to null.
 */
package `in`.redbus.android.addons.data.model

data class AddonScreenInputData(
    val source: String,
    val destination: String,
    val startTime: String,
    val endTime: String,
    val startDate: String,
    val endDate: String,
    val duration: String,
    val selectedSeats: String? = null,
)
