/*
 * Holds a serializable question and answer; missing fields decode to null, not errors.
 */
package com.lorralin.kmp_activity.feature.activityDetails.model.ttdmetadata

import kotlinx.serialization.Serializable

@Serializable
data class QNA(
	val question: String? = null,
	val answer: String? = null
)
