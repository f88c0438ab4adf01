/*
 * Builds the fraud-check request body, which Gson writes as a list under the key FDMerchant.
 */
package com.lorralin.redpay.foundationv2.entities.reqres

import com.google.gson.annotations.SerializedName

data class FraudCheckRequest(
    @SerializedName("FDMerchant")
    val fraudCheckItemRequest: List<FraudCheckItemRequest>
) {
    /**
     * Each entry is serialized as a MerchantName and Data string pair.
     */
    data class FraudCheckItemRequest(
        @SerializedName("MerchantName")
        val fraudCheckMerChantName: String,
        @SerializedName("Data")
        val fraudCheckData: String
    )
}
