/*
 * Models the overview part of an activity's details as a serializable data class grouping name,
 * location, category, tags, hours, timezone and image fields.
 */
package com.lorralin.kmp_activity.feature.activityDetails.model

import kotlinx.serialization.Serializable

/**
 * Every property is nullable with a null default, so decoding succeeds when any of these keys is
 * absent, leaving that field null.
 */
@Serializable
data class Overview(
    val name: String? = null,
    val country: String? = null,
    val category: String? = null,
    val tags: List<String>? = null,
    val description: String? = null,
    val venue: Venue? = null,
    val operatingHours: OperatingHours? = null,
    val timezoneOffset: Long? = null,
    val countryId: Long? = null,
    val cityId: Long? = null,
    val cityName: String? = null,
    val image: List<String>? = null,
    val imageFormat: String? = null,
)
