/*
 * Models a JSON response read with Gson: a nullable offer list plus an integer state, each
 * property bound to its serialized key, so any absent key leaves that property null.
 */
package `in`.redbus.android.busBooking.custInfo.model

import com.google.gson.annotations.SerializedName

data class OfferResponse(
    @SerializedName("Offer")
    val offer: List<Offer>?,
    @SerializedName("state")
    val state: Int?
) {
    /**
     * One offer entry made of nullable strings and an integer template, each read from the short
     * JSON key named above it.
     */
    data class Offer(
        @SerializedName("img")
        val img: String?,
        @SerializedName("tt")
        val tt: String?,
        @SerializedName("dT")
        val dT: String?,
        @SerializedName("oC")
        val oC: String?,
        @SerializedName("btn")
        val btn: String?,
        @SerializedName("btnLink")
        val btnLink: String?,
        @SerializedName("tC")
        val tC: String?,
        @SerializedName("st")
        val st: String?,
        @SerializedName("template")
        val template: Int?
    )
}
