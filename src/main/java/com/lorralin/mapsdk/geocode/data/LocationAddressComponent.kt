/*
 * One named part of a result's address, mapped by Gson from snake-case JSON keys.
 */
package com.lorralin.mapsdk.geocode.data

import com.google.gson.annotations.SerializedName

data class LocationAddressComponent(
    @SerializedName("long_name")
    var longName: String,
    @SerializedName("short_name")
    var shortName: String,
    @SerializedName("types")
    var types: List<String>
)
