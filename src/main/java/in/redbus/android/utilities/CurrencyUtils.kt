/*
 * Formats fare amounts as locale-aware number strings with the currency symbol removed, and can
 * prefix the app's uppercased currency text. createFormat builds a new currency DecimalFormat on
 * each call from the app language and price separator, and getFormattedFare uses it before
 * trimming the result for Indonesia.
 */
package `in`.redbus.android.utilities

import android.annotation.SuppressLint

import `in`.redbus.android.App
import `in`.redbus.android.util.Utils

import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.NumberFormat

object CurrencyUtils {

    private fun createFormat(): DecimalFormat {
        val priceSeparator: String? = App.getPriceSeparator()
        val loc = Utils.getLocale(App.getAppLanguage())
        val format: DecimalFormat = NumberFormat
            .getCurrencyInstance(loc) as DecimalFormat
        // DOWN truncates toward zero, so with two fraction digits 12.349 formats as 12.34, not
        // 12.35.
        format.roundingMode = RoundingMode.DOWN
        val symbols = format.decimalFormatSymbols
        symbols.currencySymbol = ""
        if (priceSeparator != null && priceSeparator.isNotEmpty()) {
            // Only the first character of the configured separator is used, and a null or empty
            // value keeps the locale's own grouping separator.
            symbols.groupingSeparator = priceSeparator[0]
        }
        format.decimalFormatSymbols = symbols
        return format
    }

    @SuppressLint("DefaultLocale")
    fun getCurrencySymbol(): String {
        return App.getAppCurrencyUnicode().uppercase()
    }

    fun getFormattedFare(fare: Double): String {
        val format: DecimalFormat = createFormat()
        val fareW=format.format(fare)
        val b=StringBuilder(fareW)
        if(App.getAppCountryISO() == "IDN"){
            format.maximumFractionDigits = 0
        }
        // Blanking the symbol can leave a leading non-breaking space where it stood, so that space
        // is removed.
        if (b[0] == '\u00A0') {
            b.deleteCharAt(0)
        }
        // Indonesian prices are shown without the decimal part
        if(App.getAppCountryISO() == "IDN"){
            // Everything from the first comma onward is cut, so "150.000,00" becomes "150.000".
            if(b.toString().contains(",")){
                return b.toString().substring(0, b.toString().indexOf(","))
            }
            else if(b.toString().contains(".")){
                return if(b.toString().length-b.toString().replace(".","").length>1){
                    b.toString().substring(0, b.toString().lastIndexOf("."))
                }else b.toString()
            }
        }
        return b.toString()
    }

    fun getFormattedFareWithCurrencySymbol(fare: Double): String {
        return getCurrencySymbol() + " " + getFormattedFare(fare)

    }
}
