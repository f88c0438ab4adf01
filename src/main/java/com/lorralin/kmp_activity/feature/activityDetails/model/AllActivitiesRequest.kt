/*
 * Serializes activity query filters and paging, defaulting to ten items from offset zero.
 */
package com.lorralin.kmp_activity.feature.activityDetails.model

import kotlinx.serialization.Serializable

/**
 * SectionId has no SerialName, so its JSON key stays capitalized.
 */
@Serializable
data class AllActivitiesRequest(
    val countryId: String? = null,
    val cityId: String? = null,
    val trendingActivities: Boolean = false,
    val size: Int = 10,
    val offset: Int = 0,
    val categoryId: Int = 0,
    val isMetaDataRequired: Boolean = true,
    val SectionId: Int = 0
)
