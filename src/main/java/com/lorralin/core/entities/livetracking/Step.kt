/*
 * Holds one step of a route leg, filled by Gson from the JSON keys named in each @SerializedName
 * annotation.
 */
package com.lorralin.core.entities.livetracking

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable, so callers must handle a missing value in each field.
 */
data class Step(
    @SerializedName("distance") var distance: Double?,
    @SerializedName("duration") var duration: Double?,
    @SerializedName("weight") var weight: Double?,
    @SerializedName("driving_side") var drivingSide: String?,
    @SerializedName("intersections") var intersections: List<Intersection>?,
    @SerializedName("name") var name: String?,
    @SerializedName("mode") var mode: String?,
    @SerializedName("maneuver") var maneuver: Maneuver?,
    @SerializedName("geometry") var geometry: String?
)
