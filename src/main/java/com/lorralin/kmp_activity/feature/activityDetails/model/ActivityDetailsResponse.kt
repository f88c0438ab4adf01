/*
 * Models the activity-details payload for kotlinx.serialization decoding; every field is nullable
 * and defaults to null, so a missing key decodes as null rather than failing.
 */
package com.lorralin.kmp_activity.feature.activityDetails.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each SerialName must match the JSON key exactly, including the capitalized "Overview" key.
 */
@Serializable
data class ActivityDetailsResponse(
    @SerialName("metaInfo") val metaInfo: List<String>? = null,
    @SerialName("Overview") val overview: Overview? = null,
    @SerialName("infoViewDetails") val infoViewDetails: InfoViewDetails? = null,
    @SerialName("gallery") val gallery: List<Gallery>? = null,
    @SerialName("tickets") val tickets: List<Ticket>? = null,
    @SerialName("imageBaseUrl") val imageBaseUrl: String? = null,
    @SerialName("isCmsMetaAvailable") val isCmsMetaAvailable: Boolean? = null
)
