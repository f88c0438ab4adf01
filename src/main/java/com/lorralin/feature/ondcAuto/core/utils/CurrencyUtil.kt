/*
 * Formats prices for display: picks the currency symbol from ondcConfig, with a string-resource
 * fallback, and tidies decimal amounts to two places.
 */
package com.lorralin.feature.ondcAuto.core.utils

import android.content.Context
import java.util.Locale

import com.lorralin.feature.ondcAuto.ondcConfig
import com.lorralin.ondcAuto.R

object CurrencyUtil {
    fun getCurrencyCode(context: Context): String {
        // A config value that reads "null" in any case and with spaces, such as " NULL ", counts
        // as unset and falls back to the rupee string resource.
        return if(ondcConfig.currencyUnicode.trim().lowercase() == "null"){
            context.getString(R.string.rupee)
        }else {
            ondcConfig.currencyUnicode
        }
    }

    /**
     * Examples: "12.00" gives "12", "12.5" gives "12.50", "abc.d" gives "0.00", and null gives "".
     */
    fun truncateTrailingZeroes(value: String?): String {
        if (value == null) return ""
        return when {
            value.endsWith(".00") -> value.substringBefore(".")
            value.contains(".") -> {
                String.format(Locale.US, "%.2f", value.toDoubleOrNull() ?: 0.0)
            }
            else -> value
        }
    }
}
