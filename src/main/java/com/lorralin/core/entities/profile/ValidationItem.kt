/*
 * Describes one Gson-parsed validation entry, pairing an identifier's label, watermark and field
 * rule with its error text.
 */
package com.lorralin.core.entities.profile

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable and defaults to null, so readers must handle absent values.
 */
data class ValidationItem(
    @SerializedName("idWaterMark") val idWaterMark: String? = null,
    @SerializedName("idLabel") val idLabel: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("id") val id: Int? = null,
    @SerializedName("validationError") val validationError: String? = null,
    @SerializedName("idfieldrule") val idfieldrule: String? = null
)
