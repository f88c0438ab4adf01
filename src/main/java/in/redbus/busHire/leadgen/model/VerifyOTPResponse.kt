package `in`.redbus.busHire.leadgen.model

import com.google.gson.annotations.SerializedName

/**
 * Gson model of the verify-OTP reply. On success the response carries the signed-in user's token
 * (ums); error and status have the same shape as in the resend-OTP reply.
 */
data class VerifyOTPResponse(
    @SerializedName("Error")
    val error: ResendOTPResponse.Error?,
    @SerializedName("Response")
    val response: Response?,
    @SerializedName("Status")
    val status: ResendOTPResponse.Status?
) {
    data class Response(
        @SerializedName("Data")
        val data: Data?
    )

    data class Data(
        @SerializedName("Ums")
        val ums: String?
    )
}
