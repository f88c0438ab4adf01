/*
 * Groups a card token, card details, masked number and session token.
 */
package `in`.redbus.android.payment.paymentv3.data.visa

data class DisEnrollVisaNoOtp(
    val cardToken: String,
    val card: VisaEligibilityCheckResponse.Payload.InnerPayload.Card,
    val maskedCardNumber: String,
    val sessionToken: String
)
