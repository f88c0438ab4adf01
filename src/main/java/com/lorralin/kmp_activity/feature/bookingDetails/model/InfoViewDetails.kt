/*
 * Holds three optional text sections, each null when its key is missing from the serialized input.
 */
package com.lorralin.kmp_activity.feature.bookingDetails.model

import kotlinx.serialization.Serializable

@Serializable
data class InfoViewDetails(
    val highlights: String? = null,
    val thingsToNote: String? = null,
    val whatToExpect: String? = null
)
