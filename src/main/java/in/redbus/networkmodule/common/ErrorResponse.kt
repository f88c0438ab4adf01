/*
 * Carries a server error body and turns it into an Exception for callers.
 */
package `in`.redbus.networkmodule.common

import com.google.gson.annotations.SerializedName

data class ErrorResponse(
    @SerializedName("Code") val code: String,
    @SerializedName("Message") val message: String,
    @SerializedName("DetailedMessage") val detailedMessage: String
) {
    val exception: Exception
        get() {
            // Uses detailedMessage unless it is blank, meaning empty or whitespace only, in which
            // case message is used.
            val message = if(detailedMessage.isBlank()) this.message else detailedMessage
            return Exception(message)
        }
}
