/*
 * Holds the card token, card details, masked number and session token for disenrolling without
 * OTP.
 */
package com.lorralin.redpay.foundationv2.entities.reqres.visa

data class DisEnrollVisaNoOtp(
    val cardToken: String,
    val card : CardEligibilityCheckResponse.Payload.InnerPayload.Card,
    val maskedCardNumber: String,
    val sessionToken : String,
)
