/*
 * Holds the payment, transaction and fare data for one fare-detail row, which sits with the other
 * BaseGPSTrackingCell subclasses and is told apart from them by its getCellType value.
 */
package `in`.redbus.busHire.srp.model.gpstracking

import android.text.SpannableStringBuilder

import `in`.redbus.busHire.srp.model.gpstracking.farebreakup.BaseFareBreakUpCell
import `in`.redbus.busHire.srp.model.paymentconfirmation.FareBreakUp
import `in`.redbus.busHire.srp.model.paymentconfirmation.PaymentOption
import `in`.redbus.busHire.srp.model.paymentconfirmation.TransactionData

data class FareDetailCell(
        val paymentOption: PaymentOption?,
        val transactionData: TransactionData?,
        val hasJourneyStated: Boolean,
        val fareBreakUp: ArrayList<FareBreakUp>?,
        val finalFare: Double?,
        val fareBreakUpInfoCells: ArrayList<BaseFareBreakUpCell>,
        val extraPayInfo: SpannableStringBuilder? = null,
        val isExtraPayCalculated: Boolean,
        val tripStatus: String,
        val totalCostOfTheTrip: String?) : BaseGPSTrackingCell() {
    /**
     * Returns 3, a code not used by any other cell shown here.
     */
    override fun getCellType() = 3
}
