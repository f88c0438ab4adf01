/*
 * Gson reply for starting a payment: the annotations bind capitalised keys like ReturnUrl to these
 * properties, and ValidationErrors arrives as one string.
 */
package `in`.redbus.greenride.models

import com.google.gson.annotations.SerializedName

data class GoGreenIntiatePaymentResponse(
   @SerializedName("ReturnUrl") val returnUrl: String,
   @SerializedName("ReturnStatus") val  ReturnStatus :Boolean,
   @SerializedName("ValidationErrors") val error: String,
   @SerializedName("token") val token: String,
   @SerializedName("orderId") val orderId : String
)
