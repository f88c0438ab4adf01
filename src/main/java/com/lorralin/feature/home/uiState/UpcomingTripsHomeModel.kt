package com.lorralin.feature.home.uiState

import com.lorralin.core.entities.home.UpcomingTripsItems

/**
 * Model for the upcoming trips section.
 *
 * @property upcomingTripsItems List of upcoming trips to display
 * @property title              Section title
 */
data class UpcomingTripsHomeModel(
    val upcomingTripsItems: List<UpcomingTripsItems>,
    val title: String?
)
