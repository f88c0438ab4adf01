/*
 * Pairs a nullable source and destination location for one top route, mapped by Gson.
 */
package com.lorralin.core.entities.locationpicker

import com.google.gson.annotations.SerializedName

data class TopRoutesLocationPoko(
    @SerializedName("source")
    var source: LocationResponse?,
    @SerializedName("destination")
    var destination: LocationResponse?
)
