/*
 * Describes one geocoding match; Gson reads its fields from snake_case JSON keys named in the
 * SerializedName annotations.
 */
package com.lorralin.feature.ondcAuto.entities.data

import com.google.gson.annotations.SerializedName

data class GeocodeItem(
    @SerializedName("address_components")
    val addressComponents: List<AddressItem>,
    @SerializedName("formatted_address")
    val formattedAddress: String?,
    @SerializedName("place_id")
    val placeId: String?,
    val geometry: GeometryComponents
)
