package `in`.redbus.android.kotlinExtensionFunctions

import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.currency.CurrencyUtils

/**
 * An amount with its currency: the app currency's symbol when the code is the app's (or missing),
 * else the code itself; null when there is no amount.
 */
fun getFormattedAmount(amount: Double?, currencyCode: String?): String? {
    amount ?: return null
    if (currencyCode.isNullOrEmpty() || currencyCode.equals(AppUtils.getAppCurrencyName(), true)) {
        return CurrencyUtils.getFormattedFareWithCurrencySymbol(amount)
    }
    return CurrencyUtils.getCountryFareFormat(CurrencyUtils.getFormattedFare(amount, false), currencyCode)
}
