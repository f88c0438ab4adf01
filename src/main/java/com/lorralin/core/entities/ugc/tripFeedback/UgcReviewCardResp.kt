/*
 * Models a review-card response that Gson fills from JSON by the SerializedName keys and that
 * Parcelize makes Parcelable for passing between Android components, with totals on the outer type
 * and per-review entries in a nested list.
 */
package com.lorralin.core.entities.ugc.tripFeedback

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Parcelize writes every primary-constructor property, so reviewdetails can only be parceled
 * because Reviewdetail is Parcelable too.
 */
@Parcelize
data class UgcReviewCardResp(
    @SerializedName("ratingscount")
    val ratingscount: Int,
    @SerializedName("reviewdetails")
    val reviewdetails: List<Reviewdetail>,
    @SerializedName("reviewscount")
    val reviewscount: Int,
    @SerializedName("helpfulcount")
    val helpfulcount: Int,
    @SerializedName("viewscount")
    val viewscount: Int
) : Parcelable {
    /**
     * One review entry, parceled as an element of the outer reviewdetails list.
     */
    @Parcelize
    data class Reviewdetail(
        @SerializedName("doj")
        val doj: String,
        @SerializedName("operatorname")
        val operatorname: String,
        @SerializedName("rating")
        val rating: Int,
        @SerializedName("review")
        val `review`: String,
        @SerializedName("srcdst")
        val srcdst: String,
        @SerializedName("tags")
        val tags: List<String>,
        @SerializedName("viewcount")
        val viewcount: Int,
        @SerializedName("helpfulcount")
        val helpfulcount: Int
    ): Parcelable
}
