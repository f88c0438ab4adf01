/*
 * One serializable station entry, read from the JSON keys StationCode and StationName.
 */
package com.lorralin.shared.metro.feature.search.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class StationList(
    @SerialName("StationCode")
    val stationCode: String? = null,
    @SerialName("StationName")
    val stationName: String? = null
)
