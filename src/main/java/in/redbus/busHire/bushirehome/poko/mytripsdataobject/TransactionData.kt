/*
 * Records one payment made against a quote: the amount paid, the completion time as text and the
 * payment item id.
 */
package `in`.redbus.busHire.bushirehome.poko.mytripsdataobject

data class TransactionData(
    val AmountPaid: Double,
    val PaymentCompletedOn: String,
    val PaymentItemId: String,
    val QuoteCode: String
)
