/*
 * Carries one open ticket's cancellation details: order, route, journey date, validity, operator,
 * user, amount to pay, and an enable flag with optional reasons.
 */
package `in`.redbus.android.busBooking.openTicket.cancellation.model

data class OpenTktCancellationDetails(
    var emailId: String?,
    var orderId: String?,
    var sourceName: String?,
    var destinationName: String?,
    var dateOfJourney: String?,
    var validityTill: String?,
    var travelsName: String?,
    var userName: String?,
    var amountToPay: String?,
    var userCancellationReasonEnable: Boolean,
    var userCancellationReason: List<String>?
)
