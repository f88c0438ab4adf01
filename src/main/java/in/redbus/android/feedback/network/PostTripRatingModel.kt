/*
 * Gson body for a post-trip rating: rating, optional text review and tags, plus source, UTM
 * values, visitor id and Primo answers. Every field is nullable and starts null, and each carries
 * @Expose, so all stay serialized even with exposed-only Gson settings.
 */
package `in`.redbus.android.feedback.network

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PostTripRatingModel {
    @Expose
    @SerializedName("Identifier")
    var identifier: String? = null

    @Expose
    @SerializedName("Rating")
    var rating: Int? = null

    @Expose
    @SerializedName("TextReview")
    var textReview: String? = null

    @Expose
    @SerializedName("ReviewTags")
    var postReviewTag: List<PostReviewTag>? = null

    @SerializedName("source")
    @Expose
    var source: String? = null

    @SerializedName("utm_val")
    @Expose
    var utmVal: UtmVal? = null

    @SerializedName("ga_id")
    @Expose
    var gaVisitorId: String? = null

    @SerializedName("PrimoResp")
    @Expose
    var primoResponse: PrimoResponse? = null
}
