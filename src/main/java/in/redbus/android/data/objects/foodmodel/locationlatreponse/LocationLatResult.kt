/*
 * Describes one place: its geometry, place_id read into id, name, formatted address, address parts
 * and type tags; both response wrappers reuse it.
 */
package `in`.redbus.android.data.objects.foodmodel.locationlatreponse

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Only geometry and name have defaults, so code that builds this class directly must pass every
 * other property.
 */
data class LocationLatResult(
    @SerializedName("geometry")
    @Expose
    var geometry: LocationLatGeometry?=null,
    @SerializedName("place_id")
    @Expose
    var id: String,
    @SerializedName("name")
    @Expose
    var name: String? =null,
    @SerializedName("formatted_address")
    @Expose
    var formattedAddress: String,
    @SerializedName("address_components")
    @Expose
    var addressComponents: List<LocationAddressComponent>,
    @SerializedName("types")
    @Expose
    var types: List<String>
)
