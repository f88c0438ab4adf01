/*
 * Holds an optional time range as two nullable, serializable strings.
 */
package com.lorralin.shared.metro.feature.perzHeader.model

import kotlinx.serialization.Serializable

/**
 * Both fields default to null, so either key may be missing when decoding.
 */
@Serializable
data class MetroTimingVertical(
    val fromTime: String? = null,
    val toTime: String? = null
)
