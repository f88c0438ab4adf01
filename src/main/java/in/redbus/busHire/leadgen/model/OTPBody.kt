/*
 * Gson-serialized body pairing a TCode with an OTP value.
 */
package `in`.redbus.busHire.leadgen.model

import com.google.gson.annotations.SerializedName

data class OTPBody(
    @SerializedName("TCode")
    val tCode: String,
    @SerializedName("Otp")
    val otp: String
) {
}
