/*
 * Describes a Gson-mapped request: API version numbers, allowed payment methods each carrying
 * free-form parameter maps and tokenization settings, and transaction info written under the
 * transactionInfo key.
 */
package com.lorralin.redpay.foundationv2.entities.reqres

import com.google.gson.annotations.SerializedName

data class GooglePaySdkInputParams(
  @SerializedName("apiVersion") val apiVersion: Int,
  @SerializedName("apiVersionMinor") val apiVersionMinor: Int,
  @SerializedName("allowedPaymentMethods") val allowedPaymentMethods: List<AllowedPaymentMethods> = listOf(),
  @SerializedName("transactionInfo") val googlePayTransactionInfo: GooglePayTransactionInfo
) {
  data class AllowedPaymentMethods(
    @SerializedName("type") val type: String,
    @SerializedName("parameters") val parameters: Map<String, Any>,
    val tokenizationSpecification: TokenizationSpecification
  ) {
    data class TokenizationSpecification(var type: String, var parameters: Map<String, Any>)
  }
}
