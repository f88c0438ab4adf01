/*
 * Immutable holder of partial-payment amounts, discount, tax, totals and outstanding balance. Gson
 * fills each field by its own name, except dateOfFinalPayment.
 */
package `in`.redbus.busHire.bushirehome.poko.mytripsdataobject

import com.google.gson.annotations.SerializedName

data class PartialPayment(
    val BalanceAmount: Double,
    @SerializedName("DateOfFinalPayment") val dateOfFinalPayment: Any,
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
