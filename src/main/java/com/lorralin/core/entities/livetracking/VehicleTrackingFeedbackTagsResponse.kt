/*
 * Gson reads a feedback-tag reply into this class, taking the "data" array as tags alongside the
 * msg and status strings.
 */
package com.lorralin.core.entities.livetracking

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
     * Each tag's rating, code and name arrive as strings.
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
