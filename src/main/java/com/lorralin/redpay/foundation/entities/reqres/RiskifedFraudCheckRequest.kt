/*
 * Wraps the fraud-check payload so that Gson nests it under an order key.
 */
package com.lorralin.redpay.foundation.entities.reqres

import com.google.gson.annotations.SerializedName

data class RiskifedFraudCheckRequest(
    @SerializedName("order")
    val fenbenorFraudCheckRequestData: FenbenorFraudCheckRequestData
)
