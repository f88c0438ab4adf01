/*
 * Holds an activity's optional title and description for kotlinx serialization.
 */
package com.lorralin.kmp_activity.feature.activityDetails.model

import kotlinx.serialization.Serializable

/**
 * Missing fields decode to their null defaults.
 */
@Serializable
data class Activity(
    val title: String? = null,
    val description: String? = null,
)
