/*
 * Models a Gson-parsed response to a Visa no-OTP disenrollment token request.
 */
package `in`.redbus.android.payment.paymentv3.data

import com.google.gson.annotations.SerializedName

/**
 * The token property is read from the JSON Message key.
 */
data class VisaNoOtpDisEnrollTokenResponse(
    @SerializedName("Code") val code : Int,
    @SerializedName("Error") val error : String,
    @SerializedName("Message") val token: String,
    @SerializedName("Status") val status: String
)
