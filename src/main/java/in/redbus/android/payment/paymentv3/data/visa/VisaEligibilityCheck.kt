/*
 * Groups an order id, an amount kept as text, and saved cards, each with bin, alias, token and two
 * integer ids.
 */
package `in`.redbus.android.payment.paymentv3.data.visa

data class VisaEligibilityCheck(
    val orderId: String,
    val amount: String,
    val cards: List<Card>
) {
    data class Card(
        val bin: String,
        val alias: String,
        val cardToken: String,
        val sectionId: Int,
        val instrumentId: Int
    )
}
