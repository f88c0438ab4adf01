/*
 * Holds one route parsed by Gson from JSON: total distance, duration, weight, a geometry string
 * and an optional list of legs.
 */
package com.lorralin.core.entities.livetracking

import com.google.gson.annotations.SerializedName

data class Route(
    @SerializedName("distance") var distance: Double,
    @SerializedName("weight_name") var weightName: String?,
    @SerializedName("legs") var legs: List<Leg>?,
    @SerializedName("duration") var duration: Double,
    @SerializedName("weight") var weight: Double,
    @SerializedName("geometry") var geometry: String
)
