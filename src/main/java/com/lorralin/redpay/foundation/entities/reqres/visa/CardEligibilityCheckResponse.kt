/*
 * Gson maps a card eligibility check response onto these nested data classes, going from the outer
 * event envelope to a Payload, then an optional inner payload holding the checked cards. Each card
 * carries optional VIES and OTP results.
 */
package com.lorralin.redpay.foundation.entities.reqres.visa

import com.google.gson.annotations.SerializedName

data class CardEligibilityCheckResponse(
    @SerializedName("event") val event: String,
    @SerializedName("payload") val payload: Payload
){
    /**
     * Holds the error flag, code and message next to the result, so callers can read the error
     * fields even when innerPayload is null.
     */
    data class Payload(
        @SerializedName("error") val error: Boolean,
        @SerializedName("errorCode") val errorCode: String,
        @SerializedName("errorMessage") val errorMessage: String,
        @SerializedName("payload")
        val innerPayload: InnerPayload?,
        @SerializedName("requestId") val requestId: String,
        @SerializedName("service") val service: String
    ){
        data class InnerPayload(
            @SerializedName("action") val action: String,
            @SerializedName("cards") val cards: List<Card>,
            @SerializedName("wallets") val wallets: List<Any>,
            @SerializedName("payLater") val payLater: List<Any>
        ){
            data class Card(
                @SerializedName("cardAlias") val cardAlias: String,
                @SerializedName("cardBin") val cardBin: String,
                @SerializedName("checkType") val checkType: CheckType
            ){
                /**
                 * Either check may be absent from a card, so both are nullable.
                 */
                data class CheckType(
                    @SerializedName("vies") val vies: Vies?,
                    @SerializedName("otp") val otp: Otp?
                ){
                    data class Vies(
                        @SerializedName("eligibility") val eligibility: Boolean,
                        @SerializedName("enrolled") val enrolled: Boolean,
                        @SerializedName("expired") val expired: Boolean,
                        @SerializedName("responseMsg") val responseMsg: String
                    )
                    data class Otp(
                        @SerializedName("eligible") val eligible: Boolean
                    )
                }
            }
        }
    }
}
