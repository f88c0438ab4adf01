/*
 * Holds one decoded page of search results, with the JSON key docs read into searchResult and
 * every field defaulting to null when absent.
 */
package com.lorralin.shared.metro.feature.search.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Response(
    val numFound: Long? = null,
    val start: Long? = null,
    val numFoundExact: Boolean? = null,
    @SerialName("docs")
    val searchResult: List<SearchResultOndcData>? = null,
)
