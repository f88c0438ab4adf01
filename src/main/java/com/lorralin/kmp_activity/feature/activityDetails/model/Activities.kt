/*
 * Holds one activity record decoded with kotlinx.serialization, carrying price, location, image
 * and category fields.
 */
package com.lorralin.kmp_activity.feature.activityDetails.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field except categoryID defaults to null, so a missing categoryID makes decoding fail;
 * SerialName maps the input keys countryId and cityId onto countryID and cityID.
 */
@Serializable
data class Activities (
    val id: Long? = null,
    val country: String? = null,
    @SerialName("countryId") val countryID: String? = null,
    val originalPrice: Double? = null,
    val fromPrice: Double? = null,
    val currency: String? = null,
    val city: String? = null,
    @SerialName("cityId") val cityID: String? = null,
    val image: List<String>? = null,
    val name: String? = null,
    val category: String? = null,
    val categoryID: Long,
    val discountPercent: String? = null
)
