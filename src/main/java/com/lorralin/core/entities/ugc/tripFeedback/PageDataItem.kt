/*
 * Holds one entry of trip-feedback page data as Gson reads it from JSON: rating and review texts,
 * two image URLs and a list of sentiment items. It is Parcelable, so it can be passed between
 * Android components.
 */
package com.lorralin.core.entities.ugc.tripFeedback

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

/**
 * Every property is nullable and defaults to null, so any key missing from the JSON stays null,
 * and the sentiment list may also hold null entries.
 */
@Parcelize
data class PageDataItem(

	@field:SerializedName("RatingImageURL")
	val ratingImageURL: String? = null,

	@field:SerializedName("RatingID")
	val ratingID: String? = null,

	@field:SerializedName("ReviewShortMessage")
	val reviewShortMessage: String? = null,

	@field:SerializedName("RatingShortMessage")
	val ratingShortMessage: String? = null,

	@field:SerializedName("UDFSentiment")
	val uDFSentiment: List<UDFSentimentItem?>? = null,

	@field:SerializedName("RatingDetailedMessage")
	val ratingDetailedMessage: String? = null,

	@field:SerializedName("ReviewDetailedMessage")
	val reviewDetailedMessage: String? = null,

	@field:SerializedName("ReviewImageURL")
	val reviewImageURL: String? = null
) : Parcelable
