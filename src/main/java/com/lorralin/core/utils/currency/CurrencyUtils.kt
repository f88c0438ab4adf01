/*
 * Formats fares into display strings using the app's country code, language locale, price
 * separator and currency symbol from AppUtils, and the symbol placement flag from the feature
 * config in MemCache. The core getFormattedFare builds a locale currency DecimalFormat with the
 * symbol blanked out and rounding set to truncate, then applies per-country rules for fraction
 * digits and separators. The symbol-adding variants pass that result to getCountryFareFormat,
 * which puts the symbol before or after the price. The remaining helpers format with the plain
 * "#.##" pattern or BigDecimal and ignore the country rules.
 */
package com.lorralin.core.utils.currency

import android.annotation.SuppressLint

import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.data.MemCache

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.util.Locale

object CurrencyUtils {

    @JvmStatic
    fun getFormattedFare(fare: Float): String {
        // The Float overload always keeps the locale's fraction digits, since it passes false for
        // removeTrailingDecimals.
        return getFormattedFare(fare.toDouble(), false)
    }

    /**
     * @deprecated Use getFormattedFareWithCurrencySymbolForRubicon, this would be removed soon
     */
    @Deprecated("Use getFormattedFareWithCurrencySymbolForRubicon, this would be removed soon")
    fun getFormattedFareWithCurrencySymbol(fare: Float): String {
        return getFormattedFareWithCurrencySymbol(fare.toDouble())
    }

    @JvmStatic
    fun getFormattedFare(fare: Double, removeTrailingDecimals: Boolean): String {
        val separator = AppUtils.priceSeparator
        val decimalFormat =
            NumberFormat.getCurrencyInstance(AppUtils.getLocale(AppUtils.appLanguage)) as DecimalFormat
        decimalFormat.run {
            // Truncates instead of rounding, so with two fraction digits 99.999 shows as 99.99 and
            // not 100.00.
            roundingMode = RoundingMode.DOWN
            decimalFormatSymbols = decimalFormatSymbols.apply {
                // The symbol is emptied so the locale pattern yields only the number; any leftover
                // spacing is trimmed below.
                currencySymbol = ""
                if (!separator.isNullOrEmpty()) {
                    // Only the first character of the configured separator is used.
                    groupingSeparator = separator[0]
                }
            }
            if (AppUtils.appCountryISO == "IDN" || removeTrailingDecimals || AppUtils.appCountryISO == "VNM") {
                // Combined with DOWN rounding, 1250.9 loses its fraction and is shown as 1250 plus
                // the locale's grouping.
                maximumFractionDigits = 0
            }
        }
        var formattedFare = StringBuilder(decimalFormat.format(fare)).toString().trim()

        if (AppUtils.appCountryISO == "IDN" || AppUtils.appCountryISO == "VNM" || AppUtils.appCountryISO == "COL" || AppUtils.appCountryISO == "KHM") {
            val keepsDecimalSeparator = AppUtils.appCountryISO == "COL" || AppUtils.appCountryISO == "KHM"
            if (keepsDecimalSeparator) {
                decimalFormat.decimalFormatSymbols = decimalFormat.decimalFormatSymbols.apply {
                    // If grouping is a comma it becomes a dot, and the decimal separator is then
                    // the other mark; for example 1234.5 with two fraction digits becomes
                    // "1.234,50". A grouping separator that is neither a comma nor a dot gets '.'
                    // as its decimal separator.
                    if (groupingSeparator == ',') groupingSeparator = '.'
                    decimalSeparator = if (groupingSeparator == '.') ',' else '.'
                    monetaryDecimalSeparator = decimalSeparator
                }
            }
            // IDN and VNM are formatted again with unchanged symbols, so for them only the comma
            // replacement below changes the text.
            formattedFare = decimalFormat.format(fare)
            // IDN and VNM show whole amounts, so every comma there is grouping and becomes a dot.
            // COL and KHM group with a dot in place of a comma and keep a distinct decimal separator.
            if (!keepsDecimalSeparator) formattedFare = formattedFare.replace(",", ".")
            formattedFare = formattedFare.trim()
        }

        // For India, when decimals are removed, a whole result such as "1,250" is parsed as 1250.0
        // and written back through toWholeNumberOrNull, which drops the grouping commas.
        if (AppUtils.appCountryISO == "IND" && removeTrailingDecimals &&
            formattedFare.replace(",", "").toDouble().toWholeNumberOrNull() != null
        ) {
            formattedFare =
                formattedFare.replace(",", "").toDouble().toWholeNumberOrNull().toString()
        }

        // Trailing whitespace was already trimmed above; this removes any leading space left by
        // the blank symbol.
        return formattedFare.trimStart()
    }

