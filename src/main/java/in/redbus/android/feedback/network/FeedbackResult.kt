/*
 * Gson-mapped feedback submission made of an identifier and a rest stop id, plus a list of name,
 * id and value entries, all held as Strings.
 */
package `in`.redbus.android.feedback.network

import com.google.gson.annotations.SerializedName

data class FeedbackResult(
    @SerializedName("Identifier")
    val identifier: String,
    @SerializedName("RestStopId")
    val restStopId: String,
    @SerializedName("Response")
    val response: List<Response>
) {
    data class Response(
        @SerializedName("Name")
        val name: String,
        @SerializedName("Id")
        val id: String,
        @SerializedName("Value")
        val value: String
    )
}
