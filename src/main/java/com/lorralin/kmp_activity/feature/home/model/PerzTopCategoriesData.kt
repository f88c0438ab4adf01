/*
 * Serializable personalized category entry in which only the id is required.
 */
package com.lorralin.kmp_activity.feature.home.model

import kotlinx.serialization.Serializable

@Serializable
data class PerzTopCategoriesData constructor(
    val name: String? = null,
    val id : String,
    val image : String? = null
) : AbstractPersonalizedData()
