/*
 * Turns the first booking entry of a BookingOrderResponse into an ordered list of tracking-screen
 * cells, and a TrackResponse into map points and marker labels. getTripStatus runs once at
 * construction. getGPSTrackingCells then dispatches on that status to a generate…Cells method,
 * which appends into the shared cells list, so a second call appends everything again. trackType
 * starts as "Ongoing trip" and changes only in getTrackType, while generateDriverCell,
 * generateTripOngoingCells and getLocationInfo read it, so getTrackType must run first for a
 * near-end state to appear. Two top-level helpers build ordinal labels and rounded backgrounds.
 */
package `in`.redbus.busHire.srp.datasource

import android.graphics.drawable.GradientDrawable
import java.util.Locale
import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import androidx.core.content.res.ResourcesCompat
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.PolyUtil
import `in`.redbus.busHire.utils.CustomTypefaceSpan
import `in`.redbus.android.util.DateUtils
import `in`.redbus.android.util.DateUtils.SDF_YYYY_MM_DD_T_HH_MM_SS_SSS_Z
import `in`.redbus.busHire.R
import `in`.redbus.busHire.srp.model.gpstracking.AdvanceAmountCell
import `in`.redbus.busHire.srp.model.gpstracking.BaseGPSTrackingCell
import `in`.redbus.busHire.srp.model.gpstracking.ContactDetailCell
import `in`.redbus.busHire.srp.model.gpstracking.DriverAssignedCell
import `in`.redbus.busHire.srp.model.gpstracking.EnableLiveTrackingCell
import `in`.redbus.busHire.srp.model.gpstracking.EndOTPAndOdometerCell
import `in`.redbus.busHire.srp.model.gpstracking.ExtraAmountInfoCell
import `in`.redbus.busHire.srp.model.gpstracking.FareDetailCell
import `in`.redbus.busHire.srp.model.gpstracking.GSTDetailCell
import `in`.redbus.busHire.srp.model.gpstracking.InTripFeedbackCell
import `in`.redbus.busHire.srp.model.gpstracking.OperatorAssignedCell
import `in`.redbus.busHire.srp.model.gpstracking.RouteInfo
import `in`.redbus.busHire.srp.model.gpstracking.SafetyPlusCell
import `in`.redbus.busHire.srp.model.gpstracking.StartOTPAndOdometerCell
import `in`.redbus.busHire.srp.model.gpstracking.TrackLocationInfo
import `in`.redbus.busHire.srp.model.gpstracking.TrackResponse
import `in`.redbus.busHire.srp.model.gpstracking.TripDetailCell
import `in`.redbus.busHire.srp.model.gpstracking.VehicleAssignedCell
import `in`.redbus.busHire.srp.model.gpstracking.farebreakup.BaseFareBreakUpCell
import `in`.redbus.busHire.srp.model.gpstracking.farebreakup.ExtraPaymentCell
import `in`.redbus.busHire.srp.model.gpstracking.farebreakup.FareBreakUpCell
import `in`.redbus.busHire.srp.model.gpstracking.farebreakup.NormalPaymentCell
import `in`.redbus.busHire.srp.model.gpstracking.farebreakup.TotalCostCell
import `in`.redbus.busHire.srp.model.paymentconfirmation.BookingOrderResponse
import `in`.redbus.busHire.srp.model.paymentconfirmation.Contact
import `in`.redbus.busHire.srp.model.paymentconfirmation.Data
import `in`.redbus.busHire.srp.model.paymentconfirmation.FareBreakUp
import `in`.redbus.busHire.srp.model.paymentconfirmation.PaymentConfirmationResponse
import kotlin.math.roundToInt

/**
 * Chooses the English suffix from the last digit, with the numbers 11, 12 and 13 taking "th": 1
 * gives 1st, 12 gives 12th, 23 gives 23rd. Locale.ENGLISH keeps the digits ASCII whatever the
 * device locale.
 */
fun addOrdinalToNumber(number: Int): String {
    val ordinalSuffix = when {
        number % 10 == 1 && number != 11 -> "st"
        number % 10 == 2 && number != 12 -> "nd"
        number % 10 == 3 && number != 13 -> "rd"
        else -> "th"
    }
    return String.format(Locale.ENGLISH, "%d$ordinalSuffix", number)
}

/**
 * With the defaults only the two left corners are rounded, by 8 pixels each, and the right corners
 * stay square; a caller can pass its own radius for any corner.
 */
fun createRoundedCornerBackground(
    backgroundColor: Int,
    topLeftRadius: Float = 8f,
    bottomLeftRadius: Float = 8f,
    topRightRadius: Float = 0f,
    bottomRightRadius: Float = 0f
): GradientDrawable {
    val gradientDrawable = GradientDrawable()
    gradientDrawable.shape = GradientDrawable.RECTANGLE
    // Each corner takes an (x, y) radius pair, clockwise from the top-left
    val cornerRadii = floatArrayOf(
        topLeftRadius, topLeftRadius,
        topRightRadius, topRightRadius,
        bottomRightRadius, bottomRightRadius,
        bottomLeftRadius, bottomLeftRadius
    )
    gradientDrawable.cornerRadii = cornerRadii
    gradientDrawable.setColor(backgroundColor)
    return gradientDrawable
}

