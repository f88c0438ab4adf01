/*
 * Serializable station record; every field defaults to null, so absent keys still decode.
 */
package com.lorralin.shared.metro.feature.search.model

import kotlinx.serialization.Serializable

@Serializable
data class SearchResultOndcData(
    val stationCode: String? = null,
    val stationName: String? = null,
    val stationType: String? = null,
    val cityCode: String? = null
)
