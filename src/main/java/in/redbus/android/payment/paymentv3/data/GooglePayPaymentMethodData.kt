/*
 * Maps Google Pay payment JSON to nested Kotlin objects through Gson, each SerializedName key
 * matching its property name. The top level holds the API versions and PaymentMethodData, which in
 * turn holds TokenizationData.
 */
package `in`.redbus.android.payment.paymentv3.data

import com.google.gson.annotations.SerializedName

data class GooglePayPaymentMethodData(
    @SerializedName("apiVersion")
    val apiVersion: Int,
    @SerializedName("apiVersionMinor")
    val apiVersionMinor: Int,
    @SerializedName("paymentMethodData")
    val paymentMethodData: PaymentMethodData
) {
    /**
     * A separate Gson shape for a token made of a protocol version, a signature and a signed
     * message.
     */
    data class GooglePayToken(
        @SerializedName("protocolVersion")
        val protocolVersion: String,
        @SerializedName("signature")
        val signature: String,
        @SerializedName("signedMessage")
        val signedMessage: String
    )



    data class PaymentMethodData(
        @SerializedName("tokenizationData")
        val tokenizationData: TokenizationData,
        @SerializedName("type")
        val type: String
    ) {

        /**
         * The token is kept as a raw String, so any structure inside it needs a parse of its own.
         */
        data class TokenizationData(
            @SerializedName("token")
            val token: String,
            @SerializedName("type")
            val type: String
        )
    }
}
