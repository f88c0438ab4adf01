/*
 * Declares what the payment feature asks of the host app: navigation to other screens, build and
 * user details, extra payment parameters, a fraud-check URL and request logging.
 */
package com.lorralin.feature.payment.helpers

interface PaymentAppCommunicator {
    fun getBuildVersion(): String
    fun navigateToOnwardSRPScreen()
    fun navigateToFerryOnwardTimeListingActivity()
    fun navigateToAirportTransferSearchActivity()
    fun getCommonPaymentExtras(): Map<String, String>
    fun getFraudCheckURL(): String
    fun isBhimEnabled(): Boolean
    fun logRequest(event: String)
    fun navigateToGftScreen()
    fun navigateToSeatSelectionScreen()
    fun getUserSignUpDate(): String
}
