/*
 * Holds card details that Gson fills from the JSON keys named in each SerializedName annotation,
 * covering issuer, network, type, subtype, BIN, international flag and success flag.
 */
package com.lorralin.redpay.foundation.entities.reqres

import com.google.gson.annotations.SerializedName

/**
 * The JSON key "bankId" is read into instrumentId, so the Kotlin name differs from the key on the
 * wire.
 */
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
    val type: String
)
