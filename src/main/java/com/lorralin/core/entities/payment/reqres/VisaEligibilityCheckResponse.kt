/*
 * Holds a JSON eligibility-check response as nested Gson-mapped data classes: an event name wraps
 * an envelope with error flag, code, message, request id and service, plus an optional inner
 * payload that lists cards with per-card check results. Only the card branch (Card, CheckType,
 * Otp, Vies) is Parcelable, so single cards can travel in Android bundles while the envelope
 * cannot.
 */
package com.lorralin.core.entities.payment.reqres

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

data class VisaEligibilityCheckResponse(
    @SerializedName("event")
    val event: String,
    @SerializedName("payload")
    val payload: Payload,
) {
    /**
     * innerPayload is the only property declared nullable, so readers must null-check it before
     * reaching cards.
     */
    data class Payload(
        @SerializedName("error")
        val error: Boolean,
        @SerializedName("errorCode")
        val errorCode: String,
        @SerializedName("errorMessage")
        val errorMessage: String,
        @SerializedName("payload")
        val innerPayload: InnerPayload?,
        @SerializedName("requestId")
        val requestId: String,
        @SerializedName("service")
        val service: String
    ) {
        /**
         * wallets and payLater are List<Any>, so Gson fills them with generic values such as maps
         * rather than typed objects.
         */
        data class InnerPayload(
            @SerializedName("action")
            val action: String,
            @SerializedName("cards")
            val cards: List<Card>,
            @SerializedName("wallets")
            val wallets: List<Any>,
            @SerializedName("payLater")
            val payLater: List<Any>
        ) {
            @Parcelize
            data class Card(
                @SerializedName("cardAlias")
                val cardAlias: String,
                @SerializedName("cardBin")
                val cardBin: String,
                @SerializedName("checkType")
                val checkType: CheckType
            ): Parcelable {
                @Parcelize
                data class CheckType(
                    @SerializedName("vies")
                    val vies: Vies,
                    @SerializedName("otp")
                    val otp: Otp,
                ): Parcelable {
                    @Parcelize
                    data class Otp(
                        @SerializedName("eligible")
                        val eligible: Boolean
                    ): Parcelable
                    @Parcelize
                    data class Vies(
                        @SerializedName("eligibility")
                        val eligibility: Boolean,
                        @SerializedName("enrolled")
                        val enrolled: Boolean,
                        @SerializedName("expired")
                        val expired: Boolean,
                        @SerializedName("responseMsg")
                        val responseMsg: String
                    ): Parcelable
                }
            }
        }
    }
}
