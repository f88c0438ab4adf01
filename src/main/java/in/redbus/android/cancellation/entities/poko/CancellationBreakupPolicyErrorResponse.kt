/*
 * Gson model of the structured cancellation error body, mapping the capitalised JSON keys Code,
 * Message and DetailedMessage.
 */
package `in`.redbus.android.cancellation.entities.poko

import com.google.gson.annotations.SerializedName

data class CancellationBreakupPolicyErrorResponse(
        @SerializedName("Code")
        val code : String,
        @SerializedName("Message")
        val message: String,
        @SerializedName("DetailedMessage")
        val detailedMessage: String
)
