/*
 * Holds one leg of a parsed route, with its Step list plus distance, duration, weight and summary,
 * each nullable for absent keys.
 */
package com.lorralin.core.entities.livetracking

import com.google.gson.annotations.SerializedName

data class Leg(
    @SerializedName("distance")
    var distance: Double?,
    @SerializedName("steps")
    var steps: List<Step>?,
    @SerializedName("duration")
    var duration: Double?,
    @SerializedName("weight")
    var weight: Double?,
    @SerializedName("summary")
    var summary: String?
)
