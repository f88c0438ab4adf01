/*
 * Holds the inputs of one card transaction in an immutable data class: order, amount, card details
 * and security code, save and tokenize flags, client auth token, and URLs.
 */
package com.lorralin.redpay.foundation.entities.data.dortarix

/**
 * Only nameOnCard and createPaymentSessionPostData may be null.
 */
data class CardTransactionInputData(
    val authType: AuthType,
    val instrumentId: Int,
    val orderId: String,
    val token: String,
    val visaNoOtpOrderId: String,
    val amount: String,
    val cardBin: String,
    val cardAlias: String,
    val maskedCardNumber: String,
    val cardToken: String,
    val cardNumber: String,
    val cardExpiryMonth: String,
    val cardExpiryYear: String,
    val nameOnCard: String?,
    val cardSecurityCode: String,
    val saveToLocker: Boolean,
    val tokenize: Boolean,
    val clientAuthToken: String,
    val clientAuthTokenExpiry: String,
    val endUrls: Collection<String>,
    val paymentUrl: String,
    val createPaymentSessionPostData: String?
) {
    /**
     * Kind of authentication the transaction uses.
     */
    enum class AuthType {
        UNKNOWN,
        OTP,
        VIES
    }
}
