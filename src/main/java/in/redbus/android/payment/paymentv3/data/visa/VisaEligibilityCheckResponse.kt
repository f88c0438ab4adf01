/*
 * Models the JSON reply of an eligibility check as nested data classes that Gson fills by their
 * SerializedName keys. The outer envelope carries an event and a payload. That payload holds error
 * fields plus an optional inner payload listing cards, wallets and pay-later entries. Only the
 * card branch is Parcelable, so a card and its check results can be passed between Android
 * components without the envelope.
 */
package `in`.redbus.android.payment.paymentv3.data.visa

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

data class VisaEligibilityCheckResponse(
    @SerializedName("event")
    val event: String,
    @SerializedName("payload")
    val payload: Payload,
) {
    /**
     * The envelope and this object both use the JSON key payload, and the Kotlin name innerPayload
     * keeps the two levels apart.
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
         * Reached only through the nullable innerPayload, so callers must handle its absence
         * before reading cards.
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

            ) : Parcelable {

                /**
                 * Groups two separate results for one card: the vies flags and the otp
                 * eligibility.
                 */
                @Parcelize
                data class CheckType(

                    @SerializedName("vies")
                    val vies: Vies,

                    @SerializedName("otp")
                    val otp: Otp

                ) : Parcelable {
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
                    ) : Parcelable

                    @Parcelize
                    data class Otp(
                        @SerializedName("eligible")
                        val eligible: Boolean
                    ) : Parcelable
                }
            }
        }
    }
}
