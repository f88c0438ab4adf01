/*
 * Serializable model holding an optional city list and a nullable Boolean flag.
 */
package com.lorralin.shared.metro.feature.perzHeader.model

import com.lorralin.shared.metro.feature.metroBooking.model.CityList
import kotlinx.serialization.Serializable

/**
 * When the key is absent, showMetroCities becomes false rather than null.
 */
@Serializable
data class Extras(
    val cityList: List<CityList>? = null,
    val showMetroCities: Boolean? = false
)
