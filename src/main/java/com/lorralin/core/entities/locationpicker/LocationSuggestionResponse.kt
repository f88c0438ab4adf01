/*
 * Models a location suggestion reply that Gson fills from each annotated JSON key.
 */
package com.lorralin.core.entities.locationpicker

import com.google.gson.annotations.SerializedName

/**
 * Property names differ from some JSON keys, e.g. bp maps to boardingPoints; the message and every
 * list may be null.
 */
data class LocationSuggestionResponse(
    @SerializedName(value = "success")
    val success: Boolean,
    @SerializedName(value = "message")
    val message: String?,
    @SerializedName(value = "bp")
    val boardingPoints: List<LocationResponse>?,
    @SerializedName(value = "closestBP")
    val closestPoints: List<LocationResponse>?,
    @SerializedName(value = "popular")
    val popularPoints: List<LocationResponse>?,
    @SerializedName(value = "nearBy")
    val nearByPoints: List<LocationResponse>?,
    @SerializedName(value = "routes")
    val topRoutes: List<TopRoutesLocationPoko>?
)
