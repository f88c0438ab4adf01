/*
 * Wraps a list of Amenities in an immutable data class for UI state.
 */
package com.lorralin.feature.seatlayout.entities.general

import com.lorralin.core.entities.common.Amenities

data class AmenitiesUiState(
    val amenitiesList: List<Amenities>,
)
