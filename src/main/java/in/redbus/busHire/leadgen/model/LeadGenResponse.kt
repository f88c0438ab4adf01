/*
 * Models a JSON reply that Gson fills from its Error, Response and Status keys, each nullable
 * because any key may be absent.
 */
package `in`.redbus.busHire.leadgen.model

import com.google.gson.annotations.SerializedName

data class LeadGenResponse(
    @SerializedName("Error")
    val error: Error?,
    @SerializedName("Response")
    val response: Response?,
    @SerializedName("Status")
    val status: Status?
) {
    /**
     * Nested payload with a creation status, an OTP-needed flag, a code and a redirection flag,
     * all nullable.
     */
    data class Response(
        @SerializedName("CreateStatus")
        val createStatus: String?,
        @SerializedName("OtpVerificationNeeded")
        val otpVerificationNeeded: Boolean?,
        @SerializedName("TCode")
        val tCode: String?,
        @SerializedName("CanBeUsedForRedirection")
        val canBeUsedForRedirection: Boolean?
    )

    data class Status(
        @SerializedName("StatusCode")
        val statusCode: Int?,
        @SerializedName("StatusMsg")
        val statusMsg: String?
    )
}
