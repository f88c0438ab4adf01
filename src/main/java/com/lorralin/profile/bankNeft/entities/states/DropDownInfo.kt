/*
 * Optional id and value pair for a dropdown; both default to null.
 */
package com.lorralin.profile.bankNeft.entities.states

data class DropDownInfo(
    val id: String? = null,
    val idValue: String? = null
)
