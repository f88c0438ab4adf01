/*
 * Pairs a header with a response; either defaults to null when absent.
 */
package com.lorralin.shared.metro.feature.search.model

import kotlinx.serialization.Serializable

@Serializable
data class SearchResultOndcResponse(
    val responseHeader: ResponseHeader? = null,
    val response: Response? = null
)
