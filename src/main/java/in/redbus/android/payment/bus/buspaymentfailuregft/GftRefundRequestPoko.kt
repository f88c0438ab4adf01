/*
 * Gson-mapped request body for a refund after a failed payment; the Kotlin property orderId is
 * written to JSON under the key uuid.
 */
package `in`.redbus.android.payment.bus.buspaymentfailuregft

import androidx.compose.runtime.internal.StabilityInferred

import com.google.gson.annotations.SerializedName

@StabilityInferred(parameters = 0)
data class GftRefundRequestPoko(
        @SerializedName("uuid")
        val orderId: String,
        @SerializedName("refundMode")
        val refundMode: String,
        @SerializedName("isWalletEnabledAfterGFT")
        val isWalletEnabledAfterGFT: Boolean
)
