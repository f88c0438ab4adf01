package com.lorralin.feature.home.uiState

import com.lorralin.core.entities.home.UpcomingTripsItems

/**
 * Wrapper for the list of upcoming trips.
 */
data class UpComingHomeMeta(
    val upcomingTripsItems: List<UpcomingTripsItems>
)
