/*
 * Holds one filter option parsed by Gson, and can travel between Android components as a
 * Parcelable.
 */
package com.lorralin.core.entities.srp.routes

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The JSON key title fills the category property, and a missing id parses as 0.
 */
@Parcelize
data class PersonalizedFilterResponse(
    @SerializedName("id")
    val id: Long,
    @SerializedName("type")
    val type: String?,
    @SerializedName("title")
    val category: String?,
    @SerializedName("imgURL")
    val imageUrl: String?
) : Parcelable
