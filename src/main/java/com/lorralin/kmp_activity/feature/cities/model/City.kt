/*
 * Describes one city for kotlinx.serialization; decoding requires every field except image, which
 * falls back to null when absent.
 */
package com.lorralin.kmp_activity.feature.cities.model

import kotlinx.serialization.Serializable

@Serializable
data class City(
    val id:String,
    val name: String,
    val countryId: String,
    val country: String,
    val noOfActivities:Long,
    val isTrending:Boolean,
    val categories:List<String>,
    val image:List<String>? = null
)
