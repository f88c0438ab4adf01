/*
 * Immutable value for one tracked station entry. Only station and track info are required;
 * expansion defaults to collapsed and every other field defaults to null.
 */
package com.belvalix.rubi.rails.gem.tracking

import com.belvalix.rubi.crystals.imageview.RContent

data class RailsTrackElementDataProperty(
    val stationInfo: StationDataProperties,
    val trackInfo: TrackInfo,
    val isExpanded: Boolean = false,
    val subStations: List<SubStations>? = null,
    val trackerIcon: RContent? = null,
    val summaryText: SummaryText? = null,
    val lastUpdatedTime: Long? = null,
    val intermediateText: String? = null,
)
