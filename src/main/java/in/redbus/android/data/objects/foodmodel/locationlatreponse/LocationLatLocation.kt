/*
 * Holds a coordinate pair, lat and lng, as nullable Doubles that default to null when the JSON
 * omits them.
 */
package `in`.redbus.android.data.objects.foodmodel.locationlatreponse

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class LocationLatLocation(
    @SerializedName("lat")
    @Expose
    var lat: Double? = null,
    @SerializedName("lng")
    @Expose
    var lng: Double? =null
)
