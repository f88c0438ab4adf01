/*
 * Holds a traveller's personal details as one immutable value; every property is nullable and
 * defaults to null, so a partly filled instance can be built.
 */
package com.lorralin.profile.passengerInfo.personalInfo.entities.states

/**
 * mobileVerified and isEmailVerified are Int? rather than Boolean, and initialMobile and
 * initialEmail are kept as fields separate from mobileNumber and email.
 */
data class PersonalInfo(
    val mobileVerified: Int? = null,
    val isEmailVerified: Int? = null,
    val travellerId: Int? = null,
    val name: PaxInfoField? = null,
    val firstName: PaxInfoField? = null,
    val lastName: PaxInfoField? = null,
    val dob: PaxInfoField? = null,
    val gender: PaxInfoField? = null,
    val email: PaxInfoField? = null,
    val countryCode: PaxInfoField? = null,
    val mobileNumber: PaxInfoField? = null,
    val stateGST: PaxInfoField? = null,
    val initialMobile: PaxInfoField? = null,
    val initialEmail : PaxInfoField? = null,
    val idType: PaxInfoField? = null,
    val idValue: PaxInfoField? = null,
)
