/*
 * Holds a metro search query (city, starting and ending stations, transaction id) that
 * kotlinx.serialization can encode and decode.
 */
package com.lorralin.shared.metro.feature.metroBooking.model

import kotlinx.serialization.Serializable

@Serializable
data class MetroSearchRequestData(
    val city: String,
    val endingStation: String,
    val startingStation: String,
    val txnId: String
)
