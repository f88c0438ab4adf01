/*
 * Gson model that maps the "Data" JSON array to questions, which defaults to null.
 */
package `in`.redbus.busHire.bushirehome.poko

import com.google.gson.annotations.SerializedName

data class Response(
    @SerializedName("Data")
    val questions: List<Question>? = null
)
