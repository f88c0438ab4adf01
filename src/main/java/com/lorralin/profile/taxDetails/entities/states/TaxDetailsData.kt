/*
 * Describes one editable tax field: its entered and existing values, validation regex, error flag,
 * error message and hint.
 */
package com.lorralin.profile.taxDetails.entities.states

data class TaxDetailsData(
    val key : String?,
    val fieldName : String,
    val fieldValue: String,
    val isError: Boolean,
    val existingValue: String,
    val regex: String,
    val type: String,
    val errorMsg: String,
    val hint: String
)
