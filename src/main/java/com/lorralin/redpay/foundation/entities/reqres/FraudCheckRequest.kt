/*
 * Models a fraud-check request body that Gson writes as a list under the FDMerchant key.
 */
package com.lorralin.redpay.foundation.entities.reqres

import com.google.gson.annotations.SerializedName

data class FraudCheckRequest(
    @SerializedName("FDMerchant") val fraudCheckItemRequest: List<FraudCheckItemRequest>
) {
    /**
     * One list entry, written as MerchantName and Data strings.
     */
    data class FraudCheckItemRequest(
        @SerializedName("MerchantName") val fraudCheckMerChantName: String,
        @SerializedName("Data") val fraudCheckData: String
    )
}
