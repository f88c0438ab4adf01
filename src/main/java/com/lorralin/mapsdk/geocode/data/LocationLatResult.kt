/*
 * One geocode result, used both in GeocodeRoot's list and as LocationLatReponse's single result.
 */
package com.lorralin.mapsdk.geocode.data

import com.google.gson.annotations.SerializedName

/**
 * place_id maps to id; geometry and name may be null, while the remaining fields have no defaults.
 */
data class LocationLatResult(
    @SerializedName("geometry")
    var geometry: LocationLatGeometry? = null,
    @SerializedName("place_id")
    var id: String,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("formatted_address")
    var formattedAddress: String,
    @SerializedName("address_components")
    var addressComponents: List<LocationAddressComponent>,
    @SerializedName("types")
    var types: List<String>
)
