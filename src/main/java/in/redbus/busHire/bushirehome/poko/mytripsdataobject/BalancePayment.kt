package `in`.redbus.busHire.bushirehome.poko.mytripsdataobject

/**
 * BalancePaidDate is typed Any, unlike the Double amounts; check its runtime type before reading
 * it.
 */
data class BalancePayment(
    val BalanceAmount: Double,
    val BalanceAmountWithInsurance: Double,
    val BalanceDiscount: Double,
    val BalanceDiscountApplied: Boolean,
    val BalanceFinal: Double,
    val BalancePaidAmount: Double,
    val BalancePaidDate: Any,
    val BalanceServiceTax: Double,
    val BalanceTotal: Double
)
