/*
 * Gson model for one Di button; id stays reassignable after parsing.
 */
package `in`.redbus.android.payment.gft.data.model.orderDetail

import com.google.gson.annotations.SerializedName

data class DiButton(
    @SerializedName("btn") val btn: String?,
    @SerializedName("id") var id: String?,
)
