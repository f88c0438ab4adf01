package `in`.redbus.busHire.bushirehome.poko.mytripsdataobject

/**
 * DateOfFinalPayment and PartialPaidDate are Any, while every amount is a non-null Double.
 */
data class PartialPayment(
    val BalanceAmount: Double,
    val DateOfFinalPayment: Any,
    val PartialAmount: Double,
    val PartialAmountWithInsurance: Double,
    val PartialDiscount: Double,
    val PartialDiscountApplied: Boolean,
    val PartialFinal: Double,
    val PartialPaidAmount: Double,
    val PartialPaidDate: Any,
    val PartialServiceTax: Double,
    val PartialTotal: Double
)
