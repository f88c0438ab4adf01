/*
 * Holds a route from a source id and name to a destination id and name, plus the vendors listed
 * for it, read through Gson names and passed between Android components as a Parcel.
 */
package `in`.redbus.android.buspass.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.ArrayList
import kotlinx.parcelize.Parcelize

/**
 * Parcelize builds the Parcelable code from the constructor properties, so the mutable isSelected
 * flag is kept along with the five serialized fields.
 */
@Parcelize
data class BusPassCompleteDetailsPoko(
    @SerializedName("vendorlist")
    val vendorlist: ArrayList<Vendor>,
    @SerializedName("sourceid")
    val sourceid: Int,
    @SerializedName("sourceName")
    val sourceName: String,
    @SerializedName("destinationid")
    val destinationid: Int,
    @SerializedName("destinationName")
    val destinationName: String,
    var isSelected : Boolean
) : Parcelable {
    /**
     * Vendor is also Parcelable, which lets vendorlist be written inside the outer object's
     * Parcel.
     */
    @Parcelize
    data class Vendor(
        @SerializedName("vendorid")
        val vendorId: Int,
        @SerializedName("travelsName")
        val travelsName: String,
        var isSelected : Boolean
    ): Parcelable
}
