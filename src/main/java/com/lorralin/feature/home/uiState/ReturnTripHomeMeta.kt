/*
 * Wraps the return trip data list in one value; it has no default, so callers must supply it.
 */
package com.lorralin.feature.home.uiState

import com.lorralin.core.entities.home.ReturnTripData

data class ReturnTripHomeMeta(
    val trip: List<ReturnTripData>
)
