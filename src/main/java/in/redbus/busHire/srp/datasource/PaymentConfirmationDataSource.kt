/*
 * Builds the ordered list of cells for the bus-hire payment confirmation screen from the first
 * entry of bookingOrderResponse's data. getPaymentConfirmationCells is the only public entry
 * point. It calls the private generate functions in a fixed order, and each of them reads that
 * first entry again and appends at most one cell to the shared cells list. The trip status picks
 * which payment cell appears and where the feedback cell goes. Date strings are reformatted for
 * display and stay as the raw string when parsing fails.
 */
package `in`.redbus.busHire.srp.datasource

import android.content.Context
import android.text.SpannableString
import android.text.SpannableStringBuilder

import `in`.redbus.android.util.DateUtils
import `in`.redbus.busHire.srp.model.paymentconfirmation.AdvanceAmountCell
import `in`.redbus.busHire.srp.model.paymentconfirmation.BasePaymentConfirmationCell
import `in`.redbus.busHire.srp.model.paymentconfirmation.BookingOrderResponse
import `in`.redbus.busHire.srp.model.paymentconfirmation.CompletedTripPaymentInfoCell
import `in`.redbus.busHire.srp.model.paymentconfirmation.Contact
import `in`.redbus.busHire.srp.model.paymentconfirmation.ContactDetailCell
import `in`.redbus.busHire.srp.model.paymentconfirmation.Data
import `in`.redbus.busHire.srp.model.paymentconfirmation.DriverAndOperatorDetailCell
import `in`.redbus.busHire.srp.model.paymentconfirmation.FareDetailCell
import `in`.redbus.busHire.srp.model.paymentconfirmation.FareBreakUp
import `in`.redbus.busHire.srp.model.paymentconfirmation.GSTDetailCell
import `in`.redbus.busHire.srp.model.paymentconfirmation.OnGoingTripFeedbackCell
import `in`.redbus.busHire.srp.model.paymentconfirmation.PaymentConfirmationResponse
import `in`.redbus.busHire.srp.model.paymentconfirmation.TransactionData
import `in`.redbus.busHire.srp.model.paymentconfirmation.TripDetailCell

