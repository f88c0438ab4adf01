/*
 * Describes one place prediction. Every field is nullable and defaults to null. Two snake_case
 * JSON keys map onto camelCase properties.
 */
package com.lorralin.feature.ondcAuto.entities.data

import com.google.gson.annotations.SerializedName

data class Prediction(
    val description: String? = null,

    @SerializedName("place_id")
    val placeId: String? = null,

    @SerializedName("structured_formatting")
    val structuredFormatting: StructuredFormatting? = null,

    val types: List<String>? = null,
)
