/*
 * Describes one entry in a country-code list, with a required item id and title and optional value
 * and code.
 */
package com.lorralin.profile.mobileVerification.entities.states

data class CountryCodeBottomSheetData(
    val uniqueId: Long = -1,
    val itemId: String,
    val title: String,
    val isSelected: Boolean = false,
    val value: String? = null,
    val code: String? = null
)
