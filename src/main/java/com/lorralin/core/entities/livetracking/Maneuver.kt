/*
 * Describes one maneuver parsed by Gson; the snake_case keys "bearing_before" and "bearing_after"
 * map to camelCase properties, and only location and modifier are nullable.
 */
package com.lorralin.core.entities.livetracking

import com.google.gson.annotations.SerializedName

data class Maneuver(
    @SerializedName("type")
    val type: String,
    @SerializedName("location")
    val location: List<Double>?,
    @SerializedName("bearing_before")
    val bearingBefore: Int,
    @SerializedName("bearing_after")
    val bearingAfter: Int,
    @SerializedName("modifier")
    val modifier: String?
)
