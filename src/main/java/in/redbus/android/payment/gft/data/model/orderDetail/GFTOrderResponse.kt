/*
 * Holds the order-detail response Gson reads from the keys named in each SerializedName; fare and
 * curr are non-null, while trips, gft, wft, bookingStatus and tin may be absent.
 */
package `in`.redbus.android.payment.gft.data.model.orderDetail

import com.google.gson.annotations.SerializedName

data class GFTOrderResponse(
    @SerializedName("fare") val fare : Double,
    @SerializedName("curr") val curr : String,
    @SerializedName("trips") val trips : List<Trip>?,
    @SerializedName("gft") val gft : GFTData?,
    @SerializedName("wft") val wft : GFTData?,
    @SerializedName("bookingStatus") val bookingStatus : String?,
    @SerializedName("showSupportHelp") val showSupportHelp : Boolean = false,
    @SerializedName("tin") val tin : String?
)
