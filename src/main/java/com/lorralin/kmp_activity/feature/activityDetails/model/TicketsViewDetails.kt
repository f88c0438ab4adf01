/*
 * Holds serializable ticket view data; each field defaults to null when its key is absent from the
 * input.
 */
package com.lorralin.kmp_activity.feature.activityDetails.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TicketsViewDetails(
    val infoDetails: List<InfoDetails>? = null,
    val details: List<InfoDetails>? = null,
    @SerialName("Validity")
    val validity: String? = null,
    val tags: List<String>? = null
)
