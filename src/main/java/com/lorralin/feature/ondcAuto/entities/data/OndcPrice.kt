/*
 * A price with optional currency, value and bounds, all held as strings that default to null.
 */
package com.lorralin.feature.ondcAuto.entities.data

import com.google.gson.annotations.SerializedName

/**
 * Gson maps the bounds to the snake_case keys maximum_value and minimum_value.
 */
data class OndcPrice(
    val currency: String ? = null,
    val value: String ? = null,
    @SerializedName("maximum_value")
    val maximumValue: String ? = null,
    @SerializedName("minimum_value")
    val minimumValue: String? = null
)
