/*
 * Holds the reply to an issue report as parsed by Gson, mapping JSON keys such as the capitalised
 * "MessageID" onto the properties.
 */
package `in`.redbus.android.busBooking.reportanissue.data

import com.google.gson.annotations.SerializedName

data class ReportAnIssueResponse(
    @SerializedName("MessageID") val messageID: String?,
    @SerializedName("statusCode") val statusCode: Int,
    @SerializedName("statusMessage") val statusMessage: String?,
    @SerializedName("error") val error: String?,
    @SerializedName("code") val code: Int
)
