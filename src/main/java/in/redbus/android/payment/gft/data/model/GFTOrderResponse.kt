/*
 * Holds the top-level order response: the fare and currency, an optional trip list, and the gft
 * block.
 */
package `in`.redbus.android.payment.gft.data.model

import com.google.gson.annotations.SerializedName

data class GFTOrderResponse (
    @SerializedName("fare")
    val fare: Double,
    @SerializedName("curr")
    val curr: String,
    @SerializedName("trips")
    val trips: List<Trip>? = null,
    @SerializedName("gft")
    val gft: GFTData
)
