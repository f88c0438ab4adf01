/*
 * Gson model of a form: optional text, a button list whose entries may be null, and required field
 * details.
 */
package com.lorralin.core.entities.profile

import com.google.gson.annotations.SerializedName

data class FormDetails(
    @SerializedName("button")
    val button: List<ButtonItem?>? = null,
    @SerializedName("formText")
    val formText: String? = null,
    @SerializedName("fieldDetails")
    val fieldDetails: ArrayList<FieldDetailsItem>
)
