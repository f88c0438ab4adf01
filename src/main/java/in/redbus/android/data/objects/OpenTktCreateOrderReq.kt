package `in`.redbus.android.data.objects

import com.google.gson.annotations.SerializedName

/**
 * Create-order request of an open ticket (a coupon for a route, without a bus or date-bound seat):
 * the item type and the trips with their passengers, plus the user's opt-ins.
 */
class OpenTktCreateOrderReq {

    @SerializedName("itemType")
    var itemType: String = ""

    @SerializedName("IsCovidOptIn")
    var isCovidOptIn: Boolean = false

    @SerializedName("IsOptInForWhatsapp")
    var isOptInForWhatsapp: Boolean = false

    @SerializedName("Trips")
    val trips: ArrayList<Trip> = ArrayList()

}
