/*
 * Top-level Gson shape of the quote-detail reply, wrapping an untyped error, an optional response
 * and a status.
 */
package `in`.redbus.busHire.srp.model.quotedetail

import com.google.gson.annotations.SerializedName

data class QuoteDetailResponse(
    @SerializedName("Error")
    val error: Any?,
    @SerializedName("Response")
    val response: Response?,
    @SerializedName("Status")
    val status: Status
)
