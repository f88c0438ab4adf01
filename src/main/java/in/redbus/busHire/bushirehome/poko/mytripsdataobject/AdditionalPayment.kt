/*
 * Amount, discount, service tax, total and final figure of an additional payment, each held as a
 * Double.
 */
package `in`.redbus.busHire.bushirehome.poko.mytripsdataobject

data class AdditionalPayment(
    val AdditionalAmount: Double,
    val AdditionalDiscount: Double,
    val AdditionalFinal: Double,
    val AdditionalServiceTax: Double,
    val AdditionalTotal: Double
)
