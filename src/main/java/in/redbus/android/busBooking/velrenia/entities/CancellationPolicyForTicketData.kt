/*
 * Holds a ticket's cancellation and reschedule charges and percentages with title display fields,
 * every value a nullable string.
 */
package `in`.redbus.android.busBooking.velrenia.entities

data class CancellationPolicyForTicketData(
    val titleImg: String?,
    val titleText: String?,
    val titleSubText: String?,
    val cancellationCharges: String?,
    val cancellationPercentage: String?,
    val reschedulePercentage: String?,
    val rescheduleCharges: String?,
    val rescheduledChargesTextColor: String?,
)
