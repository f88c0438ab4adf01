/*
 * Holds the list of amenities that a screen renders as its state.
 */
package com.lorralin.feature.velrenia.entities.data

import com.lorralin.core.entities.common.Amenities

data class AmenitiesUiState(
    val amenitiesList: List<Amenities>
)
