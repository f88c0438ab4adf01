/*
 * Builds regex rules for passenger fields by category and checks typed text against them. It also
 * checks phone numbers against a pattern chosen by country dial code, gated by a feature flag from
 * MemCache.
 */
package com.lorralin.profile.passengerInfo.personalInfo.helper

import android.text.TextUtils
import com.lorralin.core.utils.data.MemCache
import java.util.regex.Pattern

object InputValidations {

    fun getIDFieldRule(type: RegexFieldType, minLen:Int=10, maxLen:Int=10): String {
        var value = "^[a-zA-Z\u00C0-\u00FA\u00C0-\u00FF ]{3,40}\$"
        when (type) {
            RegexFieldType.NAME -> { value = "^[a-zA-Z ]{3,40}\$" }
            RegexFieldType.PLACE -> {
                // keeps the default pattern
            }
            RegexFieldType.VNM_NAME -> {
                // Accepts one to three runs of Unicode letters, each optionally followed by a
                // single whitespace character.
                value = "^(\\p{L}+\\s?){1,3}\$"
            }
            RegexFieldType.MIDDLE_LAST -> { value = "^[a-zA-Z\u00C0-\u00FA\u00C0-\u00FF ]+ {1,4}[a-zA-Z\u00C0-\u00FA\u00C0-\u00FF ]{1,48}+\$" }
            RegexFieldType.MAIL -> { value = "^[a-zA-Z0-9._%+-]+@[a-zA-Z0-9.-]+\\.[a-zA-Z]{2,}\$" }
            RegexFieldType.MOBILE -> { value = "^([+]\\d{2})?\\d" + "{${minLen},${maxLen}}" + "\$" }
            RegexFieldType.PASSPORT -> { value = "^[A-Za-z0-9]{6,12}\$" }
            RegexFieldType.PER_LAST_NAME -> { value = "^[a-zA-Z\u00C0-\u00FA\u00C0-\u00FF ]+ {1,4}[a-zA-Z\u00C0-\u00FA\u00C0-\u00FF ]{1,48}+\$\$" }
            RegexFieldType.LATAM_NAME -> {
                // keeps the default pattern
            }
            RegexFieldType.MYS ->{ value = "^[a-zA-Z .-]*[a-zA-Z. -]+ [a-zA-Z .-]*\$" }

        }
        return value
    }

    /**
     * Trims every character at or below ' ' from both ends by hand. For an all-blank value, st
     * reaches the length and the substring is empty. With an empty rule, only a non-blank value
     * counts as satisfying it.
     */
    fun isTextFieldDataValid(value: String, idFieldRule: String): Boolean {
        var st = 0
        var et = value.length - 1
        var start = true

        for (i in value.indices) {
            val c = value[if (start) st else et]
            if (start) {
                if (c > ' ') {
                    start = false
                } else
                    ++st
            } else {
                if (c > ' ')
                    break
                else
                    --et
            }
        }
        val valueTrimmed = value.substring(st, et + 1)

        val result = if (TextUtils.isEmpty(idFieldRule)) { valueTrimmed.isNotEmpty() }
        else { (TextUtils.isEmpty(idFieldRule) || (valueTrimmed.isNotEmpty() && Pattern.matches(idFieldRule, valueTrimmed))) }
        // true when the trimmed value does not satisfy the rule
        return !result
    }

    /**
     * Only four dial codes have patterns. A null or unknown code, or the flag being off, returns
     * true without checking.
     */
    fun validatePhoneNumberBasedOnPhoneCode(phoneNumber: String, phoneCode: String?): Boolean {
        val regExpPatternForNumber = when (phoneCode) {
            "+65" -> { "^[0-9]{8}\$" }
            "+62" -> { "^(8)[0-9]{8,11}\$" }
            "+60" -> { "(^(?!0)[0-9]{9}\$)|(^(?!60)(?!65)[0-9]{10,11}\$)|(^(0)[0-9]{11}\$)" }
            "+855" -> { "^[0-9]{8,9}\$" }
            else -> {
                null
            }
        }

        if(regExpPatternForNumber.isNullOrEmpty() || !MemCache.getFeatureConfig().isRegexValidationEnabled){
            return true
        }

        val expression = regExpPatternForNumber.toRegex()

        // The whole number must match, e.g. for "+65" the number "91234567" passes and "9123456"
        // fails.
        return expression.matches(phoneNumber)
    }
}
