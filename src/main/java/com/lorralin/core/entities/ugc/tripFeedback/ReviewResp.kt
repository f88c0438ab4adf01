/*
 * Holds one trip-feedback review response read from JSON, with each property tied to its JSON key
 * by Gson's SerializedName. It carries a rating, messages, error status fields, flags for the
 * review and share buttons, a nested review card, and paired original and AI-moderated review
 * texts with their headers and call-to-action labels.
 */
package com.lorralin.core.entities.ugc.tripFeedback

import com.google.gson.annotations.SerializedName

/**
 * Only the last six properties are public; the earlier ones are private, so outside code cannot
 * read them directly, yet they still take part in the generated equals, hashCode, toString and
 * copy.
 */
data class ReviewResp(
    @SerializedName("Rating")
    private var rating: Int = 0,
    @SerializedName("MessageShort")
    private var messageShort: String? = null,
    @SerializedName("MessageDetail")
    private var messageDetail: String? = null,
    @SerializedName("Code")
    private var code: String? = null,
    @SerializedName("Message")
    private var message: String? = null,
    @SerializedName("DetailedMessage")
    private var detailedMessage: String? = null,
    @SerializedName("HttpStatusCode")
    private var httpStatusCode: Int = 0,
    @SerializedName("IsError")
    private var isError: Boolean = false,
    @SerializedName("IsReviewEnable")
    private var isReviewEnabled: Boolean = false,
    @SerializedName("IsShareBTNEnabled")
    private var isShareBtnEnabled: Boolean = false,
    @SerializedName("ReviewMsg")
    private var reviewMessage: String? = null,
    @SerializedName("UserRnR")
    private var ugcReviewCardResponse: UgcReviewCardResp? = null,
    @SerializedName("Review")
    var review: String? = null,
    @SerializedName("AIModeratedReview")
    var aIModeratedReview: String? = null,
    @SerializedName("Review_Header")
    var reviewHeader: String? = null,
    @SerializedName("AIModeratedReview_Header")
    var aIModeratedReviewHeader: String? = null,
    @SerializedName("Original_Review_CTA")
    var originalReviewCta: String? = null,
    @SerializedName("Moderated_Review_CTA")
    var moderatedReviewCta: String? = null
)
