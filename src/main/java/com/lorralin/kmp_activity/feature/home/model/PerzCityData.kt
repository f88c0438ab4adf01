/*
 * Holds one serializable personalized city record, a kind of AbstractPersonalizedData.
 */
package com.lorralin.kmp_activity.feature.home.model

import kotlinx.serialization.Serializable

/**
 * Decoding needs id and categories because they have no defaults; a missing noOfActivities becomes
 * 50.
 */
@Serializable
data class PerzCityData(
    val countryId: String? = null,
    val isTrending: Boolean = false,
    val name: String? = null,
    val noOfActivities: Int = 50,
    val id: String,
    val categories: List<String>,
    val image: List<String>? = null,
) : AbstractPersonalizedData()
