/*
 * Describes one review sentiment as read from JSON: an ID, short and detailed messages and an
 * image URL, each nullable and null by default.
 */
package com.lorralin.core.entities.ugc.tripFeedback

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code, so instances can be put in a Bundle or Intent.
 */
@Parcelize
data class ReviewSentiment(
    @SerializedName("ReviewSentimentDetailedMessage")
    val reviewSentimentDetailedMessage: String? = null,
    @SerializedName("ReviewSentimentID")
    val reviewSentimentID: String? = null,
    @SerializedName("ReviewSentimentShortMessage")
    val reviewSentimentShortMessage: String? = null,
    @SerializedName("ReviewSentimentImageURL")
    val reviewSentimentImageURL: String? = null
) : Parcelable
