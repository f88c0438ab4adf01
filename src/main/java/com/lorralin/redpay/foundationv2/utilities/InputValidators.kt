/*
 * Checks a phone number against a pattern chosen by country code, after stripping its leading
 * zeros.
 */
package com.lorralin.redpay.foundationv2.utilities

object InputValidators {

    fun isPhoneNumberValid(
        phoneNumber: String?,
        countryPhoneCode: String
    ): Boolean {
        // Null or blank input fails before any country rule, so even unknown codes need a
        // non-blank number.
        if (phoneNumber == null || phoneNumber.isEmpty() || phoneNumber.isBlank()) {
            return false
        }
        // remove leading zeroes but keep singular zero
        val parsedPhoneNumber = "^0+(?!$)".toRegex().replaceFirst(phoneNumber, "")
        // code should always start with + but just double check
        val phoneCode = if (countryPhoneCode.startsWith("+")) {
            countryPhoneCode
        } else {
            "+".plus(countryPhoneCode)
        }
        // Only +60, +65 and +62 have patterns; for +65, "091234567" becomes "91234567", which is 8
        // digits, so it passes.
        val phoneNumberRegex = when (phoneCode) {
            "+60" -> "(^(?!0)[0-9]{9}\$)|(^(?!60)(?!65)[0-9]{10,11}\$)|(^(0)[0-9]{11}\$)".toRegex()
            "+65" -> "^[0-9]{8}$".toRegex()
            "+62" -> "^(8)[0-9]{8,11}$".toRegex()
            else -> null
        }
        // A null regex means the code has no rule, and any number is accepted.
        return phoneNumberRegex?.matches(parsedPhoneNumber) ?: true
    }
}
