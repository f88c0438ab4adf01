/*
 * Data class for an error body whose serialized keys are capitalised; each key maps to a
 * camel-case property.
 */
package com.lorralin.shared.metro.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ErrorResponse(
    @SerialName("Code") val code: String,
    @SerialName("Message") val message: String,
    @SerialName("DetailedMessage") val detailedMessage: String,
)
