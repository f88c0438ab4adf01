/*
 * Carries a request's journey and fare parameters as a Gson-serializable value. Every field is
 * non-null and keeps its own name as the JSON key, except isStageCarrier, which is sent as isSC.
 */
package com.lorralin.custinfo.data

import com.google.gson.annotations.SerializedName

/**
 * The fare limit appears twice, as maxSeatFare and seatMaxFare, and each is a separate Double that
 * the caller must fill. The doj field is a plain String, and nothing here enforces its format.
 */
data class CustInfoMpaxRequestBody(
    @SerializedName("bpId")
    val bpId: Int,
    @SerializedName("doj")
    val doj: String,
    @SerializedName("dpId")
    val dpId: Int,
    @SerializedName("opId")
    val opId: Int,
    @SerializedName("routeId")
    val routeId: Int,
    @SerializedName("catCard")
    val catCard: Boolean,
    @SerializedName("isSingleLady")
    val isSingleLady: Boolean,
    @SerializedName("maxSeatFare")
    val maxSeatFare: Double,
    @SerializedName("seatMaxFare")
    val seatMaxFare: Double,
    @SerializedName("specialQuota")
    val specialQuota: String,
    @SerializedName("isBusPassOfflineCase")
    val isBusPassOfflineCase: Boolean,
    @SerializedName("isSC")
    val isStageCarrier: Boolean
)
