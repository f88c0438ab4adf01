/*
 * Immutable value holder for a distributed payment's amounts, discount, tax and totals. It has no
 * logic of its own, so equality and copy come from the data class.
 */
package `in`.redbus.busHire.bushirehome.poko.mytripsdataobject

data class DistributedPayment(
    val BalanceAmount: Double,
    val DateOfFinalPayment: Any,
    val DistributedPartialAmount: Double,
    val DistributedPartialDiscount: Double,
    val DistributedPartialDiscountApplied: Boolean,
    val DistributedPartialFinal: Double,
    val DistributedPartialPaidAmount: String,
    val DistributedPartialPaidDate: String,
    val DistributedPartialServiceTax: Double,
    val DistributedPartialTotal: Double,
    val DistributedPartialWithInsurance: Double
)
