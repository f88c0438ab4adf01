/*
 * Holds a decoded search result with an optional header and a required response body.
 */
package com.lorralin.kmp_activity.feature.search.model

import kotlinx.serialization.Serializable

/**
 * When decoding, a missing responseHeader becomes null, but a missing response makes decoding
 * fail.
 */
@Serializable
data class SearchResultResponse(
    val responseHeader: ResponseHeader? = null,
    val response: Response
)
