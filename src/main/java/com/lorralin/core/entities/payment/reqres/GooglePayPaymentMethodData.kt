/*
 * Models the JSON that Google Pay returns: API version numbers plus payment method data whose
 * tokenization data carries the payment token as a plain string.
 */
package com.lorralin.core.entities.payment.reqres

import com.google.gson.annotations.SerializedName

data class GooglePayPaymentMethodData(
    @SerializedName("apiVersion")
    val apiVersion: Int,
    @SerializedName("apiVersionMinor")
    val apiVersionMinor: Int,
    @SerializedName("paymentMethodData")
    val paymentMethodData: PaymentMethodData
) {
    data class PaymentMethodData(
        @SerializedName("tokenizationData")
        val tokenizationData: TokenizationData,
        @SerializedName("type")
        val type: String
    ) {
        data class TokenizationData(
            @SerializedName("token")
            val token: String,
            @SerializedName("type")
            val type: String
        )
    }

    /**
     * Not nested under TokenizationData: its fields match the JSON text held in the token string,
     * so it takes a second parse of that string.
     */
    data class GooglePayToken(
        @SerializedName("protocolVersion")
        val protocolVersion: String,
        @SerializedName("signature")
        val signature: String,
        @SerializedName("signedMessage")
        val signedMessage: String
    )
}
