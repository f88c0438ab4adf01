/*
 * View state holding an optional name-and-discount text pair and the formatted total payable fare.
 */
package `in`.redbus.android.payment.paymentv3.data

import `in`.redbus.android.base.ViewState

data class TotalFaree (val itemNameWithFormattedDiscountWithCurrencySymbol : Pair<String, String>?, val formattedTotalPayableFareWithCurrencySymbol: String): ViewState {
}
