/*
 * Gson maps these fields to the capitalized JSON keys of a wallet link request.
 */
package `in`.redbus.android.payment.paymentv3.data.poko

import com.google.gson.annotations.SerializedName

/**
 * Email and phone may be null, and instrumentId is sent under the WalletId key.
 */
data class LinkWalletRequestBody(
    @SerializedName("AuthCode")
    val authCode: String,
    @SerializedName("ClientId")
    val clientId: String,
    @SerializedName("CodeVerifier")
    val codeVerifier: String,
    @SerializedName("Delink")
    val delink: Boolean,
    @SerializedName("EmailId")
    val email: String?,
    @SerializedName("PhoneNo")
    val phoneNumber: String?,
    @SerializedName("WalletId")
    val instrumentId: Int
)
