/*
 * Holds the display and validation setup for one passenger text field: its label, error message,
 * optional prefilled value, field identity and the regex category that selects its rule.
 */
package com.lorralin.profile.passengerInfo.personalInfo.entities.states

import com.lorralin.profile.passengerInfo.personalInfo.helper.RegexFieldType

data class UITextInfo(
    val label: String,
    val errorText: String,
    val existingValue: String? = "",
    val type: PassengerInfoFields,
    val regexFieldType: RegexFieldType,
)
