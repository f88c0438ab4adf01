/*
 * Request body that nests the fraud-check data under the single JSON key "order".
 */
package `in`.redbus.android.data.objects.payments.v3

import com.google.gson.annotations.SerializedName

data class RiskifedFraudCheckRequest(
    @SerializedName("order")
    val fenbenorFraudCheckRequestData: FenbenorFraudCheckRequestData
)
