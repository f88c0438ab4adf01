/*
 * Validates a phone number for a country calling code by picking that country's regex and matching
 * the number after leading zeros are stripped.
 */
package com.lorralin.redpay.foundation.utilities

import org.intellij.lang.annotations.Language

object InputValidators {
    /**
     * Null or blank input is invalid, and a code without "+" gets one. A code with no known regex
     * accepts any non-blank number.
     */
    fun isPhoneNumberValid(phoneNumber: String?, countryPhoneCode: String): Boolean {
        if (phoneNumber == null || phoneNumber.isEmpty() || phoneNumber.isBlank()) return false

        @Language("regexp")
        val _regex =
            getRegexForPhoneNumber(
                countryPhoneCode.let {
                    if (!it.startsWith("+")) "+$it" else it
                }
            )

        // Keeps one zero if the number is all zeros; "0812345678" becomes "812345678", which
        // matches the +62 rule.
        val _phone = phoneNumber.replaceFirst("^0+(?!$)".toRegex(), "")
        @Language("regexp")
        val regex = _regex ?: return true

        return regex.toRegex().matches(_phone)
    }

    @Language("regexp")
    private fun getRegexForPhoneNumber(countryPhoneCode: String): String? {
        return when (countryPhoneCode) {
            "+62" -> "^(8)[0-9]{8,11}\$"
            "+65" -> "^[0-9]{8}\$"
            "+60" ->
                "(^(?!0)[0-9]{9}\$)|(^(?!60)(?!65)[0-9]{10,11}\$)|(^(0)[0-9]{11}\$)"

            else -> null
        }
    }
}
