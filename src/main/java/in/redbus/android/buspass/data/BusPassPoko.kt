/*
 * Holds one vendor's pass offers for a source and destination pair. Gson maps the JSON keys to
 * fields through SerializedName, and Parcelize lets the object be passed in a Bundle or Intent.
 * Each nested Pass is parcelable as well. The source and destination fields are var, so they can
 * be reassigned after parsing.
 */
package `in`.redbus.android.buspass.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class BusPassPoko(
    @SerializedName("vendorId") val vendorId: Int,
    @SerializedName("travelsName") val travelsName: String,
    @SerializedName("sourceid") var sourceid: Int,
    @SerializedName("sourceName") var sourceName: String,
    @SerializedName("passes") val passes: ArrayList<Pass>,
    @SerializedName("destinationid") var destinationid: Int,
    @SerializedName("destinationName") var destinationName: String,
    @SerializedName("busLogo") val busLogo: String,
    @SerializedName("regionTemplateId") val regionTemplateId: Int
):Parcelable {

    /**
     * isSelected has no SerializedName, so Gson matches it by its field name; as a var it can be
     * toggled after parsing.
     */
    @Parcelize
    data class Pass(
        @SerializedName("rides") val rides: Int,
        @SerializedName("price") val price: Double,
        @SerializedName("id") val id: Int,
        @SerializedName("discountPercent") val discountPercent: Int,
        @SerializedName("days") val days: Int,
        @SerializedName("currency")val currency: String,
        var isSelected:Boolean
    ):Parcelable
}
