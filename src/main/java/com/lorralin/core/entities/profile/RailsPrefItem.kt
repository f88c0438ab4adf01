/*
 * Holds a code and name pair, read from JSON by Gson and passable as a Parcelable.
 */
package com.lorralin.core.entities.profile

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize data class RailsPrefItem(
    @SerializedName("code")
    val code: String,
    @SerializedName("name")
    val name: String,
):Parcelable
