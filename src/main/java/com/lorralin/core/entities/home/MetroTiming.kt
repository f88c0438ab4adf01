/*
 * Holds a from and to time pair as strings, filled by Gson.
 */
package com.lorralin.core.entities.home

import com.google.gson.annotations.SerializedName

data class MetroTiming(
    @SerializedName("fromTime")
    val fromTime: String,
    @SerializedName("toTime")
    val toTime: String
)
