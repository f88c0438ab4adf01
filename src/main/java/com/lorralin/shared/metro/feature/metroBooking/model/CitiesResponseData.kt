/*
 * Serializable model of a city list with a flag defaulting to false.
 */
package com.lorralin.shared.metro.feature.metroBooking.model

import kotlinx.serialization.Serializable

@Serializable
data class CitiesResponseData(
    var showMetroCities: Boolean = false,
    val cityList: List<CityList>
)
