/*
 * Describes one form field parsed by Gson: its key, display label, type and error text, plus an
 * optional regex and option list.
 */
package com.lorralin.core.entities.profile

import com.google.gson.annotations.SerializedName

/**
 * JSON keys match these property spellings exactly, including the lowercase errormsg.
 */
data class FieldDetailsItem(
    @SerializedName("regex")
    val regex: String? = null,
    @SerializedName("fieldName")
    val fieldName: String,
    @SerializedName("displayName")
    val displayName: String,
    @SerializedName("options")
    val options: ArrayList<OptionsItem>? = null,
    @SerializedName("fieldType")
    val fieldType: String,
    @SerializedName("errormsg")
    val errormsg: String,
)
