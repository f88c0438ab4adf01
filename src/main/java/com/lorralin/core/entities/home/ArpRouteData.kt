/*
 * Gson-mapped route station; the JSON keys code, sName and src fill the renamed properties.
 */
package com.lorralin.core.entities.home

import com.google.gson.annotations.SerializedName

data class ArpRouteData(
    @SerializedName("code")
    val stationCode: String?,
    @SerializedName("sName")
    val stationName: String?,
    @SerializedName("src")
    val cityName: String?
)
