/*
 * Gson model of one route leg, mapping snake_case JSON keys to its start and end address and
 * location, distance, duration and steps.
 */
package com.lorralin.feature.ondcAuto.entities.data

import com.google.gson.annotations.SerializedName

/**
 * Every property defaults to null, so a Leg can be built with no arguments.
 */
data class Leg(
    val distance: OndcParamValue? = null,
    val duration: OndcParamValue? = null,
    @SerializedName("end_address") val endAddress: String? = null,
    @SerializedName("end_location") val endLocation: OndcLocationData? = null,
    @SerializedName("start_address") val startAddress: String? = null,
    @SerializedName("start_location") val startLocation: OndcLocationData? = null,
    val steps: List<Step>? = null
)
