/*
 * Holds the same card shape as RTCBusData, but its items list uses RtcTravelV2Item.
 */
package com.lorralin.core.entities.home

import com.google.gson.annotations.SerializedName

/**
 * Unlike RTCBusData, btnText and onClick have no defaults, so Kotlin callers must pass them, null
 * included.
 */
data class RTCBusDataV2(
    @SerializedName("btnText")
    val btnText: String?,
    @SerializedName("header")
    val header: String,
    @SerializedName("items")
    val items: List<RtcTravelV2Item>,
    @SerializedName("onClick")
    val onClick: String?,
    @SerializedName("subHeader")
    val subHeader: String,
) : AbstractPersonalizedData()
