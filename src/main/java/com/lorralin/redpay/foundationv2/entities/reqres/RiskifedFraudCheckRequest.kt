/*
 * Wraps fraud-check order data so Gson writes it under a top-level "order" key.
 */
package com.lorralin.redpay.foundationv2.entities.reqres

import com.google.gson.annotations.SerializedName

data class RiskifedFraudCheckRequest(
    @SerializedName("order")
    val fenbenorFraudCheckRequestData: FenbenorFraudCheckRequestData
)
