package com.lorralin.locationpicker.entities.poko

import com.google.gson.annotations.SerializedName

/**
 * Gson model of a suggestion reply: a success flag, an optional message, and lists of locations
 * and top routes. A missing key leaves its list null rather than empty.
 */
data class LocationSuggestionResponse(
    @SerializedName("success") val success: Boolean,
    @SerializedName("message") val message: String?,
    @SerializedName("bp") val boardingPoints: List<LocationResponse>?,
    @SerializedName("closestBP") val closestPoints: List<LocationResponse>?,
    @SerializedName("popular") val popularPoints: List<LocationResponse>?,
    @SerializedName("nearBy") val nearByPoints: List<LocationResponse>?,
    @SerializedName("routes") val topRoutes: List<TopRoutesLocationPoko>?
)
