/*
 * Serializable holder for an id, name, tandc string, vertical item list and metro timing.
 */
package com.lorralin.shared.metro.feature.perzHeader.model

import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so decoding still succeeds when a key is missing.
 */
@Serializable
data class CityListVertical(

    val id: String? = null,
    val items: List<ItemVertical>? = null,
    val metroTiming: MetroTimingVertical? = null,
    val name: String? = null,
    val tandc: String? = null
)
