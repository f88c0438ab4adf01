package com.lorralin.feature.ondcAuto.entities.data

/**
 * Data class representing contact information.
 *
 * @property title The title of the contact.
 * @property description The description of the contact.
 * @property phoneNo The phone number of the contact.
 * @property logoPath The path to the contact's logo.
 */


data class Contacts(
    val title: String,
    val description: String,
    val phoneNo: String,
    val logoPath: String
)
