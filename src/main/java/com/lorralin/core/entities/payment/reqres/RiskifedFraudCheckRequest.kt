/*
 * Wraps the fraud check data so that Gson writes it under an order key.
 */
package com.lorralin.core.entities.payment.reqres

import com.google.gson.annotations.SerializedName

data class RiskifedFraudCheckRequest(
    @SerializedName("order") val fenbenorFraudCheckRequestData: FenbenorFraudCheckRequestData
)
