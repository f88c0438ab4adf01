/*
 * Holds an eligibility check result parsed by Gson. It derives an enum status from the eligible
 * flag and reads a turbo-linking flag out of the optional post parameters map.
 */
package com.lorralin.redpay.foundationv2.entities.reqres

import com.google.gson.annotations.SerializedName
import com.lorralin.redpay.foundationv2.entities.data.UserEligibility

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
    val amount : Double? = null
) {
    /**
     * Recomputed on every read, so it always matches eligible.
     */
    val userEligibility: UserEligibility
        get() = if (eligible) {
            UserEligibility.ELIGIBLE
        } else {
            UserEligibility.NOT_ELIGIBLE
        }

    fun isSimplTurboLinkingAvailable(): Boolean {
        val simplTurboLinkingFlag = postParams?.get("IsTurboLinked")
        // toBoolean is true only for "true" in any letter case, so "1", "yes", a missing key or a
        // null map all yield false.
        return simplTurboLinkingFlag?.toBoolean() ?: false
    }

    data class CredData(
        val title: String?,
        val sub_text: String?,
        val cta_text: String?,
        val banner_text: String?,
        val icon: String?
    )
}
