/*
 * Nullable Gson model of a review tag's identifier, sentiment and sentiment message, created empty
 * and filled field by field.
 */
package `in`.redbus.android.feedback.network

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PostReviewTag() {

    @SerializedName("Identifier")
    @Expose
    var identifier: String? = null

    @SerializedName("Sentiment")
    @Expose
    var sentiment: String? = null

    @SerializedName("SentimentMessage")
    @Expose
    var sentimentMessage: String? = null


}
