/*
 * Gson maps a Code, Message and DetailedMessage error body onto this type, which can then be
 * turned into an Exception.
 */
package com.lorralin.core.networkcommon.data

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
        get() = Exception(detailedMessage.ifBlank { message })
}
