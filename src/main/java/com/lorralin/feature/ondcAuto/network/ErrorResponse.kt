/*
 * Models a Gson-parsed server error body and turns it into an Exception for callers.
 */
package com.lorralin.feature.ondcAuto.network

import com.google.gson.annotations.SerializedName

data class ErrorResponse(
    @SerializedName("Code")
    val code: String,
    @SerializedName("Message")
    val message: String,
    @SerializedName("DetailedMessage")
    val detailedMessage: String
) {
    val exception: Exception
        get() {
            // A blank detailed message falls back to the short one, e.g. "" and "Bad seat" gives
            // "Bad seat".
            val messageToShow = detailedMessage.ifBlank { message }
            return Exception(messageToShow)
        }
}
