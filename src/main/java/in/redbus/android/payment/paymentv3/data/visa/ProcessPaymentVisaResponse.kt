/*
 * Gson reads the client auth token, its expiry kept as a string, and the order id from the
 * "Order_Id" key.
 */
package `in`.redbus.android.payment.paymentv3.data.visa

import com.google.gson.annotations.SerializedName

data class ProcessPaymentVisaResponse(
    @SerializedName("client_auth_token")
    val clientAuthToken: String,
    @SerializedName("client_auth_token_expiry")
    val clientAuthTokenExpiry: String,
    @SerializedName("Order_Id")
    val orderId: String
)
