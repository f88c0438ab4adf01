/*
 * Holds a geocoding response parsed by Gson: a status plus the list of matched results.
 */
package com.lorralin.feature.ondcAuto.entities.data

import com.google.gson.annotations.SerializedName

data class GeocodeAddressData(
    val status: String?,
    @SerializedName("address_components")
    val addressComponents: String?,
    val results: List<GeocodeItem>
)
