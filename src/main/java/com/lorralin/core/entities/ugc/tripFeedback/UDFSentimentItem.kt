/*
 * Pairs a review-tag list with a review sentiment, read by Gson from "ReviewTags" and
 * "ReviewSentiment" and parcelable through Parcelize; either may be null.
 */
package com.lorralin.core.entities.ugc.tripFeedback

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class UDFSentimentItem(
    @SerializedName("ReviewTags")
    val reviewTags: List<ReviewTagsItem>? = null,
    @SerializedName("ReviewSentiment")
    val reviewSentiment: ReviewSentiment? = null
) : Parcelable
