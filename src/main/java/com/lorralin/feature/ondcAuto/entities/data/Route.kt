/*
 * Holds one parsed route; overviewPolyline reads the JSON key overview_polyline, and every field
 * is nullable with a null default.
 */
package com.lorralin.feature.ondcAuto.entities.data

import com.google.gson.annotations.SerializedName

data class Route(
    val bounds: Bounds? = null,
    val legs: List<Leg>? = null,
    @SerializedName("overview_polyline")
    val overviewPolyline: Polyline? = null,
    val summary: String? = null,
    val totalDistance: Long? = null,
    val totalDuration: Long? = null
)
