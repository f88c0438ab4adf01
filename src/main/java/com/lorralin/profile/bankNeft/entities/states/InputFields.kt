/*
 * One field's entered text and error flag, defaulting to empty and false.
 */
package com.lorralin.profile.bankNeft.entities.states

data class InputFields(
    val fieldValue: String = "",
    val isError: Boolean = false
)
