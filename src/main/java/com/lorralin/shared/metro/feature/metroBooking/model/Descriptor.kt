/*
 * Serializable name-and-code pair; both fields must be present when decoding.
 */
package com.lorralin.shared.metro.feature.metroBooking.model

import kotlinx.serialization.Serializable

@Serializable
data class Descriptor(
    val name: String,
    val code: String
)
