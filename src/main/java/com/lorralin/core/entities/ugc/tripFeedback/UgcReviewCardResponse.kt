/*
 * Holds a review-card payload that Gson maps from JSON: aggregate counts of ratings, reviews,
 * helpful marks and views, plus a list of individual reviews. Each serialized key matches its
 * property name. Both classes are Parcelable, so instances can travel through an Android Bundle or
 * Intent.
 */
package com.lorralin.core.entities.ugc.tripFeedback

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class UgcReviewCardResponse(
    @SerializedName("ratingscount")
    val ratingscount: Int,
    @SerializedName("reviewdetails")
    val reviewdetails: List<Reviewdetail>,
    @SerializedName("reviewscount")
    val reviewscount: Int,
    @SerializedName("helpfulcount")
    val helpfulcount: Int ,
    @SerializedName("viewscount")
    val viewscount: Int
) : Parcelable {
    /**
     * Each entry has its own view and helpful counts, stored apart from the card-level totals; the
     * key "helpfulcount" appears at both levels.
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
        val review: String,
        @SerializedName("srcdst")
        val srcdst: String,
        @SerializedName("tags")
        val tags: List<String>,
        @SerializedName("viewcount")
        val viewcount: Int,
        @SerializedName("helpfulcount")
        val helpfulcount: Int,
    ) : Parcelable
}
