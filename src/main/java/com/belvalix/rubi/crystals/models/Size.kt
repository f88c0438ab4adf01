/*
 * Carries nullable w and h integers and a nullable r float, mapped by Gson from keys of the same
 * names and parcelable.
 */
package com.belvalix.rubi.crystals.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Size(
    @SerializedName("w")
    val w: Int?,
    @SerializedName("h")
    val h: Int?,
    @SerializedName("r")
    val r: Float?
): Parcelable
