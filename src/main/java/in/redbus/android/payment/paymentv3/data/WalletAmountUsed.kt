/*
 * Holds an optional item-and-discount text pair together with the formatted total payable fare.
 */
package `in`.redbus.android.payment.paymentv3.data

data class WalletAmountUsed(
        val itemNameWithFormattedDiscountWithCurrencySymbol: Pair<String, String>?,
        val formattedTotalPayableFareWithCurrencySymbol: String
)
