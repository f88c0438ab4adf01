/*
 * Model for a serializable detail entry; any missing field becomes null.
 */
package com.lorralin.shared.metro.feature.perzHeader.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The verticalData list maps to the JSON key "data".
 */
@Serializable
data class Detail(
    val header: String? = null,
    val score: Long? = null,
    val id: Long? = null,
    @SerialName("data") val verticalData: List<VerticalDetails>? = null
)
