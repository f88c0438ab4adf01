/*
 * Amount, currency and two messages read from JSON, where the annotations map keys that differ
 * from the property names.
 */
package `in`.redbus.android.data.objects

import com.google.gson.annotations.SerializedName

data class WFTInfo(
    @SerializedName("amount")
    val totalAmount: Float,
    @SerializedName("currency")
    val currency: String,
    @SerializedName("errorMsg")
    val paymentFailureReason: String,
    @SerializedName("recommendedPIMsg")
    val recommendedPIMessage: String
)
