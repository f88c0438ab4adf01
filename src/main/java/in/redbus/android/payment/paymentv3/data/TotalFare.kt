/*
 * Holds the fare summary as a ViewState: an optional item-name and discount text pair, plus the
 * total payable amount, both preformatted.
 */
package `in`.redbus.android.payment.paymentv3.data

import com.lorralin.core.utils.flywheelUtils.ViewState

data class TotalFare(
    val itemNameWithFormattedDiscountWithCurrencySymbol: Pair<String, String>?,
    val formattedTotalPayableFareWithCurrencySymbol: String
) : ViewState
