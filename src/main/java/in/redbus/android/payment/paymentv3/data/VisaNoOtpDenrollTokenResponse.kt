/*
 * Gson model whose fields are filled from capitalized JSON keys.
 */
package `in`.redbus.android.payment.paymentv3.data

import com.google.gson.annotations.SerializedName

data class VisaNoOtpDenrollTokenResponse(
    @SerializedName("Code")
    val code: Int,
    @SerializedName("Error")
    val error: String,
    @SerializedName("Message")
    val token: String,
    @SerializedName("Status")
    val status: String
)
