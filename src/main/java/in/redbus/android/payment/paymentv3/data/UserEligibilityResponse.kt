/*
 * Models the eligibility answer parsed by Gson, with credit, redirection details and an optional
 * nested layout block.
 */
package `in`.redbus.android.payment.paymentv3.data

import com.google.gson.annotations.SerializedName

/**
 * The JSON keys PostParams and credLayout map to postParams and credData.
 */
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
    val credData: CredData?
) {
    /**
     * Display strings read from the credLayout block; every field is nullable.
     */
    data class CredData(
        val title: String?,
        val sub_text: String?,
        val cta_text: String?,
        val banner_text: String?,
        val icon: String?
    )
}
