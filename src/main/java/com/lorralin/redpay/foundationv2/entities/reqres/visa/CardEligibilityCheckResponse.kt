/*
 * Gson-mapped model of a card eligibility check response, with nested data classes mirroring the
 * JSON tree. An event name wraps a service payload carrying error details, and that payload holds
 * an optional inner payload listing cards, each with its own eligibility checks.
 */
package com.lorralin.redpay.foundationv2.entities.reqres.visa

import com.google.gson.annotations.SerializedName

data class CardEligibilityCheckResponse(
    @SerializedName("event") val event: String,
    @SerializedName("payload") val payload: Payload
) {
    data class Payload(
        @SerializedName("error") val error: Boolean,
        @SerializedName("errorCode") val errorCode: String,
        @SerializedName("errorMessage") val errorMessage: String,
        @SerializedName("payload") val innerPayload: InnerPayload?,
        @SerializedName("requestId") val requestId: String,
        @SerializedName("service") val service: String
    ) {
        data class InnerPayload(
            @SerializedName("action") val action: String,
            @SerializedName("cards") val cards: List<Card>,
            @SerializedName("wallets") val wallets: List<Any>,
            @SerializedName("payLater") val payLater: List<Any>
        ) {
            data class Card(
                @SerializedName("cardAlias") val cardAlias: String,
                @SerializedName("cardBin") val cardBin: String,
                @SerializedName("checkType") val checkType: CheckType,
            ) {
                /**
                 * Either check may be absent, so a card can carry one, both or neither.
                 */
                data class CheckType(
                    @SerializedName("vies") val vies: Vies?,
                    @SerializedName("otp") val otp: Otp?
                ) {
                    data class Vies(
                        @SerializedName("eligibility") val eligibility: Boolean,
                        @SerializedName("enrolled") val enrolled: Boolean,
                        @SerializedName("expired") val expired: Boolean,
                        @SerializedName("responseMsg") val responseMsg: String
                    )

                    /**
                     * Its JSON key is "eligible", unlike the "eligibility" key used by Vies.
                     */
                    data class Otp(
                        @SerializedName("eligible") val eligible: Boolean,
                    )
                }
            }
        }
    }
}
