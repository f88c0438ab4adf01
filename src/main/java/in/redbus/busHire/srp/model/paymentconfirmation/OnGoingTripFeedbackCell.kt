/*
 * Row carrying the journey-started state and cipherForInTrip; its cell type is 7.
 */
package `in`.redbus.busHire.srp.model.paymentconfirmation

class OnGoingTripFeedbackCell(val hasJourneyStarted: Boolean,  val cipherForInTrip: String?): BasePaymentConfirmationCell(){
    override fun getCellType(): Int {
        return 7
    }
}
