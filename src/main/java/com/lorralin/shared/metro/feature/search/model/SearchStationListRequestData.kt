/*
 * Serializable search request; city falls back to a fixed code when omitted.
 */
package com.lorralin.shared.metro.feature.search.model

import kotlinx.serialization.Serializable

@Serializable
data class SearchStationListRequestData(
    val city: String = "0484"
)