class GPSTrackingDataSource(
    private val context: Context,
    private val paymentConfirmationResponse: PaymentConfirmationResponse?,
    private val bookingOrderResponse: BookingOrderResponse,
    private val safetyPlusFeatureStatus: Boolean = true,
    // when true, the fare, advance, contact and GST cells are left out
    private val isAlternateContact: Boolean = false,
) : BaseDataSource(context) {

    /**
     * Shared accumulator for every generate… method; nothing clears it, and getGPSTrackingCells
     * hands out this same list.
     */
    private val cells: MutableList<BaseGPSTrackingCell> = mutableListOf()
    /**
     * Worked out once from the booking response during construction; no member of this class
     * reassigns it afterwards.
     */
    private var tripStatus: String = getTripStatus()
    /**
     * Overwritten only by getTrackType; until that method runs, cell generation and marker
     * labelling see this initial value.
     */
    private var trackType = "Ongoing trip"
    /**
     * City names taken from the text before the first comma of each semicolon-separated via entry;
     * getLocationInfo uses them to name intermediate legs.
     */
    private val onWardViaCitList = getOnwardViaCityList()

    /**
     * Appends the extra-charge and total rows to a fare breakup list. When additionalStatus is
     * "Paid" it may add an ExtraPaymentCell and then always adds a TotalCostCell. Otherwise it
     * adds only the TotalCostCell, and only when the trip status is "Trip Complete"; in every
     * other case the list is left unchanged.
     */
    private fun addExtraInfoCell(fareInfoList: ArrayList<BaseFareBreakUpCell>) {
        val data = bookingOrderResponse.response?.data?.firstOrNull()
        val paymentOption = data?.paymentOption
        if(data?.additionalStatus == "Paid"){
            val odometerReading = data.busAndDriverData
            // Distance covered is end minus start odometer, with an absent start read as 0 and an
            // absent end giving 0 covered; only distance above kmIncluded counts. Example: start
            // 1000, end 1350 and 300 included give 350 covered and 50 extra.
            val extraKmCovered = odometerReading?.endOdometerReading?.let { it.toInt() - (odometerReading?.startOdometerReading ?: 0) } ?: 0
            val extraKms = if((data.kmIncluded?.toInt() ?: 0) >= extraKmCovered) 0 else extraKmCovered - (data.kmIncluded?.toInt() ?: 0)
            val startDate = odometerReading?.tripStartTime
            val endDate = odometerReading?.tripEndTime
            // Planned duration (dojStart to dojEnd) and actual duration (tripStartTime to
            // tripEndTime) are each cut to whole hours before being compared, so a planned 10 h
            // against an actual 12 h 40 min gives 2 extra hours. Any exception while parsing makes
            // the extra hours 0, and so does the lack of either trip time.
            val extraHours = if(startDate != null && endDate != null){
                try {
                    val gsdDojStartDate = SDF_YYYY_MM_DD_T_HH_MM_SS_SSS_Z.parse(data.dojStart ?: "")
                    val gsdDojEndDate = SDF_YYYY_MM_DD_T_HH_MM_SS_SSS_Z.parse(data.dojEnd ?: "")
                    val startTrip = SDF_YYYY_MM_DD_T_HH_MM_SS_SSS_Z.parse(startDate)
                    val endTrip = SDF_YYYY_MM_DD_T_HH_MM_SS_SSS_Z.parse(endDate)

                    val gsdExpectedTripTime = (gsdDojEndDate?.time ?: 0L) - (gsdDojStartDate?.time ?: 0L)
                    val actualTripTime = (endTrip?.time ?: 0L) - (startTrip?.time ?: 0L)

                    val gsdExpectedTripHours = gsdExpectedTripTime / 1000 / 60 / 60
                    val actualTripHours = actualTripTime / 1000 / 60 / 60

                    if(actualTripHours > gsdExpectedTripHours){
                        actualTripHours.toInt() - gsdExpectedTripHours.toInt()
                    } else 0
                }catch (e: Exception){
                    0
                }
            } else 0

            if(extraKms > 0 || extraHours > 0){
                val kmsSpannable = SpannableString("$extraKms ${context.getString(R.string.km_bh)}")
                // getQuantityString picks the plural form of the hours label from the extraHours
                // count.
                val hourSpannable = SpannableString("$extraHours ${context.resources.getQuantityString(R.plurals.extra_hours, extraHours)}")
                val atTheRateSpannable = SpannableString(context.getString(R.string.at_symbol_bh))
                // Both rates are rounded with roundToInt and an absent rate counts as 0; the same
                // rounded values feed the costs below.
                val perKmRateInt = data.fareEKm?.roundToInt() ?: 0
                val perHRRate = data.fareEHour?.roundToInt() ?: 0
                val fareEKmSpannable = SpannableString(
                    " ${context.getString(R.string.rupee_bh)}" + perKmRateInt + context.getString(
                        R.string.per_km_bh
                    )
                )
                val fareEHourSpannable = SpannableString(
                    " ${context.getString(R.string.rupee_bh)}" + perHRRate + context.getString(
                        R.string.per_hour_bh
                    )
                )

                // The rate texts and counts are set bold and the at-symbol regular, so each
                // description line mixes two typefaces.
                val montserratBold = ResourcesCompat.getFont(context, R.font.montserat_bold)
                val montserrat = ResourcesCompat.getFont(context, R.font.montserat)

                atTheRateSpannable.setSpan(
                    CustomTypefaceSpan("", montserrat), 0, atTheRateSpannable.length,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
                )
                fareEKmSpannable.setSpan(
                    CustomTypefaceSpan("", montserratBold), 0, fareEKmSpannable.length,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
                )
                fareEHourSpannable.setSpan(
                    CustomTypefaceSpan("", montserratBold), 0, fareEHourSpannable.length,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
                )
                kmsSpannable.setSpan(
                    CustomTypefaceSpan("", montserratBold),
                    0,
                    kmsSpannable.length,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
                )
                hourSpannable.setSpan(
                    CustomTypefaceSpan("", montserratBold), 0, hourSpannable.length,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
                )

                // Costs multiply the rounded rates by the extra amounts: 50 extra km at a rate of
                // 12.6, rounded to 13, cost 650.
                val extraKmCost = perKmRateInt * extraKms
                val extraHoursCost = perHRRate * extraHours

                // Each description is built only for a non-zero extra, so the cell can show just
                // one of the two lines, with null standing for the other.
                val extraKmDescription = if (extraKms > 0) {
                    SpannableStringBuilder()
                        .append(context.getString(R.string.extra_bh) + " ")
                        .append(kmsSpannable)
                        .append(" ")
                        .append(atTheRateSpannable)
                        .append(fareEKmSpannable)
                } else {
                    null
                }
                val extraHourDescription = if (extraHours > 0) {
                    SpannableStringBuilder()
                        .append(context.getString(R.string.extra_bh) + " ")
                        .append(hourSpannable)
                        .append(" ")
                        .append(atTheRateSpannable)
                        .append(fareEHourSpannable)
                } else {
                    null
                }

                if(extraHours > 0 || extraKms > 0){
                    // The amount shown is additionalFinal printed as a Double, or an empty string
                    // when it is absent.
                    fareInfoList.add(
                        ExtraPaymentCell(paymentOption?.additionalPayment?.additionalFinal?.toDouble()?.toString() ?: "", extraKmDescription, extraHourDescription, extraKmCost.toString(), extraHoursCost.toString())
                    )
                }
            }
            // For a full payment the total is fullPaidAmount plus additionalFinal. Otherwise it is
            // the partial and distributed amounts (strings, read as 0 when not numeric) plus the
            // balance and additional amounts. Example: partial "2000", no distributed amount,
            // balance 3000 and additional 650 give 5650.0.
            val totalCost = if(paymentOption?.isFullPaid == true){
                val fullPaidAmount = paymentOption.fullPayment?.fullPaidAmount ?: 0.0
                val additionalAmount = paymentOption.additionalPayment?.additionalFinal ?: 0.0
                fullPaidAmount + additionalAmount
            } else {
                val partialPred = paymentOption?.partialPayment?.partialPaidAmount?.toDoubleOrNull() ?: 0.0
                val distributedPred = paymentOption?.distributedPayment?.distributedPartialPaidAmount?.toDoubleOrNull() ?: 0.0
                val partialPaidAmount = partialPred + distributedPred
                val balancePaidAmount = partialPaidAmount + (paymentOption?.balancePayment?.balancePaidAmount ?: 0.0)
                val additionalAmount = paymentOption?.additionalPayment?.additionalFinal ?: 0.0
                balancePaidAmount + additionalAmount
            }
            // The total passes through Float before toString, the same form getTotalCostOfTheTrip
            // returns.
            fareInfoList.add(TotalCostCell(totalCost.toFloat().toString()))
        } else if(tripStatus == "Trip Complete"){
            val totalCost = if(paymentOption?.isFullPaid == true){
                val fullPaidAmount = paymentOption.fullPayment?.fullPaidAmount ?: 0.0
                val additionalAmount = paymentOption.additionalPayment?.additionalFinal ?: 0.0
                fullPaidAmount + additionalAmount
            } else {
                val partialPred = paymentOption?.partialPayment?.partialPaidAmount?.toDoubleOrNull() ?: 0.0
                val distributedPred = paymentOption?.distributedPayment?.distributedPartialPaidAmount?.toDoubleOrNull() ?: 0.0
                val partialPaidAmount = partialPred + distributedPred
                val balancePaidAmount = partialPaidAmount + (paymentOption?.balancePayment?.balancePaidAmount ?: 0.0)
                val additionalAmount = paymentOption?.additionalPayment?.additionalFinal ?: 0.0
                balancePaidAmount + additionalAmount
            }
            fareInfoList.add(TotalCostCell(totalCost.toFloat().toString()))
        }
    }

    /**
     * Adds an AdvanceAmountCell only when the booking is not for an alternate contact, is not
     * fully paid, and its first transaction records amountPaid. The breakup list built here is a
     * new list of its own, separate from the one generateFareDetailCell builds.
     */
    private fun generateAdvancePaidCell() {
        if(isAlternateContact){
            return
        }
        val data = bookingOrderResponse.response?.data?.firstOrNull()
        if(data?.paymentOption?.isFullPaid == true){
            return
        }
        val fareBreakupCells = generateFareBreakupCells(data)
        data?.transactionData?.firstOrNull()?.apply {
            // amountPaid is converted to a Double, and the raw fareBreakUp list is passed
            // alongside the styled breakup cells.
            amountPaid?.let { paid ->
                cells.add(AdvanceAmountCell(amountPaid = paid.toDouble(), fareBreakUp = data.fareBreakUp as ArrayList<FareBreakUp>?, fareBreakupCells))
            }
        }
    }

    /**
     * Cancelled bookings show a collapsed trip summary, then the advance, contact and, when the
     * feature flag is on, safety cells.
     */
    private fun generateBookingCancelledCells() {
        generateTripDetailCell(false)
        generateAdvancePaidCell()
        generateContactDetailCell()
        if (safetyPlusFeatureStatus) {
            generateSafetyPlusCell()
        }
    }

    private fun generateContactDetailCell() {
        if(isAlternateContact){
            return
        }
        val data = bookingOrderResponse.response?.data?.firstOrNull()
        val contacts = arrayListOf<Contact>()
        // alternateNumbers is split on commas and blank pieces are dropped, but kept pieces are
        // not trimmed: "111, 222, " yields "111" and " 222".
        data?.alternateNumbers?.split(",")?.forEach { contact ->
            if(contact.trim().isNotEmpty()){
                contacts.add(Contact(contact))
            }
        }
        // An absent name, mobile, email or backend trip status becomes an empty string rather than
        // null.
        cells.add(
            ContactDetailCell(
                name = data?.name ?: "",
                primaryNumber = data?.mobile ?: "",
                primaryEmail = data?.email ?: "",
                contacts,
                data?.busAndDriverData?.tripStatus ?: ""
            )
        )
    }

    /**
     * Cells are appended in display order: driver, vehicle, operator, expanded trip summary,
     * live-tracking toggle, fares, advance, contact, GST, then safety.
     */
    private fun generateDriverAssignedCells() {
        generateDriverCell()
        generateVehicleAssignedCell()
        generateOperatorCell()
        generateTripDetailCell(true)
        generateEnableLiveTrackingCell()
        generateFareDetailCell()
        generateAdvancePaidCell()
        generateContactDetailCell()
        generateGSTDetailCell()
        if (safetyPlusFeatureStatus) {
            generateSafetyPlusCell()
        }
    }

    /**
     * A near-end trackType overrides the status and gives the approaching-drop remark; otherwise
     * the remark follows tripStatus, and any status not listed gives an empty remark.
     */
    private fun generateDriverCell() {
        val data = bookingOrderResponse.response?.data?.firstOrNull()
        val isTrackAlmostComplete = trackType == "Trip almost completed"
        val remark = if(isTrackAlmostComplete){
            context.getString(R.string.is_going_to_reach_your_drop_location_bh)
        } else {
            when (tripStatus) {
                "Driver Assigned" -> context.getString(R.string.will_be_your_driver_for_this_trip_bh)
                "Trip Ongoing" -> if(trackType == "Trip almost completed") context.getString(R.string.is_going_to_reach_your_drop_location_bh)
                else context.getString(R.string.has_started_the_trip_bh)
                "Trip Complete" -> context.getString(R.string.was_your_driver_for_this_trip_bh)
                "Driver on the way" -> context.getString(R.string.will_reach_your_location_bh)
                else -> ""
            }
        }
        cells.add(
            DriverAssignedCell(
                driverName = data?.busAndDriverData?.driverName ?: "",
                phoneNumber = data?.busAndDriverData?.driverMobile ?: "",
                description = remark,
            )
        )
    }

    /**
     * Same sequence as generateDriverAssignedCells, with the start OTP and odometer cell inserted
     * right after the driver cell.
     */
    private fun generateDriverOnTheWayCells(){
        generateDriverCell()
        generateStartOtpAndOdometerCell()
        generateVehicleAssignedCell()
        generateOperatorCell()
        generateTripDetailCell(true)
        generateEnableLiveTrackingCell()
        generateFareDetailCell()
        generateAdvancePaidCell()
        generateContactDetailCell()
        generateGSTDetailCell()
        if (safetyPlusFeatureStatus) {
            generateSafetyPlusCell()
        }
    }

    /**
     * Builds the same cell sequence as generateDriverOnTheWayCells.
     */
    private fun generateDriverReachedPickUpCells() {
        generateDriverCell()
        generateStartOtpAndOdometerCell()
        generateVehicleAssignedCell()
        generateOperatorCell()
        generateTripDetailCell(true)
        generateEnableLiveTrackingCell()
        generateFareDetailCell()
        generateAdvancePaidCell()
        generateContactDetailCell()
        generateGSTDetailCell()
        if (safetyPlusFeatureStatus) {
            generateSafetyPlusCell()
        }
    }

    /**
     * The live-tracking cell always starts with its flag set to false.
     */
    private fun generateEnableLiveTrackingCell() {
        cells.add(EnableLiveTrackingCell(false))
    }

    /**
     * Builds the end-of-trip cell: end OTP, the end odometer as six digits, a note restating the
     * start reading, and distance totals.
     */
    private fun generateEndOtpAndOdometerCell() {
        val data = bookingOrderResponse.response?.data?.firstOrNull()
        val odometerReading = data?.busAndDriverData
        val otpList = mutableListOf<String>()
        // A reading printing as 4521 is left-padded with zeros to "004521", and one printing as
        // 12345678 keeps its last six digits, "345678". An absent reading falls back to the
        // six_zeroes_bh string.
        val odoText = odometerReading?.endOdometerReading?.let {
            val odoReading = it.toString()
            if (odoReading.length < 6) {
                for (i in 1..(6 - odoReading.length)) {
                    otpList.add("0")
                }
                odoReading.forEach { s ->
                    otpList.add(s.toString())
                }
            } else if (odoReading.length > 6) {
                // keeps six digits taken from the end of the reading
                val lengthToRemove = (odoReading.length - 1) - 6
                var index = odoReading.length - 1
                while (otpList.size < 6 && index >= lengthToRemove) {
                    otpList.add(0, odoReading[index].toString())
                    index -= 1
                }
            } else {
                odoReading.forEach { s ->
                    otpList.add(s.toString())
                }
            }
            otpList.joinToString("")
        } ?: context.getString(R.string.six_zeroes_bh)

        val boldTextTypeface = ResourcesCompat.getFont(context, R.font.montserat_bold)
        val regularLTextTypeface = ResourcesCompat.getFont(context, R.font.montserat)
        // The start reading is shown as printed, without padding; when it is absent, the bold part
        // is empty.
        val startReading = odometerReading?.startOdometerReading?.toString() ?: ""
        var reading = SpannableString(startReading)
        var remarks = SpannableString(context.getString(R.string.was_the_odometer_reading_at_the_start_of_the_trip))

        reading.setSpan(
            CustomTypefaceSpan("", boldTextTypeface), 0, reading.length,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        remarks.setSpan(
            CustomTypefaceSpan("", regularLTextTypeface), 0, remarks.length,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )

        // Note layout: note label, space, bold start reading, space, regular remark.
        val startOdoReadingDescription = SpannableStringBuilder()
            .append(context.getString(R.string.note_bh) + " ")
            .append(reading)
            .append(" ")
            .append(remarks)

        // totalKmCovered stays null without an end reading, which shows as an empty total and 0
        // extra km; otherwise the extra is the excess over kmIncluded, as in addExtraInfoCell.
        val totalKmCovered = odometerReading?.endOdometerReading?.let { it.toInt() - (odometerReading?.startOdometerReading ?: 0) }
        val extraKms = if((data?.kmIncluded?.toInt() ?: 0) >= (totalKmCovered ?: 0)) 0 else (totalKmCovered ?: 0) - (data?.kmIncluded?.toInt() ?: 0)

        cells.add(
            EndOTPAndOdometerCell(
                endOtp = data?.otpData?.end?.toString() ?: "",
                endOdometerReading = odoText,
                startOdometerInfo = startOdoReadingDescription,
                totalKmsTravelled = totalKmCovered?.toString() ?: "",
                kmsIncluded = data?.kmIncluded?.toInt()?.toString() ?: "",
                extraKmsTravelled = extraKms.toString()
            )
        )
    }

    /**
     * Builds the payable-extra cell with the same distance and hour arithmetic as
     * addExtraInfoCell, but it adds no total row. Unlike there, the rate text is appended plain,
     * so only the km and hour counts are bold. The cell also carries canPayAdditionalPayment,
     * passed through as a nullable value.
     */
    private fun generateExtraAmountToBePaidCell() {
        val data = bookingOrderResponse.response?.data?.firstOrNull()
        val paymentOption = data?.paymentOption
        val odometerReading = data?.busAndDriverData
        val extraKmCovered = odometerReading?.endOdometerReading?.let { it.toInt() - (odometerReading?.startOdometerReading ?: 0) } ?: 0
        val extraKms = if((data?.kmIncluded?.toInt() ?: 0) >= extraKmCovered) 0 else extraKmCovered - (data?.kmIncluded?.toInt() ?: 0)
        val startDate = odometerReading?.tripStartTime
        val endDate = odometerReading?.tripEndTime
        val extraHours = if(startDate != null && endDate != null){
            try {
                val gsdDojStartDate = SDF_YYYY_MM_DD_T_HH_MM_SS_SSS_Z.parse(data?.dojStart ?: "")
                val gsdDojEndDate = SDF_YYYY_MM_DD_T_HH_MM_SS_SSS_Z.parse(data?.dojEnd ?: "")
                val startTrip = SDF_YYYY_MM_DD_T_HH_MM_SS_SSS_Z.parse(startDate)
                val endTrip = SDF_YYYY_MM_DD_T_HH_MM_SS_SSS_Z.parse(endDate)

                val gsdExpectedTripTime = (gsdDojEndDate?.time ?: 0L) - (gsdDojStartDate?.time ?: 0L)
                val actualTripTime = (endTrip?.time ?: 0L) - (startTrip?.time ?: 0L)

                val gsdExpectedTripHours = gsdExpectedTripTime / 1000 / 60 / 60
                val actualTripHours = actualTripTime / 1000 / 60 / 60

                if(actualTripHours > gsdExpectedTripHours){
                    actualTripHours.toInt() - gsdExpectedTripHours.toInt()
                } else 0
            }catch (e: Exception){
                0
            }
        } else 0

        if(extraKms > 0 || extraHours > 0){
            val kmsSpannable = SpannableString("$extraKms ${context.getString(R.string.km_bh)}")
            val hourSpannable = SpannableString("$extraHours ${context.resources.getQuantityString(R.plurals.extra_hours, extraHours)}")
            val montserratBold = ResourcesCompat.getFont(context, R.font.montserat_bold)
            kmsSpannable.setSpan(
                CustomTypefaceSpan("", montserratBold), 0, kmsSpannable.length,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
            hourSpannable.setSpan(
                CustomTypefaceSpan("", montserratBold), 0, hourSpannable.length,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )

            val perKmRateInt = data?.fareEKm?.roundToInt() ?: 0
            val perHRRate = data?.fareEHour?.roundToInt() ?: 0

            val extraKmCost = perKmRateInt * extraKms
            val extraHoursCost = perHRRate * extraHours

            val extraKmDescription = if (extraKms > 0) {
                SpannableStringBuilder()
                    .append(context.getString(R.string.extra_bh) + " ")
                    .append(kmsSpannable)
                    .append(" ${context.getString(R.string.at_symbol_bh)} ${context.getString(R.string.rupee_bh)}" + perKmRateInt + context.getString(R.string.per_km_bh))
            } else {
                null
            }
            val extraHourDescription = if (extraHours > 0) {
                SpannableStringBuilder()
                    .append(context.getString(R.string.extra_bh) + " ")
                    .append(hourSpannable)
                    .append(" ${context.getString(R.string.at_symbol_bh)} ${context.getString(R.string.rupee_bh)}" + perHRRate + context.getString(R.string.per_hour_bh))
            } else {
                null
            }

            if(extraHours > 0 || extraKms > 0){
                // additionalFinal goes through Float here, not Double as for ExtraPaymentCell, and
                // an absent amount becomes an empty string.
                cells.add(
                    ExtraAmountInfoCell(
                        paymentOption?.additionalPayment?.additionalFinal?.toFloat()?.toString() ?: "", extraKmDescription, extraHourDescription, extraKmCost.toString(), extraHoursCost.toString(), paymentOption?.canPayAdditionalPayment
                    )
                )
            }
        }
    }

    /**
     * Maps each fare breakup entry to a row and adds rows for what was paid, then lets
     * addExtraInfoCell append the extra-charge and total rows. With null data there are no entry
     * or payment rows, so only what addExtraInfoCell adds can appear.
     */
    private fun generateFareBreakupCells(data: Data?): ArrayList<BaseFareBreakUpCell> {
        val fareBreakupCells = arrayListOf<BaseFareBreakUpCell>()
        data?.fareBreakUp?.let {
            it.forEach { fareBreakUp ->
                if(fareBreakUp?.label?.contains("Offer", ignoreCase = true) == true){
                    fareBreakupCells.add(FareBreakUpCell(fareBreakUp.label ?: "", (fareBreakUp.value ?: 0.0).toString(), valueColor = R.color.jungle_green_bh))
                } else if(fareBreakUp?.label?.contains("Subtotal", ignoreCase = true) == true){
                    fareBreakupCells.add(FareBreakUpCell(fareBreakUp.label ?: "", (fareBreakUp.value ?: 0.0).toString(), R.color.steel_bh, R.dimen.text_size_14sp))
                } else {
                    fareBreakupCells.add(FareBreakUpCell(fareBreakUp?.label ?: "", (fareBreakUp?.value ?: 0.0).toString()))
                }
            }
        }

        val isFullAmountPaid = data?.paymentOption?.isFullPaid
        val isAdvanceAmountPaid  = data?.paymentOption?.isBalancePaid
        val isDistributedPaymentPartialPaid = data?.paymentOption?.isDistributedPaymentPartialPaid
        val isPartialAmountPaid = data?.paymentOption?.isPartialPaid
        val isFullAmountPaidUnified = data?.paymentOption?.isFullAmountPaid

        // Only the first true flag in this order adds payment rows: full, balance, distributed
        // partial, partial, then unified full. A fully paid booking gets one booking-amount row, a
        // balance-paid one gets advance and balance rows, and each of the other three gets one
        // advance row.
        when {
            isFullAmountPaid == true -> {
                fareBreakupCells.add(NormalPaymentCell(context.getString(R.string.booking_amount_paid_bh), (data?.paymentOption?.fullPayment?.fullPaidAmount ?: 0.0).toString()))
                data?.paymentOption?.fullPayment?.fullPaidAmount
            }
            isAdvanceAmountPaid == true -> {
                // partialPaidAmount is a string and is shown as received, with "0.0" when absent.
                fareBreakupCells.add(NormalPaymentCell(context.getString(R.string.advance_amount_paid_bh), data?.paymentOption?.partialPayment?.partialPaidAmount ?: "0.0"))
                fareBreakupCells.add(NormalPaymentCell(context.getString(R.string.balance_amount_paid_bh), (data?.paymentOption?.balancePayment?.balancePaidAmount ?: 0.0).toString()))

                val advPaidAmount = data?.paymentOption?.partialPayment?.partialPaidAmount?.toDoubleOrNull() ?: 0.0
                val balAmountPaid = data?.paymentOption?.balancePayment?.balancePaidAmount
            }
            isDistributedPaymentPartialPaid == true -> {
                // The distributed amount is parsed and reprinted, so a non-numeric value shows as
                // 0.0.
                fareBreakupCells.add(NormalPaymentCell(context.getString(R.string.advance_amount_paid_bh), (data?.paymentOption?.distributedPayment?.distributedPartialPaidAmount?.toDoubleOrNull() ?: 0.0).toString()))
                data?.paymentOption?.distributedPayment?.distributedPartialPaidAmount
            }
            isPartialAmountPaid == true -> {
                fareBreakupCells.add(NormalPaymentCell(context.getString(R.string.advance_amount_paid_bh), data?.paymentOption?.partialPayment?.partialPaidAmount ?: "0.0"))
                data?.paymentOption?.partialPayment?.partialPaidAmount?.toDoubleOrNull()
            }

            isFullAmountPaidUnified == true -> {
                fareBreakupCells.add(NormalPaymentCell(context.getString(R.string.advance_amount_paid_bh), data?.paymentOption?.partialPayment?.partialPaidAmount ?: "0.0"))
                val advPaidAmount = data?.paymentOption?.partialPayment?.partialPaidAmount?.toDoubleOrNull()
                val distributedPaymentAmount = data?.paymentOption?.distributedPayment?.distributedPartialPaidAmount
                val balancePaidAmount = data?.paymentOption?.balancePayment?.balancePaidAmount

            }
        }
        // Runs after the payment rows so the extra-charge and total rows end the list.
        addExtraInfoCell(fareBreakupCells)
        return fareBreakupCells
    }

    /**
     * Skipped for alternate contacts. The extra-payment flag is true only when the newly built
     * breakup list holds an ExtraPaymentCell, which needs a paid additional charge together with
     * extra km or hours.
     */
    private fun generateFareDetailCell() {
        if(isAlternateContact){
            return
        }
        val data = bookingOrderResponse.response?.data?.firstOrNull()
        val fareBreakupCells = generateFareBreakupCells(data)
        cells.add(
            FareDetailCell(
                data?.paymentOption,
                data?.transactionData?.firstOrNull(),
                getJourneyStatus(data),
                data?.fareBreakUp as ArrayList<FareBreakUp>?,
                data?.finalFare,
                fareBreakupCells,
                getExtraPaymentDescriptionBuilder(data),
                fareBreakupCells.filterIsInstance<ExtraPaymentCell>().isNotEmpty(),
                tripStatus,
                totalCostOfTheTrip = getTotalCostOfTheTrip(data)
            )
        )
    }

    /**
     * Skipped for alternate contacts; an absent GST value or backend trip status becomes an empty
     * string.
     */
    private fun generateGSTDetailCell() {
        if(isAlternateContact){
            return
        }
        val data = bookingOrderResponse.response?.data?.firstOrNull()
        cells.add(
            GSTDetailCell(
                data?.gst ?: "",
                data?.busAndDriverData?.tripStatus ?: ""
            )
        )
    }

    /**
     * Passes cipherForInTrip through, or an empty string when it is absent.
     */
    private fun generateInTripFeedbackCell() {
        val data = bookingOrderResponse.response?.data?.firstOrNull()
        cells.add(
            InTripFeedbackCell(
                data?.cipherForInTrip ?: ""
            )
        )
    }

    /**
     * Operator-level bookings show operator, expanded trip summary, fares, advance, contact, GST
     * and optional safety cells, with no driver or vehicle cells.
     */
    private fun generateOperatorAssignedCells() {
        generateOperatorCell()
        generateTripDetailCell(true)
        generateFareDetailCell()
        generateAdvancePaidCell()
        generateContactDetailCell()
        generateGSTDetailCell()
        if (safetyPlusFeatureStatus) {
            generateSafetyPlusCell()
        }
    }

    /**
     * Operator name, mail and mobile are passed on as nullable values.
     */
    private fun generateOperatorCell() {
        val data = bookingOrderResponse.response?.data?.firstOrNull()
        cells.add(
            OperatorAssignedCell(
                opName = data?.opName,
                opMail = data?.opMail,
                opMobile = data?.opMobile
            )
        )
    }

    /**
     * getVehicleSafetyInfo builds a fresh six-item list on every call.
     */
    private fun generateSafetyPlusCell() {
        cells.add(SafetyPlusCell(getVehicleSafetyInfo()))
    }

    /**
     * Start-of-trip cell: start OTP and the start odometer as six digits, padded or cut as in
     * generateEndOtpAndOdometerCell.
     */
    private fun generateStartOtpAndOdometerCell() {
        val data = bookingOrderResponse.response?.data?.firstOrNull()
        val startOTPAndOdometerData = data?.busAndDriverData

        val otpList = mutableListOf<String>()
        val odoText = startOTPAndOdometerData?.startOdometerReading?.let {
            val odoReading = it.toString()
            if (odoReading.length < 6) {
                for (i in 1..(6 - odoReading.length)) {
                    otpList.add("0")
                }
                odoReading.forEach { s ->
                    otpList.add(s.toString())
                }
            } else if (odoReading.length > 6) {
                // keeps six digits taken from the end of the reading
                val lengthToRemove = (odoReading.length - 1) - 6 - 1
                var index = odoReading.length - 1
                while (otpList.size < 6 && index >= lengthToRemove) {
                    otpList.add(0, odoReading[index].toString())
                    index -= 1
                }
            } else {
                odoReading.forEach { s ->
                    otpList.add(s.toString())
                }
            }
            otpList.joinToString("")
        } ?: context.getString(R.string.six_zeroes_bh)

        cells.add(StartOTPAndOdometerCell(startOtp = data?.otpData?.start?.toString() ?: "", startOdometerReading = odoText))
    }

    /**
     * End OTP and odometer cells appear only when an end reading or end OTP exists, and the
     * payable-extra cell only while additionalStatus is not "Paid". Here the fare cell comes right
     * after them and the trip summary is collapsed.
     */
    private fun generateTripCompleteCells() {
        val data = bookingOrderResponse.response?.data?.firstOrNull()
        if(data?.busAndDriverData?.endOdometerReading != null || data?.otpData?.end != null){
            generateEndOtpAndOdometerCell()

            if(data?.additionalStatus != "Paid"){
                generateExtraAmountToBePaidCell()
            }
        }

        generateFareDetailCell()
        generateTripDetailCell(false)
        generateDriverCell()
        generateVehicleAssignedCell()
        generateOperatorCell()
        generateContactDetailCell()
        generateGSTDetailCell()
        if (safetyPlusFeatureStatus) {
            generateSafetyPlusCell()
        }
    }

    /**
     * Builds the trip summary. Via entries come from splitting onwardViaRoutes on semicolons;
     * blank entries are left out of viaList but are still joined into the route string. Example:
     * source A, vias "B;C" and destination D give "A - B - C - D"; with no source and no vias the
     * string is just the destination.
     */
    private fun generateTripDetailCell(expandedByDefault: Boolean) {
        val data = bookingOrderResponse.response?.data?.firstOrNull()
        val viaList = arrayListOf<String>()
        var previousCityName = data?.srcCityName ?: ""
        (if(data?.onwardViaRoutes?.trim()?.isNotEmpty() == true) data.onwardViaRoutes.split(";") else arrayListOf()).forEach {
            if(it.trim().isNotEmpty()){
                viaList.add(it)
            }
            previousCityName = String.format("%s - %s", previousCityName, it)
        }
        previousCityName = String.format(if(previousCityName.isEmpty()) "%s%s" else "%s - %s", previousCityName, data?.destCityName ?: "")
        // Pick-up time prefers the actual trip start over dojStart. The drop time uses the actual
        // trip end only once the status is "Trip Complete", and the planned dojEnd before that.
        cells.add(
            TripDetailCell(
                srcCityName = data?.srcCityName,
                destCityName = data?.destCityName,
                onWardViaRoutes = viaList,
                dOJStart = getFormattedMonthAndDay(data?.dojStart ?: ""),
                dOJEnd = getFormattedMonthAndDay(data?.dojEnd ?: ""),
                tripRoutes = previousCityName,
                numberOfPeople = data?.numOfPax ?: 0,
                formattedPickUpDate = getFormattedTime(data?.busAndDriverData?.tripStartTime ?: data?.dojStart ?: ""),
                routeInfoList = getRoutesInfoList(data, viaList),
                defaultExpanded = expandedByDefault,
                tripStatus = tripStatus,
                formattedDropTime = getFormattedTime(if(tripStatus == "Trip Complete") data?.busAndDriverData?.tripEndTime ?: data?.dojEnd ?: "" else data?.dojEnd ?: ""),
                kmIncluded = data?.kmIncluded?.toInt() ?: 0
            )
        )
    }

    /**
     * End OTP and payable-extra cells are added only when end data exists and getTrackType has
     * already set the near-end track type; the in-trip feedback cell follows the driver cell.
     */
    private fun generateTripOngoingCells() {
        val data = bookingOrderResponse.response?.data?.firstOrNull()
        if(data?.busAndDriverData?.endOdometerReading != null || data?.otpData?.end != null){
            if(trackType == "Trip almost completed"){
                generateEndOtpAndOdometerCell()
                if(data?.additionalStatus != "Paid"){
                    generateExtraAmountToBePaidCell()
                }
            }
        }
        generateDriverCell()
        generateInTripFeedbackCell()
        generateVehicleAssignedCell()
        generateOperatorCell()
        generateTripDetailCell(true)
        generateEnableLiveTrackingCell()
        generateFareDetailCell()
        generateAdvancePaidCell()
        generateContactDetailCell()
        generateGSTDetailCell()
        if (safetyPlusFeatureStatus) {
            generateSafetyPlusCell()
        }
    }

    /**
     * An absent vehicle number shows the literal "Vehicle"; amenities that are absent or not an
     * ArrayList become an empty list through the safe cast.
     */
    private fun generateVehicleAssignedCell() {
        val data = bookingOrderResponse.response?.data?.firstOrNull()
        val vehicleAssignedCell = VehicleAssignedCell(
            vehicleNumber = data?.busAndDriverData?.vechileNumber ?: "Vehicle",
            vehicleInfo = data?.vehicleName ?: "",
            amenities = data?.amenities as? ArrayList<String> ?: arrayListOf()
        )
        cells.add(vehicleAssignedCell)
    }

    /**
     * A plain booking shows the collapsed trip summary followed by fare, advance, contact, GST and
     * optional safety cells.
     */
    private fun generateVehicleBookedCells() {
        generateTripDetailCell(false)
        generateFareDetailCell()
        generateAdvancePaidCell()
        generateContactDetailCell()
        generateGSTDetailCell()
        if (safetyPlusFeatureStatus) {
            generateSafetyPlusCell()
        }
    }

    /**
     * Always produces two lines, the km rate then the hour rate, each made of a regular-font
     * description, a space and a bold rate; an absent rate prints as 0.
     */
    private fun getExtraPaymentDescriptionBuilder(data: Data?): SpannableStringBuilder {
        val extraPaymentBuilder = SpannableStringBuilder()
        val boldTextTypeface = ResourcesCompat.getFont(context, R.font.montserat_bold)
        val regularLTextTypeface = ResourcesCompat.getFont(context, R.font.montserat)
        // Uses roundToInt, like the extra-charge cells. A rate of 12.5 shows as 13 in both.
        val extraKmString = SpannableString(String.format("%s %s/km", context.getString(R.string.rupee_bh), (data?.fareEKm ?: 0.0).roundToInt().toString()))
        val extraHourString = SpannableString(String.format("%s %s/hour", context.getString(R.string.rupee_bh), (data?.fareEHour ?: 0.0).roundToInt().toString()))
        val extraKmsDesc = SpannableString(context.getString(R.string.extra_kms_will_be_charged_at_bh))
        val extraHoursDesc = SpannableString(context.getString(R.string.extra_hours_will_be_charged_at_bh))
        extraKmString.setSpan(
            CustomTypefaceSpan("", boldTextTypeface), 0, extraKmString.length,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        extraHourString.setSpan(
            CustomTypefaceSpan("", boldTextTypeface), 0, extraHourString.length,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        extraKmsDesc.setSpan(
            CustomTypefaceSpan("", regularLTextTypeface), 0, extraKmsDesc.length,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        extraHoursDesc.setSpan(
            CustomTypefaceSpan("", regularLTextTypeface), 0, extraHoursDesc.length,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )

        extraPaymentBuilder.append(extraKmsDesc).append(SpannableString(" ")).append(extraKmString)
            .append("\n")
            .append(extraHoursDesc).append(SpannableString(" ")).append(extraHourString)
        return extraPaymentBuilder
    }

    /**
     * Any parse or format exception returns the input unchanged, so the caller always gets text
     * back.
     */
    private fun getFormattedMonthAndDay(timeInStr: String, format: String = "MMM dd"): String {
        try {
            val time = SDF_YYYY_MM_DD_T_HH_MM_SS_SSS_Z.parse(timeInStr).time
            val formattedDate = DateUtils.formatDate(time, format)
            return formattedDate
        } catch (e: Exception) {
            return timeInStr
        }
    }

    /**
     * Produces the day passed through DateUtils.addSuffixToDate, the upper-cased month, a comma,
     * then hour and minutes with the upper-cased marker: a parsed 05 Mar at 09:30 am becomes
     * addSuffixToDate(5) followed by " MAR, 09:30 AM". When the date text has no second piece, the
     * index throws and the input string is returned.
     */
    private fun getFormattedTime(timeInStr: String): String {
        try {
            val time = SDF_YYYY_MM_DD_T_HH_MM_SS_SSS_Z.parse(timeInStr).time
            val formattedDate = DateUtils.formatDate(time, "dd MMM")
            val formattedTime = DateUtils.formatDate(time, "hh:mm a")
            val strBuilder = SpannableStringBuilder()
            val splitDate = formattedDate.split(" ")
            val resDate =
                (if (splitDate.isNotEmpty()) DateUtils.addSuffixToDate(splitDate[0]
                    .toInt()) else "") + " ${splitDate[1].uppercase(Locale.getDefault())}"
            strBuilder.append(SpannableString(resDate))
            strBuilder.append(SpannableString(", "))
            val splitTime = formattedTime.split(" ")
            if (splitTime.size > 1) {
                strBuilder.append(splitTime[0]).append(" ")
                strBuilder.append(splitTime[1].uppercase(Locale.getDefault()))
            } else {
                strBuilder.append(formattedTime)
            }
            return strBuilder.toString()
        } catch (e: Exception) {
            return timeInStr
        }
    }

    /**
     * True only for the backend states RUNNING, ONTHEWAY and COMPLETED; a null or any other state
     * gives false.
     */
    private fun getJourneyStatus(data: Data?): Boolean {
        return when(data?.busAndDriverData?.tripStatus){
            "RUNNING", "ONTHEWAY", "COMPLETED" -> true
            else -> false
        }
    }

    /**
     * Keeps the text before the first comma of each semicolon-separated entry, so "X,addr;Y" gives
     * ["X", "Y"]. Because a split always returns at least one piece, empty entries stay in the
     * list as empty names.
     */
    private fun getOnwardViaCityList(): ArrayList<String> {
        val data = bookingOrderResponse.response?.data?.firstOrNull()
        val viaList = arrayListOf<String>()
        data?.onwardViaRoutes?.let {
            val viaRoutes = it.split(";")
            viaRoutes.forEach {
                val cityName = it.split(",")
                if (cityName.isNotEmpty()) {
                    viaList.add(cityName[0])
                } else {
                    viaList.add(it)
                }
            }
        }
        return viaList
    }

    /**
     * Route order: driver start (no address), then pick-up with the start date, then one entry per
     * via. A one-way trip ends with the destination and the end date. A round trip ends with the
     * destination without a date, followed by a return to the pick-up point. isRoundTrip must
     * equal 1 for the round-trip layout, so null counts as one-way.
     */
    private fun getRoutesInfoList(data: Data?, onWardViaRoutes: ArrayList<String>): ArrayList<RouteInfo> {
        val routesInfoList = arrayListOf<RouteInfo>()
        routesInfoList.add(RouteInfo(context.getString(R.string.driver_starting_location_bh), "", type = "source_city"))
        routesInfoList.add(
            RouteInfo(context.getString(R.string.pickup_location_bh), data?.boardingPoint ?: data?.srcCityName ?: "", type = "boarding_point",
                getFormattedMonthAndDay(data?.busAndDriverData?.tripStartTime ?: data?.dojStart ?: "", "dd MMM")
            )
        )

        var prevCityIndex = 0
        onWardViaRoutes.forEachIndexed { index, via ->
            prevCityIndex = index + 1
            // Each via entry splits into a city (the text before the first comma) and an address
            // (the rest): "X, Main Rd" gives city "X" and address "Main Rd".
            val cityNames = via.split(",")
            val viaCityName = if(cityNames.isNotEmpty()) cityNames[0] else "${addOrdinalToNumber(prevCityIndex)} ${context.getString(R.string.stop_bh)}"
            val viaLocationAddress = via.replace("$viaCityName,", "").trim()
            routesInfoList.add(
                RouteInfo(viaCityName, viaLocationAddress, type = "destination")
            )
        }

        if(data?.isRoundTrip != 1){
            val startCityNamesList = data?.destCityName?.split(",")
            val endCity = if(startCityNamesList?.isNotEmpty() == true) startCityNamesList[0] else "${addOrdinalToNumber(onWardViaRoutes.size + 1)} ${context.getString(R.string.stop_bh)}"
            routesInfoList.add(
                RouteInfo(endCity, data?.destCityName
                    ?: "", type = "destination", getFormattedMonthAndDay(data?.busAndDriverData?.tripEndTime ?: data?.dojEnd ?: "", "dd MMM"))
            )
        } else {
            val startCityNamesList = data?.destCityName?.split(",")
            val endCity = if(startCityNamesList?.isNotEmpty() == true) startCityNamesList[0] else "${addOrdinalToNumber(onWardViaRoutes.size + 1)} ${context.getString(R.string.stop_bh)}"
            // For round trips, the city prefix and its comma are removed from destCityName,
            // leaving the address part.
            routesInfoList.add(
                RouteInfo(endCity, data?.destCityName?.replace("$endCity,", "")?.trim() ?: "", type = "destination")
            )
            routesInfoList.add(
                RouteInfo(context.getString(R.string.return_location_bh), data?.boardingPoint ?: data?.srcCityName ?: "", type = "return_location", getFormattedMonthAndDay(data?.busAndDriverData?.tripEndTime ?: data?.dojEnd ?: "", "dd MMM"))
            )
        }
        return routesInfoList
    }

    /**
     * Sums every payment amount whichever payment flags are set, counting non-numeric strings and
     * absent values as 0: partial "2000", balance 3000 and additional 650 give "5650.0".
     */
    private fun getTotalCostOfTheTrip(data: Data?): String{
        val totalCost = (data?.paymentOption?.partialPayment?.partialPaidAmount?.toDoubleOrNull() ?: 0.0) + (data?.paymentOption?.distributedPayment?.distributedPartialPaidAmount?.toDoubleOrNull()
            ?: 0.0) + (data?.paymentOption?.balancePayment?.balancePaidAmount
            ?: 0.0) + (data?.paymentOption?.additionalPayment?.additionalFinal
            ?: 0.0) + (data?.paymentOption?.fullPayment?.fullPaidAmount
            ?: 0.0)
        return totalCost.toFloat().toString()
    }

    /**
     * Starts from a fallback: a non-aggregator booking with any operator contact is "Operator
     * Assigned", otherwise "Vehicle Booked". Non-aggregator means isAggregator is absent or
     * truncates to 0, so 0.5 counts. The backend trip state then overrides this, and an unknown or
     * absent state checks for cancellation before repeating the fallback.
     */
    private fun getTripStatus(): String {
        val data = bookingOrderResponse.response?.data?.firstOrNull()
        var tripStatus = if (((data?.isAggregator ?: 0.0).toInt() == 0) && (data?.opName != null || data?.opMail != null || data?.opMobile != null)) {
            "Operator Assigned"
        } else {
            "Vehicle Booked"
        }

        when(data?.busAndDriverData?.tripStatus) {
            "UPCOMING" -> tripStatus =
                if (data?.busAndDriverData != null) "Driver Assigned" else tripStatus

            "ONTHEWAY" -> tripStatus = "Driver on the way"
            "RUNNING" -> tripStatus = "Trip Ongoing"
            "COMPLETED" -> tripStatus = "Trip Complete"
            "CANCELLED" -> tripStatus = "Booking Cancelled"

            else -> run {
                tripStatus = if (data?.cancellationData?.isCancelled == true) {
                    "Booking Cancelled"
                } else if (((data?.isAggregator ?: 0.0).toInt() == 0) && (data?.opName != null || data?.opMail != null || data?.opMobile != null)) {
                    "Operator Assigned"
                } else {
                    "Vehicle Booked"
                }
            }
        }
        return tripStatus
    }

    /**
     * Returns the text before the first comma of destCityName, so "X, Main Rd" gives "X"; a null
     * destCityName gives null.
     */
    fun getDestinationCity(): String? {
        val data = bookingOrderResponse.response?.data?.firstOrNull()
        return data?.destCityName?.split(",")?.let {
            if(it.isNotEmpty()) it[0] else null
        } ?: data?.destCityName
    }

    /**
     * With via routes, joins the via city names and the destination city: vias "A,x;B,y" and
     * destination "C,z" give "A, B , C", including the space after each later via. Without vias it
     * returns the full destCityName, or an empty string when there is none.
     */
    fun getDestinationInfo(): String {
        val data = bookingOrderResponse.response?.data?.firstOrNull()
        var info = ""
        if(data != null && !data.onwardViaRoutes.isNullOrEmpty()){
            data.onwardViaRoutes.split(";").forEachIndexed { index, cityInfo ->
                val cityNames = cityInfo.split(",")
                if (cityNames.isNotEmpty()) {
                    info += if (index == 0) {
                        cityNames[0]
                    } else {
                        ", ${cityNames[0]} "
                    }
                }
            }
            val lastCityInfo = data.destCityName?.split(",")
            return info + ", ${if(lastCityInfo?.isNotEmpty() == true) lastCityInfo[0] else data.destCityName}"
        } else {
            info = data?.destCityName ?: ""
        }
        return info
    }

    /**
     * Prefers the first reported location point and falls back to the start of the first leg of
     * the first route; returns null when neither exists. Absent coordinates become 0.0.
     */
    fun getDriverCurrentLocation(trackResponse: TrackResponse): LatLng? {
        var driverLocation: LatLng? = null
        val route = trackResponse.response?.polyline?.routes?.firstOrNull()
        val pointResponse = trackResponse.response?.locationPoints?.firstOrNull()
        if (pointResponse != null) {
            driverLocation = LatLng(pointResponse.latitude ?: 0.0, pointResponse.longitude ?: 0.0)
        }
        route?.legs?.firstOrNull()?.apply {
            val startLocationLatLng = LatLng(startLocation?.lat ?: 0.0, startLocation?.lng ?: 0.0)
            if (pointResponse == null) driverLocation = startLocationLatLng
        }
        return driverLocation
    }

    /**
     * The drop point is the end of the last leg of the first route, or null when that route has no
     * legs.
     */
    fun getDropLocation(trackResponse: TrackResponse): LatLng? {
        var dropLocation: LatLng? = null
        val route = trackResponse.response?.polyline?.routes?.firstOrNull()
        route?.legs?.lastOrNull()?.apply {
            dropLocation = LatLng(endLocation?.lat ?: 0.0, endLocation?.lng ?: 0.0)
        }
        return dropLocation
    }

    /**
     * Unknown statuses add nothing. The returned list is the shared cells list, so calling this
     * again on the same instance appends that status's cells a second time.
     */
    fun getGPSTrackingCells(): List<BaseGPSTrackingCell> {
        when (tripStatus) {
            "Vehicle Booked" -> generateVehicleBookedCells()
            "Driver Assigned" -> generateDriverAssignedCells()
            "Driver on the way" -> generateDriverOnTheWayCells()
            "Driver reached pick up" -> generateDriverReachedPickUpCells()
            "Trip Ongoing" -> generateTripOngoingCells()
            "Trip Complete" -> generateTripCompleteCells()
            "Operator Assigned" -> generateOperatorAssignedCells()
            "Booking Cancelled" -> generateBookingCancelledCells()
        }
        return cells
    }

    /**
     * Exposes the status fixed at construction.
     */
    fun getGPSTripStatus() = tripStatus

    /**
     * Produces one TrackLocationInfo per leg of the first route. Each entry carries the leg's
     * endpoints, its step start points, the decoded overview polyline, and a marker title and
     * label chosen by trackType. A requiredPolyLine, when given, replaces the route's overview
     * polyline for every leg.
     */
    fun getLocationInfo(
        trackResponse: TrackResponse,
        requiredPolyLine: String? = null
    ): List<TrackLocationInfo> {
        val locationInfoList = arrayListOf<TrackLocationInfo>()
        val response = trackResponse.response
        val route = response?.polyline?.routes?.firstOrNull()
        val pointResponse = response?.locationPoints?.firstOrNull()
        val pointResponseLatLng = if (pointResponse != null) {
            LatLng(
                pointResponse.latitude ?: 0.0, pointResponse.longitude ?:
                0.0
            )
        } else {
            null
        }
        // without a location point, the first leg's start is used for every leg
        var driverLocation: LatLng? = pointResponseLatLng

        route?.legs?.forEachIndexed { index, leg ->
            val startLocation = LatLng(
                leg?.startLocation?.lat ?: 0.0,
                leg?.startLocation?.lng ?: 0.0
            )
            val endLocation = LatLng(
                leg?.endLocation?.lat ?: 0.0,
                leg?.endLocation?.lng ?: 0.0
            )
            val specialLatLngList = arrayListOf<LatLng>()
            // Step start points form the per-leg polyline; null steps are skipped.
            leg?.steps?.let {
                it.forEach { step ->
                    if (step != null) {
                        specialLatLngList.add(
                            LatLng(
                                step.startLocation?.lat ?: 0.0,
                                step.startLocation?.lng ?: 0.0
                            )
                        )
                    }
                }
            }
            // The same polyline is decoded again for each leg, so every entry carries the full
            // overview point list.
            val encodedPolyline = requiredPolyLine ?: route.overviewPolyline?.points
            val specialPointList = PolyUtil.decode(encodedPolyline)

            // Ongoing and driver-on-the-way trips mark the first leg as the pick-up, and a
            // near-end trip marks only the last leg as the drop. Any other track type leaves both
            // the title and the label empty.
            val markerTitle = when(trackType){
                "Ongoing trip" -> {
                    if(index == 0) "Pick Up" else "Destination"
                }
                "Trip almost completed" -> {
                    if(index == route.legs?.lastIndex){
                        "Drop Location"
                    } else {
                        "Destination"
                    }
                }
                "Driver on the way" -> {
                    if(index == 0) "Pick Up" else "Destination"
                }
                else -> ""
            }

            val markerDescription = when(trackType){
                "Ongoing trip" -> {
                    // Leg index 1 maps to the first via city, index 2 to the second, and so on.
                    // Legs beyond the via list use the first comma piece of the leg's start
                    // address, or an ordinal stop name when that address is null. With two vias
                    // and four legs, the labels are pick-up, via 1, via 2, then leg 3's address
                    // piece.
                    when {
                        index == 0 -> {
                            context.getString(R.string.pickup_location_bh)
                        }
                        index - 1 <= onWardViaCitList.lastIndex -> {
                            onWardViaCitList[index - 1]
                        }
                        else -> {
                            leg?.startAddress?.split(",")?.get(0) ?: "${
                                addOrdinalToNumber(index)
                            } ${context.getString(R.string.stop_bh)}"
                        }
                    }
                }
                "Trip almost completed" -> {
                    // Non-final legs are named by an ordinal built from their index, so the second
                    // leg (index 1) gets "1st" followed by the stop label.
                    if(index == route.legs?.lastIndex){
                        context.getString(R.string.drop_location_bh)
                    } else {
                        "${addOrdinalToNumber(index)} ${context.getString(R.string.stop_bh)}"
                    }
                }
                "Driver on the way" -> {
                    if(index == 0){
                        context.getString(R.string.pickup_location_bh)
                    } else {
                        // On the way to pick-up, later legs use the whole start address rather
                        // than its first comma piece.
                        leg?.startAddress ?: "${addOrdinalToNumber(index)} ${context.getString(R.string.stop_bh)}"
                    }
                }
                else -> ""
            }

            if (index == 0 && driverLocation == null) driverLocation = startLocation

            locationInfoList.add(
                TrackLocationInfo(
                    currentVehicleLocation = driverLocation,
                    startLocation = startLocation,
                    endLocation = endLocation,
                    polyLine = specialLatLngList,
                    type = markerTitle,
                    displayName = markerDescription,
                    latLngListFromOverviewPolyLine = specialPointList,
                    trackType = trackType
                )
            )
        }
        return locationInfoList
    }

    /**
     * The pick-up point is the start of the first leg of the first route, or null when there is
     * none.
     */
    fun getPickUpLocation(trackResponse: TrackResponse): LatLng? {
        val route = trackResponse.response?.polyline?.routes?.firstOrNull()
        var pickUpLocation: LatLng? = null
        route?.legs?.firstOrNull()?.apply {
            pickUpLocation = LatLng(startLocation?.lat ?: 0.0, startLocation?.lng ?: 0.0)
        }
        return pickUpLocation
    }

    /**
     * The response's near-end flag wins. Otherwise the value follows tripStatus for ongoing and
     * on-the-way trips, and any other status keeps the previous value, initially "Ongoing trip".
     * The result is stored, so later cell generation and marker labelling see it.
     */
    fun getTrackType(trackResponse: TrackResponse): String {
        val response = trackResponse.response
        if(response?.isTripNearToEnd == true){
            trackType = "Trip almost completed"
        } else if(tripStatus == "Trip Ongoing"){
            trackType = "Ongoing trip"
        } else if(tripStatus == "Driver on the way") {
            trackType = "Driver on the way"
        }
        return trackType
    }

    /**
     * Compares the driver position, or the first leg's start when no point was reported, against
     * the decoded overview polyline using exact coordinate equality. With no route the point list
     * is empty and the result is true.
     */
    fun isDriverOnCourse(trackResponse: TrackResponse): Boolean {
        val response = trackResponse.response
        val route = response?.polyline?.routes?.firstOrNull()
        val pointResponse = response?.locationPoints?.firstOrNull()
        val pointResponseLatLng = if (pointResponse != null) {
            LatLng(
                pointResponse.latitude ?: 0.0, pointResponse.longitude ?:
                0.0
            )
        } else {
            null
        }
        val defaultPointsList = route?.let {
            PolyUtil.decode(route.overviewPolyline?.points)
        } ?: arrayListOf()
        var driverLatLng: LatLng? = pointResponseLatLng
        route?.legs?.firstOrNull()?.apply {
            val startLocation = LatLng(
                this.startLocation?.lat ?: 0.0,
                this.startLocation?.lng ?: 0.0
            )
            if (pointResponse == null) driverLatLng = startLocation
        }
        // true unless exactly one polyline point matches the driver location
        return defaultPointsList.singleOrNull { it.latitude == driverLatLng?.latitude && it.longitude == driverLatLng?.longitude } == null
    }
}
