/*
 * Mutable Parcelable Gson model holding an id, a name, and integer day and night values.
 */
package com.lorralin.core.entities.common

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class PackageInfo(
    @Expose @SerializedName("id") var id:Int = 0,
    @Expose @SerializedName("name") var name:String? = null,
    @Expose @SerializedName("day") var day:Int = 0,
    @Expose @SerializedName("night") var night:Int = 0)
    : Parcelable
