/*
 * Holds one route step; Gson maps its snake_case JSON keys to these camelCase properties.
 */
package com.lorralin.feature.ondcAuto.entities.data

import com.google.gson.annotations.SerializedName

/**
 * Every property defaults to null, so a field missing from the JSON stays null.
 */
data class Step(
    @SerializedName("start_location")
    val startLocation: OndcLocationData? = null,
    @SerializedName("end_location")
    val endLocation: OndcLocationData? = null,
    val duration: OndcParamValue? = null,
    val distance: OndcParamValue? = null,
    @SerializedName("html_instructions")
    val htmlInstructions: String? = null,
    @SerializedName("travel_mode")
    val travelMode: String? = null,
    val polyline: Polyline? = null
)
