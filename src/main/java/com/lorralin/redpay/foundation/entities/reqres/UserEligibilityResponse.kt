/*
 * Models an eligibility check reply that Gson deserializes: status code and message, available
 * credit, an optional redirect URL, user action and post parameters, and a display block read from
 * the credLayout key.
 */
package com.lorralin.redpay.foundation.entities.reqres

import com.google.gson.annotations.SerializedName
import com.lorralin.redpay.foundation.entities.data.UserEligibility

data class UserEligibilityResponse(
    val eligible: Boolean,
    val statusCode: String,
    val message: String,
    val availableCredit: Int,
    val redirectionURL: String?,
    val userAction: String?,
    val eligibilityResponseId: String?,
    @SerializedName("PostParams")
    val postParams: Map<String, String>?,
    @SerializedName("credLayout")
    val credData: CredData?,
    val amount: Double? = null
) {
    data class CredData(
        val title: String?,
        val sub_text: String?,
        val cta_text: String?,
        val banner_text: String?,
        val icon: String?
    )

    /**
     * Computed on every read from eligible, so it always matches that flag: true gives ELIGIBLE
     * and false gives NOT_ELIGIBLE.
     */
    val userEligibility: UserEligibility
        get() = if (eligible) UserEligibility.ELIGIBLE else UserEligibility.NOT_ELIGIBLE
}
