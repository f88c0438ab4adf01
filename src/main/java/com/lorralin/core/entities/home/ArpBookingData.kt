/*
 * Gson maps a booking entry from JSON; every field is nullable, so a missing key leaves that
 * property null.
 */
package com.lorralin.core.entities.home

import com.google.gson.annotations.SerializedName

/**
 * The route list accepts either "route" or "routes" as its JSON key, and "doj" fills
 * dateOfJourney.
 */
data class ArpBookingData(
    @SerializedName("etype")
    val etype: String?,
    @SerializedName("image")
    val image: String?,
    @SerializedName("pTag")
    val pTag: String?,
    @SerializedName("pTagImg")
    val pTagImg: String?,
    @SerializedName("subTitle")
    val subTitle: String?,
    @SerializedName("title")
    val title: List<String>?,
    @SerializedName(value = "route",alternate = ["routes"])
    val route: List<ArpRouteData>?,
    @SerializedName("doj")
    val dateOfJourney: Long?,
    @SerializedName("festiveName")
    val festiveName: String?
)
