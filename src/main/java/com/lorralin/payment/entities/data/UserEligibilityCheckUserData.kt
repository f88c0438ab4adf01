/*
 * Holds a traveller's name, email, phone and fare as plain strings.
 */
package com.lorralin.payment.entities.data

data class UserEligibilityCheckUserData(
    val fName: String,
    val lName: String,
    val email: String,
    val phone: String,
    val fare: String,
)
