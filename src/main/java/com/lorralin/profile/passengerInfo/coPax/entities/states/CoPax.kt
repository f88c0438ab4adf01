/*
 * Immutable record of one co-passenger, whose description and flags are optional.
 */
package com.lorralin.profile.passengerInfo.coPax.entities.states

data class CoPax(
    val travellerId : Int,
    val name: String,
    val desc: String? = null,
    val gender : String,
    val isPersonalInfo: Boolean = false,
    val isDeleted: Boolean = false
)
