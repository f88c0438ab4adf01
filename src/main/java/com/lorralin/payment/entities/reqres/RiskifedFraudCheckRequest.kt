/*
 * Wraps the fraud check payload under the JSON key order for Gson.
 */
package com.lorralin.payment.entities.reqres

import com.google.gson.annotations.SerializedName

data class RiskifedFraudCheckRequest(
    @SerializedName("order")
    val fenbenorFraudCheckRequestData: FenbenorFraudCheckRequestData
)
