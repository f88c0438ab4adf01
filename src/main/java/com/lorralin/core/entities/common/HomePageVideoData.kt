/*
 * Gson mapping of home-page video settings, renaming JSON keys such as "cool_off" to properties:
 * URL, name, loop flag, cool-off period and maximum count.
 */
package com.lorralin.core.entities.common

import com.google.gson.annotations.SerializedName

data class HomePageVideoData(
    @SerializedName("url") val videoUrl: String,
    @SerializedName("name") val videoName: String,
    @SerializedName("loop") val videoLoop: Boolean,
    @SerializedName("cool_off") val videoCoolOffPeriod: Int,
    @SerializedName("maxCount") val maxCount: Int
)
