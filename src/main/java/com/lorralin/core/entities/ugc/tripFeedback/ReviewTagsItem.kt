/*
 * Carries one review tag's question, short and detailed messages, ID and image URL, read from JSON
 * by Gson.
 */
package com.lorralin.core.entities.ugc.tripFeedback

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Parcelize writes the parcel code; every field is nullable, so a missing JSON key leaves null.
 */
@Parcelize
data class ReviewTagsItem(
    @SerializedName("ReviewTagQuestion")
    val reviewTagQuestion: String? = null,
    @SerializedName("ReviewTagShortMessage")
    val reviewTagShortMessage: String? = null,
    @SerializedName("ReviewTagDetailedMessage")
    val reviewTagDetailedMessage: String? = null,
    @SerializedName("ReviewTagID")
    val reviewTagID: String? = null,
    @SerializedName("ReviewTagImageURL")
    val reviewTagImageURL: String? = null
): Parcelable
