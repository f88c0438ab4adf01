/*
 * Holds a category's id and name as a kotlinx-serializable value.
 */
package com.lorralin.kmp_activity.feature.topCategory.model

import kotlinx.serialization.Serializable

@Serializable
data class Category(
    val id: String,
    val name: String
)
