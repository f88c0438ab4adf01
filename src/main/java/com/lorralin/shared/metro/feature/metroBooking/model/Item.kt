/*
 * Serializable record of three strings: an id, a name and a code.
 */
package com.lorralin.shared.metro.feature.metroBooking.model

import kotlinx.serialization.Serializable

@Serializable
data class Item(
	val id: String,
	val name: String,
	val code: String
)
