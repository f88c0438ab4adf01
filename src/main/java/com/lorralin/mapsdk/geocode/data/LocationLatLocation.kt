/*
 * Coordinates of a result; lat and lng are nullable and default to null.
 */
package com.lorralin.mapsdk.geocode.data

import com.google.gson.annotations.SerializedName

data class LocationLatLocation(
    @SerializedName("lat")
    var lat: Double? = null,
    @SerializedName("lng")
    var lng: Double? = null
)
