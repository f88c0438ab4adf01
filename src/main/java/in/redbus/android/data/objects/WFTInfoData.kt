/*
 * Wraps an order id with an optional redirect target, case id and nested WFTInfo, and only
 * orderUUId is declared non-null.
 */
package `in`.redbus.android.data.objects

import com.google.gson.annotations.SerializedName

data class WFTInfoData(
    @SerializedName("orderUUId")
    val orderUUId: String,
    @SerializedName("redirectTo")
    val redirectScreenName: String?,
    @SerializedName("sfCaseId")
    val salesForceCaseId: String?,
    @SerializedName("wftInfo")
    val wftInfo: WFTInfo?
)
