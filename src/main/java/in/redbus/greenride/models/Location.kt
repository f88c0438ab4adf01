/*
 * Position data; every field but coordinates has a default, so coordinates must be given.
 */
package `in`.redbus.greenride.models

data class Location (
        val Latitude: Double = 0.0,
        val Longitude: Double = 0.0,
        val type: String = "",
        val coordinates: List<Double>,
        val locality: String = ""
)
