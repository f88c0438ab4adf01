/*
 * Holds one address part of a place result read from JSON: its long and short names and its type
 * tags.
 */
package `in`.redbus.android.data.objects.foodmodel.locationlatreponse

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class LocationAddressComponent(
    @SerializedName("long_name")
    @Expose
    var longName: String,
    @SerializedName("short_name")
    @Expose
    var shortName: String,
    @SerializedName("types")
    @Expose
    var types: List<String>
)
