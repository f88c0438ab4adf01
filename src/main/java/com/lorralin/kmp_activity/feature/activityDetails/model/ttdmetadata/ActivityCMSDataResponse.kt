/*
 * Serializable holder for an activity's content sections; each section defaults to null, so a
 * payload missing any key still decodes.
 */
package com.lorralin.kmp_activity.feature.activityDetails.model.ttdmetadata

import kotlinx.serialization.Serializable

@Serializable
data class ActivityCMSDataResponse(
    val overview: Overview? = null,
    val maps: Maps? = null,
    val faq: FAQ? = null,
    val video: Video? = null,
    val floatingSections: List<FloatingSection>? = null
)
