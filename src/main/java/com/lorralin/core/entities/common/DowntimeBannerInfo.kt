package com.lorralin.core.entities.common

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * A downtime notice for one screen ("Home" or "Search"). expiryTime is epoch milliseconds as a
 * string; the banner shows while it is in the future.
 */
@Parcelize
data class DowntimeBannerInfo(
    @SerializedName("message")
    val message: String = "",
    @SerializedName("targetScreen")
    val targetScreen: String = "",
    @SerializedName("expiryTime")
    val expiryTime: String = "0"
) : Parcelable
