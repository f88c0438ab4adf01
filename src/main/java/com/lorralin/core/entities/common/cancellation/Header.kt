/*
 * Parcelable set of four nullable strings from JSON; the key img fills programImg and subtitle
 * fills subTitle, so the wire names differ.
 */
package com.lorralin.core.entities.common.cancellation

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Header(
    @SerializedName("title")
    val title:String?,
    @SerializedName("subtitle")
    val subTitle:String?,
    @SerializedName("fare")
    val fare:String?,
    @SerializedName("img")
    val programImg:String?,
):Parcelable
