package com.lorralin.core.entities.common

import com.google.gson.annotations.SerializedName

/**
 * A downtime notice for one screen ("Home" or "Search"). expiryTime is epoch milliseconds as a
 * string; the banner shows while it is in the future.
 */
data class DowntimeBannerInfo(
    @SerializedName("message")
    val message: String = "",
    @SerializedName("targetScreen")
    val targetScreen: String = "",
    @SerializedName("expiryTime")
    val expiryTime: String = "0"
)
