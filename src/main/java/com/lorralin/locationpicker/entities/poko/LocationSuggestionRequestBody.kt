/*
 * Gson request body with an optional city id, an optional source id and a result limit.
 */
package com.lorralin.locationpicker.entities.poko

import com.google.gson.annotations.SerializedName

@Deprecated("Not required any more, since API changed to GET")
data class LocationSuggestionRequestBody(
    @SerializedName("cityId") val approximateLocationId: Long?,
    @SerializedName("fromCity") val sourceId: Long?,
    @SerializedName("limit") val limit: Int
)
