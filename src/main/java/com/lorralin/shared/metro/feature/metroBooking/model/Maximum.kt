/*
 * Serializable wrapper for one Long count; no range checks are applied.
 */
package com.lorralin.shared.metro.feature.metroBooking.model

import kotlinx.serialization.Serializable

@Serializable
data class Maximum(
	val count: Long
)
