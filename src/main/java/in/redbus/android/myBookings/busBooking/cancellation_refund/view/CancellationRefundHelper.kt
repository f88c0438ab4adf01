/*
 * Turns online (bank) and wallet refund records into one progress timeline and hands it, with the
 * total refund amount, to the fragment view. Each online record becomes four step items and each
 * wallet record two. Each item is a clone tagged with a TrackItem and a step time, and is marked
 * processed when that time is non-blank. The list is then sorted by time with untimed steps last.
 * The nested enums hold the display texts, step order numbers and server status codes used around
 * this flow.
 */
package `in`.redbus.android.myBookings.busBooking.cancellation_refund.view

import androidx.compose.runtime.internal.StabilityInferred
import `in`.redbus.android.myBookings.busBooking.cancellation_refund.presenter.Refundstatus
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

@StabilityInferred(parameters = 0)
class CancellationRefundHelper {

    /**
     * Clone failures, and ParseException from the comparator on a time that does not match its
     * pattern, propagate to the caller.
     */
    @Throws(CloneNotSupportedException::class, ParseException::class)
    fun processRefunds(mView : CancellationRefundInterface.FragmentView, onlineRefunds: List<Refundstatus>?, walletRefunds: List<Refundstatus>?) {
        val timelineArray = ArrayList<Refundstatus>()
        // Sum of every record's amount in both lists; for example, online 150.0 plus wallet 50.0
        // gives 200.0. A null list adds nothing.
        var amount = 0.0
        if (onlineRefunds != null) {
            for (value in onlineRefunds) {
                amount += value.amount
                val statusItem1 = value.clone() as Refundstatus
                statusItem1.itemType = TrackItem.BANK_INITIATED
                statusItem1.itemTime = value.initiatedTime
                statusItem1.isStepProcessed = !isStringEmpty(statusItem1.itemTime)

                val statusItem2 = value.clone() as Refundstatus
                statusItem2.itemType = TrackItem.BANK_ACCEPTED
                statusItem2.itemTime = value.processedTime
                statusItem2.isStepProcessed = !isStringEmpty(statusItem2.itemTime)

                val statusItem3 = value.clone() as Refundstatus
                statusItem3.itemType = TrackItem.BANK_REF_GENERATED
                // The reference step gets a time if bankRef is set or the status is RECON_DONE;
                // bankRef null with status INPROGRESS gives null, so the step is not processed.
                statusItem3.itemTime = if(value.bankRef == null && value.status != RefundStatus.RECON_DONE.status) null else value.processedTime
                statusItem3.isStepProcessed = !isStringEmpty(statusItem3.itemTime)

                val statusItem4 = value.clone() as Refundstatus
                statusItem4.itemType = TrackItem.BANK_CREDITED
                // The credited step is reached only at RECON_DONE.
                statusItem4.itemTime = if(value.status != RefundStatus.RECON_DONE.status) null else value.processedTime
                statusItem4.isStepProcessed =  !isStringEmpty(statusItem4.itemTime)

                timelineArray.add(statusItem1)
                timelineArray.add(statusItem2)
                timelineArray.add(statusItem3)
                timelineArray.add(statusItem4)
            }
        }

        if (walletRefunds != null) {
            for (value in walletRefunds) {
                amount += value.amount
                val statusItem1 = value.clone() as Refundstatus
                statusItem1.itemType = TrackItem.WALLET_INITIATED
                statusItem1.itemTime = value.initiatedTime
                statusItem1.isStepProcessed = !isStringEmpty(statusItem1.itemTime)

                val statusItem2 = value.clone() as Refundstatus
                statusItem2.itemType = TrackItem.WALLET_CREDITED
                // Credited only for INPROGRESS or RECON_DONE; then processedTime is used, or
                // initiatedTime if processedTime is blank. For example, INPROGRESS with a blank
                // processedTime shows initiatedTime.
                statusItem2.itemTime = if(value.status != RefundStatus.INPROGRESS.status && value.status != RefundStatus.RECON_DONE.status) null
                else if(isStringEmpty(value.processedTime)) value.initiatedTime else value.processedTime
                statusItem2.isStepProcessed =  !isStringEmpty(statusItem2.itemTime)

                timelineArray.add(statusItem1)
                timelineArray.add(statusItem2)
            }
        }

        // sortedWith is stable, so items with equal or missing times keep the order they were
        // built in; the result is copied back because the view takes an ArrayList.
        val timelineArray2 = timelineArray.asIterable().sortedWith(ComparableStatus)
        timelineArray.clear()
        timelineArray.addAll(timelineArray2)
        mView.setupRefundTimeline(amount, timelineArray)
    }

    companion object {

        /**
         * Null, empty and whitespace-only strings all count as empty.
         */
        private fun isStringEmpty(input: String?): Boolean {
            return input == null || input.isBlank() || input.isEmpty() || input.trim { it <= ' ' }.isEmpty()
        }
    }

    class ComparableStatus {
        // Orders timeline items by time; items without a time go last
        companion object : Comparator<Refundstatus> {
            /**
             * A new formatter is made on each call with pattern "yyyy-MMM-dd HH:mm:ss" and English
             * month names; a non-blank time in any other form throws ParseException.
             */
            override fun compare(source: Refundstatus?, destination: Refundstatus?): Int {
                val format = SimpleDateFormat("yyyy-MMM-dd HH:mm:ss", Locale.ENGLISH)

                val sourceDate = if (isStringEmpty(source?.itemTime)) null else format.parse(source?.itemTime)
                val destinationDate = if (isStringEmpty(destination?.itemTime)) null else format.parse(destination?.itemTime)


                return if(sourceDate == null && destinationDate == null) 0
                else if(sourceDate == null) 1
                else if(destinationDate == null) -1
                else sourceDate.compareTo(destinationDate)
            }
        }
    }

    enum class Status(val statusText: String) {
        PENDING("Refund yet to be processed"),
        BANK_PENDING("Refund yet to be processed with bank"),
        BANK_PROCESSED("Refund has been processed with bank"),
        BANK_ACCEPTED("Bank has accepted your refund"),
        BANK_REF_GEN("Bank has generated reference number"),
        BANK_CREDITED("Refund has credited to bank"),
        WALLET_PENDING("Refund yet to be processed to wallet"),
        WALLET_PROCESSED("Refund has processed to wallet"),
        WALLET_CREDITED("Refund has credited to wallet");
    }

    /**
     * Order numbers run from 0 for PENDING to 4 for CREDITED.
     */
    enum class RefundProgress(val order : Int) {
        PENDING(0),
        PROCESSED(1),
        ACCEPTED(2),
        TRANSACTION_ID_GENERATED(3),
        CREDITED(4);
    }

    enum class ProcessText(val processText: String) {
        STARTED("Refund process started"),
        YET_TO_STARTED("Refund to start the process"),
        ACCEPTED("Refund accepted by bank"),
        YET_TO_ACCEPTED("Bank would accept the request"),
        REF_GEN("Reference number generated"),
        YET_TO_REF_GEN("Reference # to be generated"),
        CREDITED("Refund Credited"),
        YET_TO_CREDITED("Refund will be Credited");

    }

    /**
     * Values are compared with Refundstatus.status in processRefunds.
     */
    enum class RefundStatus(val status: String) {
        RECON_DONE("RECON_DONE"),
        INPROGRESS("INPROGRESS"),
        INITIATED("INITIATED"),
        PENDING("PENDING");
    }
}
