/*
 * Result geometry; both fields default to null, and the private viewport can't be read outside
 * this class.
 */
package com.lorralin.mapsdk.geocode.data

import com.google.gson.annotations.SerializedName
import com.lorralin.mapsdk.gmapautocomplete.data.Viewport

data class LocationLatGeometry(
    @SerializedName("location")
    var location: LocationLatLocation? = null,
    @SerializedName("viewport")
    private var viewport: Viewport? = null
)
