/*
 * Bundles ReturnTripData items, a nullable title, and showPromo, which defaults to false when
 * omitted.
 */
package com.lorralin.feature.home.uiState

import com.lorralin.core.entities.home.ReturnTripData

data class ReturnTripsHomeModel(
    val trip: List<ReturnTripData>,
    val title: String?,
    val showPromo: Boolean = false
)