    /**
     * @deprecated Use getFormattedFareWithCurrencySymbolForRubicon, this would be removed soon
     */
    @Deprecated("Use getFormattedFareWithCurrencySymbolForRubicon, this would be removed soon")
    fun getFormattedFareWithCurrencySymbol(fare: Double): String {

        // IND and VNM join the symbol without a space; every other country gets a space.
        if (AppUtils.appCountryISO != "IND" && AppUtils.appCountryISO != "VNM") {
            return CurrencyUtils.getCountryFareFormat(getFormattedFare(fare, false), getCurrencySymbol())
        } else {
            return CurrencyUtils.getCountryFareFormat(
                getFormattedFare(fare, false),
                getCurrencySymbol(),
                isSpaceRequired = false
            )
        }
    }

    @JvmStatic
    fun Double.toWholeNumberOrNull(): Int? {
        return try {
            // Returns an Int only when the formatted text parses as one: 500.0 gives "500" and so
            // 500, 12.001 rounds to "12" and gives 12, while 12.5 gives "12.5" and so null.
            DecimalFormat().run {
                maximumFractionDigits = 2
                minimumFractionDigits = 0
                this.format(this@toWholeNumberOrNull)
            }.toIntOrNull()
        } catch (e: Exception) {
            null
        }
    }

    @JvmStatic
    fun getCountryFareFormat(
        price: String,
        symbol: String,
        isSpaceRequired: Boolean = true
    ): String {

        // With price "1,250" and symbol "X", the flag chooses between "1,250 X" and "X 1,250", or
        // the forms without a space.
        return if (MemCache.getFeatureConfig().isCurrencySymbolAfterPrice) {
            if (isSpaceRequired) {
                "$price $symbol"
            } else {
                "$price$symbol"
            }
        } else {
            if (isSpaceRequired) {
                "$symbol $price"
            } else {
                "$symbol$price"
            }
        }
    }

    @SuppressLint("DefaultLocale")
    fun getCurrencySymbol(): String {
        // A null currency value yields an empty string rather than null.
        return AppUtils.appCurrencyUnicode?.uppercase(Locale.getDefault())
            .orEmpty()
    }

    fun getFormattedFareWithCurrencySymbolForRubicon(
        fare: Double,
        removeTrailingDecimals: Boolean = false,
    ) = when {
        // Unlike getCurrencySymbol, this path uses the currency value as stored, without
        // uppercasing.
        AppUtils.appCountryISO == "IND" -> CurrencyUtils.getCountryFareFormat(
            getFormattedFare(
                fare,
                removeTrailingDecimals
            ), AppUtils.appCurrencyUnicode.orEmpty(), isSpaceRequired = false
        )
        AppUtils.appCountryISO == "VNM" -> CurrencyUtils.getCountryFareFormat(
            getFormattedFare(
                fare,
                removeTrailingDecimals
            ), AppUtils.appCurrencyUnicode.orEmpty(), isSpaceRequired = false
        )
        else -> CurrencyUtils.getCountryFareFormat(
            getFormattedFare(
                fare,
                removeTrailingDecimals
            ), AppUtils.appCurrencyUnicode.orEmpty()
        )
    }

    /**
     * Use this only when you must show price
     * without decimals
     */
    fun getFormattedFareWithCurrencySymbolWithoutDecimals(
        fare: Double,
        isSpaceRequired: Boolean = true
    ): String {
        // Always passes true, so the fraction digits are removed for every country.
        return CurrencyUtils.getCountryFareFormat(
            getFormattedFare(fare, true),
            symbol = getCurrencySymbol(),
            isSpaceRequired = isSpaceRequired
        )
    }

    fun getFormattedFareWithCurrencySymbolWithoutDecimalsV2(
        fare: Double
    ): String {
        // Always prefixes the symbol without a space and ignores the feature config's placement
        // flag.
        return getCurrencySymbol().plus(
            getFormattedFare(fare, true)
        )
    }

    fun getFormattedPriceInDecimal(price: Double): String {
        return try {
            // "#.##" has no grouping and keeps at most two fraction digits, so 3.0 gives "3" and
            // 12.5 gives "12.5"; the decimal mark follows the default locale.
            DecimalFormat("#.##").format(price)
        } catch (e: Exception) {
            price.toString()
        }
    }

    fun getRoundedFormattedFare(fare: Float): String {
        val formatter = DecimalFormat("#.##", DecimalFormatSymbols(Locale.getDefault()))
        return formatter.format(fare)
    }

    fun getRoundedFormattedFareWithCurrencySymbol(fare: Float): String {
        val formatter = DecimalFormat("#.##", DecimalFormatSymbols(Locale.getDefault()))
        formatter.format(fare)
        // The symbol is prepended directly, with no space, to the "#.##" text from
        // getRoundedFormattedFare.
        return getCurrencySymbol() + getRoundedFormattedFare(fare)
    }

    fun Double?.truncateTrailingZeroes(): String {
        return this?.let {
            // BigDecimal.valueOf works from the Double's string form, and toPlainString avoids
            // exponent notation, so 2.50 gives "2.5" and 100.0 gives "100" rather than "1E+2". A
            // null receiver gives an empty string.
            val value = BigDecimal.valueOf(it)
            value.stripTrailingZeros().toPlainString()
        } ?: ""
    }

}
