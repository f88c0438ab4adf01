package com.lorralin.core.entities.srp.routes

import com.google.gson.annotations.SerializedName

class RoutesResponse {

    data class OperatorRuleResponse(
        @SerializedName("iconUrl") val iconUrl: String,
        @SerializedName("isRoundTripEnabled") val isRoundTripEnabled: Boolean,
        @SerializedName("isSingleLady") val isSingleLadyEnabled: Boolean,
        @SerializedName("offer") val offer: String,
        @SerializedName("roundTripForSameOp") val roundTripForSameOp: Boolean
    )

    /**
     * JSON keys differ from property names: nextBpName reads "upcomingBpName", while
     * upcomingBpName reads "upComingName".
     */
    data class StageCarriage(
        @SerializedName("firstBpId") val firstBpId: String?,
        @SerializedName("nextBpId") val nextBpId: String?,
        @SerializedName("upcomingBpName") val nextBpName: String?,
        @SerializedName("isSCTracking") val isSCTracking: Boolean,
        @SerializedName("etaInfo") val etaInfo: String?,
        @SerializedName("etaCC") val etaCC: String? = "#000000",
        @SerializedName("etaTextColor") val etaTextColor: String? = "#000000",
        @SerializedName("ab") val ab: List<String>?,
        @SerializedName("firstBpName") val firstBpName: String?,
        @SerializedName("coverage") val coverage: Float?,
        @SerializedName("upComingName") val upcomingBpName: String?,
        @SerializedName("viaPoints") val viaPoints: Int
    )
}
