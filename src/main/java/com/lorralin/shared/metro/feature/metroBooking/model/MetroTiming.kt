/*
 * Serializable pair of from and to times, both kept as plain strings.
 */
package com.lorralin.shared.metro.feature.metroBooking.model

import kotlinx.serialization.Serializable

@Serializable
data class MetroTiming(
    val fromTime: String,
    val toTime: String
)
