/*
 * Models a serializable response holding a success flag and a list of City entries.
 */
package com.lorralin.kmp_activity.feature.home.model

import kotlinx.serialization.Serializable

@Serializable
data class CitiesResponse(
    val success: Boolean,
    val cities: List<City>
)
