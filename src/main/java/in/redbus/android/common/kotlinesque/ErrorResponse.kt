/*
 * Holds an error's code, message and detailed message, which Gson reads from the capitalised JSON
 * field names.
 */
package `in`.redbus.android.common.kotlinesque

import com.google.gson.annotations.SerializedName

data class ErrorResponse(
        @SerializedName("Code")
        val code: String,
        @SerializedName("Message")
        val message: String,
        @SerializedName("DetailedMessage")
        val detailedMessage: String
)
