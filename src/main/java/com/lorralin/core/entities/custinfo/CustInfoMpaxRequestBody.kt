/*
 * Holds the fields of one JSON request body that Gson maps through the @SerializedName keys; every
 * property is a read-only val, and as a data class it gets value equality and copy.
 */
package com.lorralin.core.entities.custinfo

import com.google.gson.annotations.SerializedName

/**
 * Only eligibleCards is nullable, and isStageCarrier is sent under the key isSC, so renaming the
 * property leaves the JSON key unchanged.
 */
data class CustInfoMpaxRequestBody(
    @SerializedName("bpId")
    val bpId:Int,
    @SerializedName("doj")
    val doj:String,
    @SerializedName("dpId")
    val dpId:Int,
    @SerializedName("opId")
    val opId:Int,
    @SerializedName("routeId")
    val routeId:Int,
    @SerializedName("catCard")
    val catCard:Boolean,
    @SerializedName("isSingleLady")
    val isSingleLady:Boolean,
    @SerializedName("maxSeatFare")
    val maxSeatFare:Double,
    @SerializedName("seatMaxFare")
    val seatMaxFare:Double,
    @SerializedName("specialQuota")
    val specialQuota:String,
    @SerializedName("isBusPassOfflineCase")
    val isBusPassOfflineCase: Boolean,
    @SerializedName("isSC")
    val isStageCarrier: Boolean,
    @SerializedName("eligibleCards")
    val eligibleCards: List<String>?,
)
