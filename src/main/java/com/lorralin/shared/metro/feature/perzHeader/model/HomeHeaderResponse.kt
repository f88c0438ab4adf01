/*
 * Serializable payload with a success flag and a detail list, each left null when its key is
 * absent.
 */
package com.lorralin.shared.metro.feature.perzHeader.model

import kotlinx.serialization.Serializable

@Serializable
data class HomeHeaderResponse(
    val success: Boolean? = null,
    val details: List<Detail>? = null
)
