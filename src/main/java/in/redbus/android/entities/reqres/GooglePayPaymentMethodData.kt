/*
 * Gson model for the payment data returned by Google Pay, with the API version at the top level
 * and the tokenization details nested inside.
 */
package `in`.redbus.android.entities.reqres

import com.google.gson.annotations.SerializedName

data class GooglePayPaymentMethodData(
  @SerializedName("apiVersion") val apiVersion: Int,
  @SerializedName("apiVersionMinor") val apiVersionMinor: Int,
  @SerializedName("paymentMethodData") val paymentMethodData: PaymentMethodData
) {
  data class PaymentMethodData(
    @SerializedName("tokenizationData") val tokenizationData: TokenizationData,
    @SerializedName("type") val type: String
  ) {
    data class TokenizationData(
      @SerializedName("token") val token: String,
      @SerializedName("type") val type: String
    )
  }

  /**
   * Describes the content of TokenizationData.token, which is typed as a plain String and so has
   * to be parsed into this class separately.
   */
  data class GooglePayToken(
    @SerializedName("protocolVersion") val protocolVersion: String,
    @SerializedName("signature") val signature: String,
    @SerializedName("signedMessage") val signedMessage: String
  )
}
