/*
 * Gson-mapped pair of nullable source and destination locations, read from the "source" and
 * "destination" keys.
 */
package com.lorralin.locationpicker.entities.poko

import com.google.gson.annotations.SerializedName

data class TopRoutesLocationPoko (
    @SerializedName("source")
    var source: LocationResponse?,
    @SerializedName("destination")
    var destination: LocationResponse?
)
