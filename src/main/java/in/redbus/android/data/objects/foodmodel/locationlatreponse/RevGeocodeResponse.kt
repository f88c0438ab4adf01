/*
 * Wraps a reverse geocode reply: here result is a list of LocationLatResult, while
 * LocationLatReponse holds a single one.
 */
package `in`.redbus.android.data.objects.foodmodel.locationlatreponse

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class RevGeocodeResponse(
    @SerializedName("result")
    @Expose
    var result: List<LocationLatResult>? = null,
    @SerializedName("status")
    @Expose
    private var status: String? = null
)
