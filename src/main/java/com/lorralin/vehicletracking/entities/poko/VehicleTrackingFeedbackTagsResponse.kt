/*
 * Maps the feedback-tags reply: the JSON data array becomes tags, next to message and status
 * strings.
 */
package com.lorralin.vehicletracking.entities.poko

import com.google.gson.annotations.SerializedName

data class VehicleTrackingFeedbackTagsResponse(
    @SerializedName("data") val tags: List<Tag>,
    @SerializedName("msg") val msg: String,
    @SerializedName("status") val status: String
) {
    data class Tag(
        @SerializedName("feedback_rating") val feedbackRating: String,
        @SerializedName("tag_code") val tagCode: String,
        @SerializedName("tag_name") val tagName: String
    )
}
