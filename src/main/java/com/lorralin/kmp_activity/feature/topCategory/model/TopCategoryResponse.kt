/*
 * Carries a success flag plus optional category entries and image format.
 */
package com.lorralin.kmp_activity.feature.topCategory.model

import com.lorralin.kmp_activity.feature.home.model.PerzTopCategoriesData
import kotlinx.serialization.Serializable

/**
 * A missing imageFormat field decodes as null because of its default.
 */
@Serializable
data class TopCategoryResponse(
    val success: Boolean,
    val categories: List<PerzTopCategoriesData>?,
    val imageFormat: String? = null
)
