/*
 * Describes one booked item in an order, parsed by Gson. The date field comes from key doj and
 * orderId from orderid. src and dst are var, so they can be changed after parsing, and seats
 * defaults to 0.
 */
package `in`.redbus.android.payment.gft.data.model

import com.google.gson.annotations.SerializedName

data class Trip(
    @SerializedName("itemType")
    val itemType: String,
    @SerializedName("uuid")
    val uuid: String,
    @SerializedName("doj")
    val date: String? = null,
    @SerializedName("src")
    var src: String? = null,
    @SerializedName("dst")
    var dst: String? = null,
    @SerializedName("tvs")
    val tvs: String? = null,
    @SerializedName("seats")
    val seats: Int = 0,
    @SerializedName("orderid")
    val orderId: String? = null
)
