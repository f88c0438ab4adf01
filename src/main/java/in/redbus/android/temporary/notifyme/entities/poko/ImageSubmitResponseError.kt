/*
 * Holds an error reply that Gson maps from JSON. It carries a flag for whether feedback was
 * submitted, together with a code, a short message and a detailed message. All four properties are
 * declared non-null and are read from capitalised JSON keys.
 */
package `in`.redbus.android.temporary.notifyme.entities.poko

import com.google.gson.annotations.SerializedName

data class ImageSubmitResponseError(@SerializedName("FeedbackSubmitted") val feedbackSubmitted: Boolean,
                                    @SerializedName("Code") val code: String,
                                    @SerializedName("Message") val message: String,
                                    @SerializedName("DetailedMessage") val detailedMessage: String)
