/*
 * Parcelable Gson model of a profile's type and name, so it can travel inside Android bundles.
 */
package com.lorralin.core.entities.home

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import android.os.Parcelable

@Parcelize
data class ProfileType(
    @SerializedName("type"    )
    val type    : String,
    @SerializedName("name"    )
    val name    : String    ,
): Parcelable
