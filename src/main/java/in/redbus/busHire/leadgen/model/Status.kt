package `in`.redbus.busHire.leadgen.model

import com.google.gson.annotations.SerializedName

/**
 * Plain Gson model, not Parcelable. ResendOTPResponse.Status reads the same JSON keys.
 */
data class Status(
    @SerializedName("StatusCode")
    val statusCode: Int?,
    @SerializedName("StatusMsg")
    val statusMsg: String?
)
