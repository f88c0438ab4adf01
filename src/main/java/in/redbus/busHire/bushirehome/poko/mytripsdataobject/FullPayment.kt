/*
 * Immutable holder of full-payment amounts, discount, tax and totals. The paid date is typed Any,
 * so its value type is unchecked.
 */
package `in`.redbus.busHire.bushirehome.poko.mytripsdataobject

data class FullPayment(
    val FullAmount: Double,
    val FullAmountWithInsurance: Double,
    val FullDiscount: Double,
    val FullDiscountApplied: Boolean,
    val FullFinal: Double,
    val FullPaidAmount: Double,
    val FullPaidDate: Any,
    val FullServiceTax: Double,
    val FullTotal: Double
)
