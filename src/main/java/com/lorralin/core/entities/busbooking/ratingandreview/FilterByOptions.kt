/*
 * One filter choice parsed from JSON, with its text from "Option" and its number from "Value".
 */
package com.lorralin.core.entities.busbooking.ratingandreview

import com.google.gson.annotations.SerializedName

/**
 * count is a var, so it can change after parsing.
 */
data class FilterByOptions(
    @SerializedName("Count")
    var count: Int = 0,
    @SerializedName("Option")
    val name: String? = null,
    @SerializedName("Value")
    val id: Int = 0,
)
