/*
 * Order result nested in Response; @SerializedName maps JSON keys FinalFare, OrderId and ReturnUrl
 * to camelCase properties.
 */
package `in`.redbus.busHire.bushirehome.poko.createorderdataobject

import com.google.gson.annotations.SerializedName

data class Data(
    @SerializedName("FinalFare") val finalFare: String,
    @SerializedName("OrderId") val orderId: String,
    val ReturnStatus: Boolean,
    @SerializedName("ReturnUrl") val returnUrl: String,
    val ValidationErrors: String
)
