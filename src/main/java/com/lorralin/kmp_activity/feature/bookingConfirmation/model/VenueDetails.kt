/*
 * Holds a venue's country, city and location, read from capitalised JSON keys; every field is
 * optional and defaults to null.
 */
package com.lorralin.kmp_activity.feature.bookingConfirmation.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class VenueDetails(
    @SerialName("Country")
    val country: String? = null,
    @SerialName("City")
    val city: String? = null,

    @SerialName("Location")
    val location: Location? = null
)
