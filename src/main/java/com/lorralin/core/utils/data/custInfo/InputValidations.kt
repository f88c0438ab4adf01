/*
 * Accepts a field value only if it is non-blank after trimming and, when a regex rule is given,
 * the trimmed text fully matches it.
 */
package com.lorralin.core.utils.data.custInfo

import android.text.TextUtils
import java.util.regex.Pattern

object InputValidations {
    fun isTextFieldDataValid(value: String, idFieldRule: String?): Boolean {
        val data = value.trim { it <= ' ' }
        val rule = idFieldRule ?: ""
        // Pattern.matches needs the whole string to match, not just a substring.
        return if (TextUtils.isEmpty(rule)) data.isNotEmpty() else data.isNotEmpty() && Pattern.matches(rule, data)
    }
}
