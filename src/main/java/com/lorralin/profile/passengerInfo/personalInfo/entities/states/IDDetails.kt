/*
 * Groups an ID's type, error flag, name, value field and regex; every property defaults to null or
 * false.
 */
package com.lorralin.profile.passengerInfo.personalInfo.entities.states

data class IDDetails(
    val idType: String? = null,
    val idTypeError: Boolean = false,
    val name: String? = null,
    val idValue: PaxInfoField? = null,
    val regex: String? = null
)
