/*
 * Gson model for a rebook response; Status, Message and Redirection are each nullable when absent.
 */
package `in`.redbus.android.payment.bus.buspaymentfailuregft

import com.google.gson.annotations.SerializedName

data class GftReBookPoko(
    @SerializedName("Status")
    val status: String?,
    @SerializedName("Message")
    val message: String?,
    @SerializedName("Redirection")
    val redirection: String?
)
