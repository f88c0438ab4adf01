/*
 * Holds an optional latitude and longitude, serialized under the keys "Lat" and "Long"; either is
 * null when that key is missing from the input.
 */
package com.lorralin.kmp_activity.feature.bookingConfirmation.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Location(
    @SerialName("Lat")
    val lat: Double? = null,
    @SerialName("Long")
    val long: Double? = null
) {
    override fun toString(): String {
        return "Location(lat=$lat, long=$long)"
    }
}
