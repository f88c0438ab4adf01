/*
 * Holds a review-card payload that Gson maps from JSON using the SerializedName keys: totals for
 * ratings, reviews, helpful marks and views, plus individual review entries. Both classes use
 * Parcelize, so the whole response, nested list included, can travel in a Bundle.
 */
package `in`.redbus.android.feedback.network

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The totals are independent integers, so reviewscount need not equal reviewdetails.size.
 */
@Parcelize
data class UgcReviewCardResponse (
    @SerializedName("ratingscount")
    val ratingscount: Int,
    @SerializedName("reviewdetails")
    val reviewdetails: List<Reviewdetail> ,
    @SerializedName("reviewscount")
    val reviewscount: Int,
    @SerializedName("helpfulcount")
    val helpfulcount: Int,
    @SerializedName("viewscount")
    val viewscount: Int
): Parcelable {

    /**
     * One review's text, integer rating, tags and per-review counts.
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
        val helpfulcount: Int
    ): Parcelable

}
