/*
 * Serializable city model with items, display strings and metro timing.
 */
package com.lorralin.shared.metro.feature.metroBooking.model

import kotlinx.serialization.Serializable

/**
 * items and metroTiming lack defaults, so by default decoded input must supply them, even as null.
 */
@Serializable
data class CityList(
    val id: String,
    val items: List<Item>?,
    val name: String,
    val tandc: String? = null,
    val logoPath: String? = null,
    val subTxt: String? = null,
    val metroTiming: MetroTiming?,
)
