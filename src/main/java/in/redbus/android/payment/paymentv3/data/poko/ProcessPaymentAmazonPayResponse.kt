/*
 * Gson fills this class from the JSON response of an Amazon Pay payment call, with camelCase keys
 * that match the property names, unlike the capitalized keys of the request bodies.
 */
package `in`.redbus.android.payment.paymentv3.data.poko

import com.google.gson.annotations.SerializedName

data class ProcessPaymentAmazonPayResponse(
    @SerializedName("errorCode")
    val errorCode: String,
    @SerializedName("errorMessage")
    val errorMessage: String,
    @SerializedName("isConcluded")
    val isConcluded: Boolean,
    @SerializedName("orderId")
    val orderId: String,
    @SerializedName("paymentStatus")
    val paymentStatus: String,
    @SerializedName("redirectionUrl")
    val redirectionUrl: String,
    @SerializedName("transactionId")
    val transactionId: String
)
