/*
 * Eligibility answer: a boolean flag with a text status code and message.
 */
package `in`.redbus.android.data.objects.payments

data class OLAMoneyEligibilityResponse(
    var eligible: Boolean,
    var statusCode: String,
    var message: String
)
