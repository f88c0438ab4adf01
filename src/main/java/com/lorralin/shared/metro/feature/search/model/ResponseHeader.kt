/*
 * Decodes a search response header, reading the JSON key QTime into qtime; every field defaults to
 * null when absent.
 */
package com.lorralin.shared.metro.feature.search.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ResponseHeader(
    val status: Long? = null,
    @SerialName("QTime")
    val qtime: Long? = null,
    val params: Params? = null
)
