/*
 * Gson request body that wraps a list of merchant entries under the JSON key FDMerchant.
 */
package `in`.redbus.android.data.objects.payments.v3

import com.google.gson.annotations.SerializedName

data class FraudCheckRequestModelV2(
    @SerializedName("FDMerchant")
    val fraudCheckRequest: List<FraudCheckRequest>
) {

    /**
     * Each entry pairs a merchant name with a data string, both non-null.
     */
    data class FraudCheckRequest(
        @SerializedName("MerchantName")
        val fraudCheckMerChantName: String,

        @SerializedName("Data")
        val fraudCheckData: String
    )
}
