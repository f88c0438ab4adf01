/*
 * Carries the payment option, fare breakup and totals for a completed trip as a payment
 * confirmation cell that reports type 8.
 */
package `in`.redbus.busHire.srp.model.paymentconfirmation

import java.util.ArrayList

class CompletedTripPaymentInfoCell(
    val paymentOption:PaymentOption?,
    val fareBreakUp:ArrayList<FareBreakUp>?,
    val finalFare:Double?,
    val totalAmountOfTransaction:Double
): BasePaymentConfirmationCell() {
    override fun getCellType(): Int {
        return 8
    }
}
