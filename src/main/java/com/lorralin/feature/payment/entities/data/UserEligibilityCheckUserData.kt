/*
 * Immutable data class bundling five string fields; equality compares all five.
 */
package com.lorralin.feature.payment.entities.data

data class UserEligibilityCheckUserData(
    val fName: String,
    val lName: String,
    val email: String,
    val phone: String,
    val fare: String
)
