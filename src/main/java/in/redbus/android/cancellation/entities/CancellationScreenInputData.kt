/*
 * Holds the booking identifiers, all non-null, that open the cancellation flow.
 */
package `in`.redbus.android.cancellation.entities

class CancellationScreenInputData(
        val ticketNumber: String,
        val emailId: String,
        val uuid: String,
        val orderId: String,
        val orderUuid: String,
)
