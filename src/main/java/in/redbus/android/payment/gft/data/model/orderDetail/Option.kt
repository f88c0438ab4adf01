/*
 * Pairs an optional button label with optional dialog data, read by Gson from keys btn and dt.
 */
package `in`.redbus.android.payment.gft.data.model.orderDetail

import com.google.gson.annotations.SerializedName

data class Option(
    @SerializedName("btn") val btn : String?,
    @SerializedName("dt") val dt : DialogMessageData?,
)
