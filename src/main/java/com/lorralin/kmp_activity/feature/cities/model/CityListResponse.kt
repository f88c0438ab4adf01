/*
 * Serializable shape of the city list reply, where cities and imageFormat may be absent.
 */
package com.lorralin.kmp_activity.feature.cities.model

import kotlinx.serialization.Serializable

@Serializable
data class CityListResponse(
    val success: Boolean,
    val cities: List<City>?,
    val imageFormat: String? = null
)
