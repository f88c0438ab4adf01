package `in`.redbus.android.util

import com.lorralin.core.utils.currency.CurrencyUtils

/**
 * Formats fares for display in the app's country and language (grouping, decimal separator,
 * truncated rather than rounded), without a currency symbol. withDecimalPoint false drops the
 * fraction, e.g. 1234.5 -> "1,234".
 */
class PriceFormatter private constructor() {

    fun getFormattedFare(fare: Double, withDecimalPoint: Boolean): String =
        CurrencyUtils.getFormattedFare(fare, !withDecimalPoint)

    fun getFormattedFare(fare: Float, withDecimalPoint: Boolean): String =
        getFormattedFare(fare.toDouble(), withDecimalPoint)

    fun getFormattedFare(fare: Int, withDecimalPoint: Boolean): String =
        getFormattedFare(fare.toDouble(), withDecimalPoint)

    fun getFormattedFare(fare: Double): String = getFormattedFare(fare, true)

    fun getFormattedFare(fare: Float): String = getFormattedFare(fare.toDouble(), true)

    fun formatPrice(fare: Double, withDecimalPoint: Boolean): String = getFormattedFare(fare, withDecimalPoint)

    fun format(fare: Double, withDecimalPoint: Boolean): String = getFormattedFare(fare, withDecimalPoint)

    fun a(fare: Double, withDecimalPoint: Boolean): String = getFormattedFare(fare, withDecimalPoint)

    companion object {
        private val INSTANCE by lazy { PriceFormatter() }

        @JvmStatic
        fun getInstance(): PriceFormatter = INSTANCE

        @JvmStatic
        fun a(): PriceFormatter = INSTANCE
    }
}
