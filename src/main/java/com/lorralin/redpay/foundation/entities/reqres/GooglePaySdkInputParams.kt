package com.lorralin.redpay.foundation.entities.reqres

import com.google.gson.annotations.SerializedName

/**
 * Input for the Google Pay SDK on the client side.
 *  AllowedPaymentMethods holds the funding source details of an order,
 *  eg. its type, parameters and tokenizationSpecification.
 */

data class GooglePaySdkInputParams(
    @SerializedName("apiVersion")
    val apiVersion : Int,
    @SerializedName("apiVersionMinor")
    val apiVersionMinor : Int,
    @SerializedName("allowedPaymentMethods")
    val allowedPaymentMethods: List<AllowedPaymentMethods> = emptyList(),
    @SerializedName("transactionInfo")
    val googlePayTransactionInfo: GooglePayTransactionInfo) {
    data class AllowedPaymentMethods(
        @SerializedName("type")
        val type: String,
        @SerializedName("parameters")
        val parameters: Map<String, Any>,
        val tokenizationSpecification: TokenizationSpecification,
    ) {
        /**
         * Unlike the other types here, these are vars. Gson reads JSON numbers inside these
         * Map<String, Any> values as Double.
         */
        data class TokenizationSpecification(
            var type: String,
            var parameters: Map<String, Any>,
        )
    }
}
