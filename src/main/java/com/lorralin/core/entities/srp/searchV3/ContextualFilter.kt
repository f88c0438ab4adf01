/*
 * Describes a filter by its title, numeric id, type string and icon string, read from JSON.
 */
package com.lorralin.core.entities.srp.searchV3

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Gson does not enforce Kotlin's non-null String types, so a missing key can leave one of them
 * null.
 */
@Parcelize
data class ContextualFilter(

    @SerializedName("title")
    val title: String,

    @SerializedName("id")
    val id: Int,

    @SerializedName("type")
    val type: String,

    @SerializedName("icon")
    val icon: String
    ) : Parcelable
