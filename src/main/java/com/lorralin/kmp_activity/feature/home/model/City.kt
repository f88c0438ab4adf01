/*
 * Describes one city record that kotlinx.serialization can encode and decode.
 */
package com.lorralin.kmp_activity.feature.home.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding fails unless every key is present; countryID is read from
 * "countryId".
 */
@Serializable
data class City(
    val id: String,
    val name: String,
    @SerialName("countryId")
    val countryID: String,
    val country: String,
    val noOfActivities: Long,
    val isTrending: Boolean,
    val categories: List<String>
)
