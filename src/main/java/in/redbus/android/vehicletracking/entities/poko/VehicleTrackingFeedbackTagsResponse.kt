/*
 * Gson model for the feedback-tags reply, holding a status, a message and the list found under
 * "data", where each tag links a feedback rating to a tag code and name.
 */
package `in`.redbus.android.vehicletracking.entities.poko

import com.google.gson.annotations.SerializedName

data class VehicleTrackingFeedbackTagsResponse(
        @SerializedName("data")
        val tags: List<Tag>,
        @SerializedName("msg")
        val msg: String,
        @SerializedName("status")
        val status: String
) {
    /**
     * The rating stays a String as in the JSON, so comparing it with a numeric score means parsing
     * it first.
     */
    data class Tag(
            @SerializedName("feedback_rating")
            val feedbackRating: String,
            @SerializedName("tag_code")
            val tagCode: String,
            @SerializedName("tag_name")
            val tagName: String
    )
}
