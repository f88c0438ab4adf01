/*
 * Holds an optional email and an optional contact number together.
 */
package com.lorralin.feature.payment.entities.data

data class ContactDetails(
    val emailId: String?,
    val contactNumber: String?,
)
