/*
 * Bundles the order, card, client-auth and URL values for one card transaction into one immutable
 * value, with a nested enum giving its auth type.
 */
package com.lorralin.redpay.foundationv2.entities.data.dortarix

/**
 * As a data class, equals, hashCode and toString are generated from every constructor property,
 * including cardNumber and cardSecurityCode.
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
){
    enum class AuthType(){
        UNKNOWN,
        OTP,
        VIES,
    }
}
