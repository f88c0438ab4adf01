/*
 * Holds a serializable title and checklist; either field decodes to null when absent.
 */
package com.lorralin.kmp_activity.feature.activityDetails.model.ttdmetadata

import kotlinx.serialization.Serializable

@Serializable
data class Overview(
	val title: String? = null,
	val checklist: List<Checklist>? = null
)
