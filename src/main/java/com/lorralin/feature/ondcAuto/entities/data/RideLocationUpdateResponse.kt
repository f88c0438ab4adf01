/*
 * Holds one ride location update that Gson parses from the JSON keys named in each annotation.
 * Keys that are absent leave their fields null, and the JSON "eta" value goes into time.
 */
package com.lorralin.feature.ondcAuto.entities.data

import com.google.gson.annotations.SerializedName

/**
 * Extending the sealed RideStatusResponse lets a when over ride statuses match this case.
 */
data class RideLocationUpdateResponse(
    @SerializedName("event_type")
    val eventType: String? = null,
    @SerializedName("polyline")
    val polyline: String? = null,
    @SerializedName("src")
    val src: String? = null,
    @SerializedName("dest")
    val dest: String? = null,
    @SerializedName("srcStr")
    val srcStr: String? = null,
    @SerializedName("destStr")
    val destStr: String? = null,
    @SerializedName("distance")
    val distance: String? = null,
    @SerializedName("eta")
    val time: String? = null,
    @SerializedName("bounds")
    val bounds: Bounds? = null,
) : RideStatusResponse()
