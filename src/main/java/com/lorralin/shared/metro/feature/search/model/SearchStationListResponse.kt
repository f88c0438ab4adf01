/*
 * Serializable search response; stationList stays null, not empty, when the key is missing.
 */
package com.lorralin.shared.metro.feature.search.model

import kotlinx.serialization.Serializable

@Serializable
data class SearchStationListResponse(
    val stationList: List<StationList>? = null
)
