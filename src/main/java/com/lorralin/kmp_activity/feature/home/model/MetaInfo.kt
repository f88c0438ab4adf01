/*
 * Serializable holder of optional section, city, country and image metadata; every field defaults
 * to null, and cityId reads the JSON key cityID.
 */
package com.lorralin.kmp_activity.feature.home.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MetaInfo(
    val sectionID: String? = null,
    @SerialName("cityID")
    val cityId: String? = null,
    val cityName: String? = null,
    val countryID: String? = null,
    val imageFormat: String? = null,
    val backgroundHash: String? = null
)
