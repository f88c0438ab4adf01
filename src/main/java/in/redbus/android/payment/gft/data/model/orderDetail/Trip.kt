/*
 * Describes one trip within an order response as read by Gson; the keys doj, orderid and orderuuid
 * map to differently named properties.
 */
package `in`.redbus.android.payment.gft.data.model.orderDetail

import com.google.gson.annotations.SerializedName

data class Trip(
    @SerializedName("itemType") val itemType : String,
    @SerializedName("uuid") val uuid : String,
    @SerializedName("doj") val date : String?,
    @SerializedName("src") var src : String?,
    @SerializedName("dst") var dst : String?,
    @SerializedName("tvs") val tvs : String?,
    @SerializedName("seats") val seats : Int,
    @SerializedName("orderid") val orderId : String?,
    @SerializedName("orderuuid") val orderUuid : String?
)
