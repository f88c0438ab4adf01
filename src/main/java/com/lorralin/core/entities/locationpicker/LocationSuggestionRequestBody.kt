/*
 * Holds the JSON fields cityId, fromCity and limit for a location suggestion request; both ids may
 * be null, while limit must be given.
 */
package com.lorralin.core.entities.locationpicker

import com.google.gson.annotations.SerializedName

@Deprecated("Not required any more, since API changed to GET")
data class LocationSuggestionRequestBody(
        @SerializedName("cityId")
        val approximateLocationId: Long?,
        @SerializedName("fromCity")
        val sourceId: Long?,
        @SerializedName("limit")
        val limit: Int
)
