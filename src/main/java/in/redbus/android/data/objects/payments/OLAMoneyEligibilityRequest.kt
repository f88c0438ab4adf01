/*
 * Payer name, contacts and a string amount for an eligibility check; gatewayName has a default.
 */
package `in`.redbus.android.data.objects.payments

data class OLAMoneyEligibilityRequest(
    var gatewayName: String = "olamoney",
    var mobileNumber: String,
    var email: String,
    var firstName: String,
    var lastName: String,
    var amount: String
)
