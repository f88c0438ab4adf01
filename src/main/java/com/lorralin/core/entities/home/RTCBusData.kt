/*
 * Holds a home-feed bus card read from JSON by Gson, with header, sub-header, a list of
 * RtcTravelItems and optional button details.
 */
package com.lorralin.core.entities.home

import com.google.gson.annotations.SerializedName

/**
 * btnText and onClick are nullable and default to empty strings when built in Kotlin.
 */
data class RTCBusData(
    @SerializedName("btnText")
    val btnText: String? = "",
    @SerializedName("header")
    val header: String,
    @SerializedName("items")
    val items: List<RtcTravelItems>,
    @SerializedName("onClick")
    val onClick: String? = "",
    @SerializedName("subHeader")
    val subHeader: String,
) : AbstractPersonalizedData()
