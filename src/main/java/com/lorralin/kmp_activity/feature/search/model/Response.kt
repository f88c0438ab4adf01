/*
 * Deserializes a search response body; the counts and offset default to null when absent, but the
 * docs list has no default and must be present.
 */
package com.lorralin.kmp_activity.feature.search.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Response (
    val numFound : Long? = null,
    val start : Long? = null,
    val numFoundExact : Boolean? = null,
    @SerialName("docs")
    val searchResultData : List<SearchResultsData>
)
