/*
 * Serializable pairing of a Maximum and a Minimum; decoding requires both fields.
 */
package com.lorralin.shared.metro.feature.metroBooking.model

import kotlinx.serialization.Serializable

@Serializable
data class Quantity(
        val maximum: Maximum,
        val minimum: Minimum
)
