/*
 * Holds one search result decoded by kotlinx.serialization, with each SerialName mapping a JSON
 * key onto a Kotlin property whose name differs.
 */
package com.lorralin.kmp_activity.feature.search.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field is nullable and defaults to null, so an object lacking any key still decodes;
 * locationType and location use their property names as keys.
 */
@Serializable
data class SearchResultsData(
    @SerialName("activity_name")
    val activityName: String? = null,
    @SerialName("image")
    val image: String? = null,
    @SerialName("activity_count")
    val activityCount: String? = null,
    @SerialName("locationId")
    val locationID: Long? = null,
    @SerialName("activity_id")
    val activityID: String? = null,
    val locationType: String? = null,
    val location: String? = null,
    @SerialName("country_id")
    val countryID: String? = null,
    @SerialName("country_name")
    val countryName: String? = null,
    @SerialName("image_format")
    val image_format: String? = null
)
