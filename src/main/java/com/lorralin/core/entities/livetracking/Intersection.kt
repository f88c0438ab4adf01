/*
 * Holds one route intersection parsed by Gson; the JSON key "in" is a Kotlin keyword, so that
 * property uses backticks.
 */
package com.lorralin.core.entities.livetracking

import com.google.gson.annotations.SerializedName

data class Intersection(

    @SerializedName("location")
    var location: List<Double>?,
    @SerializedName("bearings")
    var bearings: List<Int>?,
    @SerializedName("entry")
    var entry: List<Boolean>?,
    @SerializedName("out")
    var out: Int,
    @SerializedName("in")
    var `in`: Int
)
