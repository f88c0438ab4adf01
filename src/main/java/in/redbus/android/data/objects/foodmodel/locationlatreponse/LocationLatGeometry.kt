/*
 * Carries a place's geometry: the coordinate point under location, plus a private Viewport type
 * from the map SDK.
 */
package `in`.redbus.android.data.objects.foodmodel.locationlatreponse

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.lorralin.mapsdk.gmapautocomplete.data.Viewport

/**
 * Gson can set the private viewport field by reflection, but other code can read only location.
 */
data class LocationLatGeometry(
    @SerializedName("location")
    @Expose
    var location: LocationLatLocation? = null,
    @SerializedName("viewport")
    @Expose
    private var viewport: Viewport? = null
)
