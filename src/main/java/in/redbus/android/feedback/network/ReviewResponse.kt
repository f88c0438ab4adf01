/*
 * Holds the reply to a review post, with each field filled by Gson from the JSON key named in its
 * SerializedName annotation. Any key missing from the JSON leaves its field at the initial value
 * of 0, false or null. Explicit getters and setters expose the nullable and private fields, and
 * the setters accept only non-null values, so a null can come only from parsing or from the
 * default.
 */
package `in`.redbus.android.feedback.network

import com.google.gson.annotations.SerializedName
import com.lorralin.core.entities.ugc.tripFeedback.UgcReviewCardResponse

class ReviewResponse {
    @SerializedName("Rating")
    var rating = 0

    @SerializedName("MessageShort")
    internal var messageShort: String? = null

    @SerializedName("MessageDetail")
    internal var messageDetail: String? = null

    @SerializedName("Code")
    private var code: String? = null

    @SerializedName("Message")
    private var message: String? = null

    @SerializedName("DetailedMessage")
    private var detailedMessage: String? = null

    @SerializedName("HttpStatusCode")
    var httpStatusCode = 0

    /**
     * Defaults to false, so a reply without an IsError key reads as not being an error.
     */
    @SerializedName("IsError")
    var isIsError = false

    /**
     * The private setter restricts outside code to setIsReviewEnabled, which writes this same
     * field.
     */
    @SerializedName("IsReviewEnable")
    var isReviewEnabled = false
        private set

    @SerializedName("IsShareBTNEnabled")
    var isShareBtnEnabled = false
        private set

    @SerializedName("ReviewMsg")
    internal var reviewMessage: String? = null

    /**
     * The nested UserRnR object is parsed as UgcReviewCardResponse and can be reached only through
     * its getter and setter.
     */
    @SerializedName("UserRnR")
    private var ugcReviewCardResponse: UgcReviewCardResponse? = null

    /**
     * Each getter returns null until its key has been parsed or the matching setter has been
     * called.
     */
    fun getMessageShort(): String? = messageShort

    fun setMessageShort(messageShort: String) {
        this.messageShort = messageShort
    }

    fun getMessageDetail(): String? = messageDetail

    fun setMessageDetail(messageDetail: String) {
        this.messageDetail = messageDetail
    }

    fun getCode(): String? = code

    fun setCode(code: String) {
        this.code = code
    }

    fun getMessage(): String? = message

    fun setMessage(message: String) {
        this.message = message
    }

    fun getDetailedMessage(): String? = detailedMessage

    fun setDetailedMessage(detailedMessage: String) {
        this.detailedMessage = detailedMessage
    }

    fun setIsReviewEnabled(isReviewEnabled: Boolean) {
        this.isReviewEnabled = isReviewEnabled
    }

    fun setIsShareBtnEnabled(isShareBtnEnabled: Boolean) {
        this.isShareBtnEnabled = isShareBtnEnabled
    }

    fun getReviewMessage(): String? = reviewMessage

    fun setReviewMessage(reviewMessage: String) {
        this.reviewMessage = reviewMessage
    }

    fun getUgcReviewCardResponse(): UgcReviewCardResponse? = ugcReviewCardResponse

    fun setUgcReviewCardResponse(ugcReviewCardResponse: UgcReviewCardResponse) {
        this.ugcReviewCardResponse = ugcReviewCardResponse
    }
}
