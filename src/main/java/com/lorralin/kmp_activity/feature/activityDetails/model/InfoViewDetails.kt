/*
 * Serializable wrapper around an optional list of InfoDetails entries that defaults to null.
 */
package com.lorralin.kmp_activity.feature.activityDetails.model

import kotlinx.serialization.Serializable

@Serializable
data class InfoViewDetails(
    val infoDetails: List<InfoDetails>? = null
)
