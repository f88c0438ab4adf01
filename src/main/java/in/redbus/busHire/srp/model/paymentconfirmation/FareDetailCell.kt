/*
 * Gathers the data for one fare-detail row of the payment confirmation list; getCellType returns 3
 * so this row is told apart from the other BasePaymentConfirmationCell kinds.
 */
package `in`.redbus.busHire.srp.model.paymentconfirmation

class FareDetailCell(val paymentOption:PaymentOption?,
                     val transactionData:TransactionData?,
                     val hasJourneyStated:Boolean,
                     val fareBreakUp : ArrayList<FareBreakUp>?,
                     val finalFare:Double?,
                     val totalAmountOfTransaction :Double
): BasePaymentConfirmationCell() {
    override fun getCellType(): Int {
        return 3
    }
}
