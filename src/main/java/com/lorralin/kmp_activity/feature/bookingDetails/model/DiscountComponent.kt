/*
 * Serializable discount entry read from the capitalized keys Type, DisplayName and Value.
 */
package com.lorralin.kmp_activity.feature.bookingDetails.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No field has a default, so decoding requires each key.
 */
@Serializable
data class DiscountComponent(
    @SerialName("Type")
    val type: String,
    @SerialName("DisplayName")
    val displayName: String,
    @SerialName("Value")
    val value: Value,
)
