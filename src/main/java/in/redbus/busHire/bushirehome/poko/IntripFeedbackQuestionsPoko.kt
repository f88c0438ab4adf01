/*
 * Gson model for a reply with Error, Response and Status keys; every field is nullable and
 * defaults to null.
 */
package `in`.redbus.busHire.bushirehome.poko

import com.google.gson.annotations.SerializedName

data class IntripFeedbackQuestionsPoko(

    @SerializedName("Error") val error: Any? = null,
    @SerializedName("Response") val response: Response? = null,
    @SerializedName("Status") val status: Status? = null
)
