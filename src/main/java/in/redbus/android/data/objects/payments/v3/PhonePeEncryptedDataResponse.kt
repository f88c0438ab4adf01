/*
 * Holds PhonePe payment data read by Gson: order and transaction ids, a body with its checksum, an
 * endpoint, callback settings and xProvideId.
 */
package `in`.redbus.android.data.objects.payments.v3

import com.google.gson.annotations.SerializedName

/**
 * Gson fills fields by reflection, so a missing key leaves null in a non-null property.
 */
class PhonePeEncryptedDataResponse(
    @SerializedName("orderId")
    val orderId: String,
    @SerializedName("transactionId")
    val transactionId: String,
    @SerializedName("body")
    val body: String,
    @SerializedName("checkSum")
    val checkSum: String,
    @SerializedName("apiEndPoint")
    val apiEndPoint: String,
    @SerializedName("callBackUrl")
    val callBackUrl: String,
    @SerializedName("callBackMode")
    val callBackMode: String,
    @SerializedName("xProvideId")
    val xProvideId: String

)
