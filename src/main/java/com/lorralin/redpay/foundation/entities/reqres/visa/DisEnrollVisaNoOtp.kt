/*
 * Groups a card token, masked number, session token and eligibility-check card details.
 */
package com.lorralin.redpay.foundation.entities.reqres.visa

data class DisEnrollVisaNoOtp(
    val cardToken: String,
    val card: CardEligibilityCheckResponse.Payload.InnerPayload.Card,
    val maskedCardNumber: String,
    val sessionToken: String
)