class PaymentConfirmationDataSource(private val context: Context,
                                    private val paymentConfirmationResponse: PaymentConfirmationResponse? /*unused*/,
                                    private val bookingOrderResponse: BookingOrderResponse) {

    /**
     * Shared accumulator that every generate function appends to; nothing clears it, so each call
     * to getPaymentConfirmationCells adds another full set to the same list.
     */
    private val cells = mutableListOf<BasePaymentConfirmationCell>()


    /**
     * Adds a cell only when neither full-paid flag is true (a missing paymentOption counts as not
     * full-paid). The advance is the amountPaid of the first transaction, and no cell is added
     * when that amount is null.
     */
    private fun generateAdvanceAmountCell() {
        val bookingOrderDetails = bookingOrderResponse.response?.data?.firstOrNull()
        if (bookingOrderDetails?.paymentOption?.isFullPaid != true && bookingOrderDetails?.paymentOption?.isFullAmountPaid != true) {
            val advanceAmount = bookingOrderDetails?.transactionData?.firstOrNull()?.amountPaid
            advanceAmount?.let {
                val advanceAmountCell = AdvanceAmountCell(it.toDouble(), bookingOrderDetails.fareBreakUp as ArrayList<FareBreakUp>?)
                cells.add(advanceAmountCell)
            }
        }
    }

    private fun generateCompletedTripPaymentInfoCell() {
        val bookingOrderDetails = bookingOrderResponse.response?.data?.firstOrNull()
        // Sums amountPaid over all transactions, with null entries or amounts counting as 0; for
        // example 500.0, null and 250.0 give 750.0.
        var totalPaid = 0.0
        bookingOrderDetails?.transactionData?.forEach { transactionData ->
            val amountPaid = transactionData?.amountPaid ?: 0.0
            totalPaid += amountPaid
        }
        val tripPaymentInfoCell = CompletedTripPaymentInfoCell(bookingOrderDetails?.paymentOption,
                bookingOrderDetails?.fareBreakUp as ArrayList<FareBreakUp>?,
                bookingOrderDetails?.finalFare,
                totalPaid)
        cells.add(tripPaymentInfoCell)
    }

    /**
     * alternateNumbers is a comma-separated string. Blank segments are dropped, but kept segments
     * keep their original untrimmed text, so "98, 77," yields "98" and " 77".
     */
    private fun generateContactDetailCell() {
        val bookingOrderDetails = bookingOrderResponse.response?.data?.firstOrNull()

        val altContacts = arrayListOf<Contact>()
        bookingOrderDetails?.alternateNumbers?.split(",")?.forEach { contactText ->
            if (contactText.trim().isNotEmpty()) {
                altContacts.add(Contact(contactText))
            }
        }
        // Missing name, mobile, email or trip status become empty strings, so the cell always
        // receives non-null text.
        val contactDetailCell = ContactDetailCell(bookingOrderDetails?.name ?: "",
                bookingOrderDetails?.mobile ?: "",
                bookingOrderDetails?.email ?: "",
                altContacts,
                bookingOrderDetails?.busAndDriverData?.tripStatus ?: "")
        cells.add(contactDetailCell)
    }

    private fun generateDriverAndOperatorDetailCell() {
        val bookingOrderDetails = bookingOrderResponse.response?.data?.firstOrNull()
        val driverAndOpCell = DriverAndOperatorDetailCell(bookingOrderDetails?.busAndDriverData,
                bookingOrderDetails?.otpData,
                bookingOrderDetails?.opName,
                bookingOrderDetails?.opMail,
                bookingOrderDetails?.opMobile,
                bookingOrderDetails?.vehicleName)

        cells.add(driverAndOpCell)
    }

    /**
     * Used for trips that are not completed. It gets the same paid total as the completed-trip
     * cell, plus the first transaction and whether the journey has started.
     */
    private fun generateFareDetailCell() {
        val bookingOrderDetails = bookingOrderResponse.response?.data?.firstOrNull()

        // Same summing rule as in generateCompletedTripPaymentInfoCell: null transactions or
        // amounts add 0.
        var totalPaid = 0.0
        bookingOrderDetails?.transactionData?.forEach { transactionData ->
            val amountPaid = transactionData?.amountPaid ?: 0.0
            totalPaid += amountPaid
        }

        val paymentOption = bookingOrderDetails?.paymentOption
        val transactionData: TransactionData? = bookingOrderDetails?.transactionData?.firstOrNull()
        val journeyStarted = getJourneyStatus(bookingOrderDetails)
        val fareDetailCell = FareDetailCell(paymentOption,
                transactionData,
                journeyStarted,
                bookingOrderDetails?.fareBreakUp as ArrayList<FareBreakUp>?,
                bookingOrderDetails?.finalFare,
                totalPaid)
        cells.add(fareDetailCell)
    }

    private fun generateGSTDetailCell() {
        val bookingOrderDetails = bookingOrderResponse.response?.data?.firstOrNull()
        val gstDetailCell = GSTDetailCell(bookingOrderDetails?.gst ?: "", bookingOrderDetails?.busAndDriverData?.tripStatus
                ?: "")
        cells.add(gstDetailCell)
    }

    /**
     * cipherForInTrip is passed through as is, and may be null.
     */
    private fun generateOnGoingTripFeedbackCell(journeyStarted: Boolean) {
        val bookingOrderDetails = bookingOrderResponse.response?.data?.firstOrNull()
        val onGoingFeedbackCell = OnGoingTripFeedbackCell(journeyStarted, bookingOrderDetails?.cipherForInTrip)
        cells.add(onGoingFeedbackCell)
    }

    private fun generateTripDetailCell() {
        val bookingOrderDetails = bookingOrderResponse.response?.data?.firstOrNull()

        // Display text starts from the source city. Each semicolon-separated via segment is then
        // joined with " - ", and the destination is added last.
        var srcAndDestCityText = bookingOrderDetails?.srcCityName ?: ""
        val viaRoutes = arrayListOf<String>()
        // Blank via segments are left out of viaRoutes but are still joined into the display text.
        // For source "A", vias "X;Y" and destination "B", the text is "A - X - Y - B".
        bookingOrderDetails?.onwardViaRoutes?.split(";")?.forEach { via ->
            if (via.trim().isNotEmpty()) {
                viaRoutes.add(via)
            }
            srcAndDestCityText = String.format("%s - %s", srcAndDestCityText, via)
        }
        // When there is no source and no via, the text is still empty, so the destination is used
        // with no leading separator.
        srcAndDestCityText = String.format(if (srcAndDestCityText.isEmpty()) "%s%s" else "%s - %s", srcAndDestCityText, bookingOrderDetails?.destCityName ?: "")
        val tripDetailCell = TripDetailCell(bookingOrderDetails?.srcCityName,
                bookingOrderDetails?.destCityName,
                viaRoutes,
                getFormattedMonthAndDay(bookingOrderDetails?.dojStart ?: ""),
                getFormattedMonthAndDay(bookingOrderDetails?.dojEnd ?: ""),
                srcAndDestCityText,
                bookingOrderDetails?.numOfPax ?: 0,
                getFormattedTime(bookingOrderDetails?.dojStart ?: ""))

        cells.add(tripDetailCell)
    }

    /**
     * Reformats the parsed timestamp as "MMM dd". Any exception, including one from an empty
     * string, leaves the input string unchanged.
     */
    private fun getFormattedMonthAndDay(timeInStr: String): String {
        var resultDateStr = timeInStr
        try {
            val date = DateUtils.SDF_YYYY_MM_DD_T_HH_MM_SS_SSS_Z.parse(timeInStr)
            resultDateStr = DateUtils.formatDate(date.time, "MMM dd")
        } catch (e: Exception) {
        }
        return resultDateStr
    }

    /**
     * Produces "<day with suffix> <month>, <hh:mm a>". A 05 Mar 14:30 timestamp gives "05 Mar".
     * Day 5 goes to addSuffixToDate, whose result is followed by " Mar" and then ", 02:30 PM".
     */
    private fun getFormattedTime(timeInStr: String): String {
        try {
            val date = DateUtils.SDF_YYYY_MM_DD_T_HH_MM_SS_SSS_Z.parse(timeInStr)
            val dateStr = DateUtils.formatDate(date.time, "dd MMM")
            val timeStr = DateUtils.formatDate(date.time, "hh:mm a")
            val spannableStringBuilder = SpannableStringBuilder()
            val dateArr = dateStr.split(" ")
            var dayText = ""
            if (dateArr.isNotEmpty()) {
                // toInt turns "05" into 5 before the suffix is added.
                dayText = DateUtils.addSuffixToDate(dateArr[0].toInt())
            }

            val timeSuffixText = String.format("%s %s", dayText, dateArr[1])

            spannableStringBuilder.append(SpannableString(timeSuffixText))
            spannableStringBuilder.append(SpannableString(", "))
            spannableStringBuilder.append(timeStr)
            // The spannables carry no styling here, and toString returns plain text.
            return spannableStringBuilder.toString()
        } catch (e: Exception) {
            // Any failure while parsing, splitting or indexing returns the raw input string.
            return timeInStr
        }
    }

    /**
     * Returns true only for RUNNING, ONTHEWAY or COMPLETED. A null entry, a null status or any
     * other status gives false.
     */
    private fun getJourneyStatus(data: Data?): Boolean {
        return when (data?.busAndDriverData?.tripStatus) {
            "RUNNING", "ONTHEWAY", "COMPLETED" -> true
            else -> false
        }
    }

    fun getPaymentConfirmationCells(): List<BasePaymentConfirmationCell> {
        val bookingOrderDetails = bookingOrderResponse.response?.data?.firstOrNull()
        generateTripDetailCell()
        generateDriverAndOperatorDetailCell()
        // A completed trip shows only the completed-trip payment cell. Every other status gets the
        // fare detail cell followed by the advance amount cell, if one is created.
        if (bookingOrderDetails?.busAndDriverData?.tripStatus == "COMPLETED") {
            generateCompletedTripPaymentInfoCell()
        } else {
            generateFareDetailCell()
            generateAdvanceAmountCell()
        }
        val journeyStarted = getJourneyStatus(bookingOrderDetails)
        // COMPLETED counts as started, so it fails both this check and the later not-started
        // check. Completed trips therefore get no feedback cell at all.
        if (journeyStarted && bookingOrderDetails?.busAndDriverData?.tripStatus != "COMPLETED") {
            generateOnGoingTripFeedbackCell(journeyStarted)
        }
        generateContactDetailCell()
        generateGSTDetailCell()

        /**
         * If journey not started yet generate OnGoingTripFeedbackCell in last, else generate it before contact detail
         * */
        if (!journeyStarted) {
            generateOnGoingTripFeedbackCell(false)
        }

        // Returns the internal mutable list itself, so it keeps any cells added by earlier calls.
        return cells
    }

}
