/*
 * Serializable trip rewards model. The JSON key "subheader" maps to subHeader, and both fields may
 * be absent.
 */
package com.lorralin.shared.metro.feature.metroBooking.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TripRewardsData(
    val imageUrl: String? = null,
    @SerialName("subheader")
    val subHeader: String? = null
)
