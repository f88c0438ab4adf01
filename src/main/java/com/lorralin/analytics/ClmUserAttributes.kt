/*
 * Carries user profile fields; only userIdHash is required, while age and gender use -1 when unset
 * and the rest default to null.
 */
package com.lorralin.analytics

data class ClmUserAttributes(
    val userName: String? = null,
    val phoneNumber: String? = null,
    val emailId: String? = null,
    val age: Int = -1,
    val userIdHash: String ,
    val dob: String? = null,
    val gender: Int = -1,
    val phoneCode: String? = null,
    val setAlias: Boolean = false
)
