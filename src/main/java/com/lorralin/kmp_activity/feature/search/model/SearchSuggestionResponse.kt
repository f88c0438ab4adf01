/*
 * Serializable suggestion payload with an optional success flag and popular entries.
 */
package com.lorralin.kmp_activity.feature.search.model

import kotlinx.serialization.Serializable

@Serializable
data class SearchSuggestionResponse(
    val success: Boolean? = null,
    val popular: List<Popular>,
)
