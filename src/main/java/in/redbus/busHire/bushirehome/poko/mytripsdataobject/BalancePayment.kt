/*
 * Balance-payment figures: amounts, discount, tax, totals and paid amount as Double, plus a
 * discount-applied flag and an untyped paid date.
 */
package `in`.redbus.busHire.bushirehome.poko.mytripsdataobject

import com.google.gson.annotations.SerializedName

data class BalancePayment(
    val BalanceAmount: Double,
    val BalanceAmountWithInsurance: Double,
    val BalanceDiscount: Double,
    val BalanceDiscountApplied: Boolean,
    @SerializedName("BalanceFinal") val balanceFinal: Double,
    val BalancePaidAmount: Double,
    val BalancePaidDate: Any,
    val BalanceServiceTax: Double,
    val BalanceTotal: Double
)
