/*
 * Serializable holder for a lower bound, stored as a Long count.
 */
package com.lorralin.shared.metro.feature.metroBooking.model

import kotlinx.serialization.Serializable

@Serializable
data class Minimum(val count: Long)
