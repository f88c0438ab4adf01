/*
 * Gson model holding the status code and message from the "StatusCode" and "StatusMsg" keys.
 */
package `in`.redbus.busHire.bushirehome.poko

import com.google.gson.annotations.SerializedName

data class Status(
    @SerializedName("StatusCode")
    val statusCode: Int,
    @SerializedName("StatusMsg")
    val statusMsg: String
)
