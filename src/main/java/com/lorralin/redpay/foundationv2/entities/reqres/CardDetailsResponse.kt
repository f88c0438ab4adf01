/*
 * Card lookup result read by Gson, where @SerializedName binds each JSON key, so property names
 * can differ from keys: instrumentId comes from "bankId" and cardBrandId from "networkid".
 */
package com.lorralin.redpay.foundationv2.entities.reqres

import com.google.gson.annotations.SerializedName

data class CardDetailsResponse(
    @SerializedName("bankId")
    val instrumentId: Int,
    @SerializedName("binNumber")
    val binNumber: String,
    @SerializedName("isInternational")
    val isInternational: Boolean,
    @SerializedName("isSuccess")
    val isSuccess: Boolean,
    @SerializedName("issuerCode")
    val issuerCode: String,
    @SerializedName("issuerName")
    val issuerName: String,
    @SerializedName("network")
    val network: String,
    @SerializedName("subType")
    val subType: String,
    @SerializedName("type")
    val type: String,
    @SerializedName("networkid")
    val cardBrandId: Int
)
