/*
 * Serializable duration and label, both kept as unparsed text strings.
 */
package com.lorralin.shared.metro.feature.metroBooking.model

import kotlinx.serialization.Serializable

@Serializable
data class Time(
        val duration: String,
        val label: String
)
