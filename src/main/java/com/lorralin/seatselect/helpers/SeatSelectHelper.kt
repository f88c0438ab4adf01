/*
 * Builds the seat-selection screen's input from the launching Intent and the shared
 * BookingDataStore, and turns that input into a seat-data request. extract resolves the bus first,
 * then derives display times, boarding and dropping point ids, quota and gender-failure settings,
 * and returns the SeatSelectInput together with the resolved BusData. Where the Intent carries an
 * extra, that extra is preferred over the store's value. getSeatDataRequest reads a finished
 * SeatSelectInput plus city ids and the single-lady flag from the BookingDataStore singleton.
 * isRefundGuaranteeAvailable only scans a bus-details banner list.
 */
package com.lorralin.seatselect.helpers

import android.content.Intent
import android.os.Bundle

import com.lorralin.core.entities.common.BoardingPointData
import com.lorralin.core.entities.common.postbooking.CancellationReschedulableData
import com.lorralin.seatselect.entities.general.SeatSelectInput
import com.lorralin.seatselect.entities.general.SelectedBus
import com.lorralin.seatselect.entities.reqres.SeatDataRequest

import `in`.redbus.android.data.objects.BookingDataStore
import `in`.redbus.android.data.objects.search.BusData
import `in`.redbus.android.data.objects.seat.BusDetails
import `in`.redbus.android.payment.gft.data.model.rebook.RebookResponse
import `in`.redbus.android.payment.paymentv3.ui.bottomsheet.RebookBottomSheetDialog
import `in`.redbus.android.utilities.DateTimeUtils

import java.text.ParseException

object SeatSelectHelper {

    /**
     * The annotation exposes ParseException as a checked exception to Java callers of this Kotlin
     * function.
     */
    @Throws(ParseException::class)
    fun extract(
        intent: Intent,
        bookingDataStore: BookingDataStore
    ): Pair<SeatSelectInput, BusData> {

        // checkNotNull throws IllegalStateException when no bus is found. That happens if the
        // SELECTED_BUS extra is present but parcels to null, or if the extra is absent and the
        // store has no selectedBus.
        val busData: BusData = checkNotNull(
            if (intent.hasExtra("SELECTED_BUS")) {
                intent.getParcelableExtra<BusData>("SELECTED_BUS")
            } else {
                bookingDataStore.selectedBus
            }
        )

        // Inside run, unqualified names such as isRtc, departureTime, routeId and busRating
        // resolve to properties of busData.
        return busData.run {
            val intentExtras = intent.extras
            // This is the store's bus, which may differ from busData when the Intent supplied its
            // own bus. isBoardingPointRequired comes from it, while the time checks below use
            // busData's own isBpDpRequired.
            val selectedBus = bookingDataStore.selectedBus
            val doj = bookingDataStore.dateOfJourneyData.date
            val boardingPointFromDataStore = bookingDataStore.boardingPoint
            val droppingPointFromDataStore = bookingDataStore.droppingPoint

            // A missing store bus counts as not requiring points, so both point ids in SelectedBus
            // become null.
            val isBoardingPointRequired = selectedBus?.isBpDpRequired ?: false

            // RTC buses with boarding/dropping points use the point's own time when it is known
            val departureTimeIn24Format =
                if (isRtc && isBpDpRequired && boardingPointFromDataStore != null &&
                    !boardingPointFromDataStore.bpFullTime.isNullOrEmpty()
                ) {
                    DateTimeUtils.getTimeIn24Format(boardingPointFromDataStore.bpFullTime)
                } else {
                    DateTimeUtils.getTimeIn24Format(departureTime)
                }

            // This mirrors the departure rule, using the dropping point's time. A null arrivalTime
            // on a non-RTC path yields the literal text "NA" rather than a formatted time.
            val arrivalTimeIn24Format =
                if (isRtc && isBpDpRequired && droppingPointFromDataStore != null &&
                    !droppingPointFromDataStore.bpFullTime.isNullOrEmpty()
                ) {
                    DateTimeUtils.getTimeIn24Format(droppingPointFromDataStore.bpFullTime)
                } else {
                    arrivalTime?.let { DateTimeUtils.getTimeIn24Format(it) } ?: "NA"
                }

            // Only the Intent's points are read here. The store's points serve as fallbacks for
            // the SelectedBus ids, but SeatSelectInput's own point ids use these values alone.
            val selectedBoardingPoint =
                if (intent.hasExtra("SELECTED_BOARDING_POINT")) {
                    intent.getParcelableExtra<BoardingPointData>("SELECTED_BOARDING_POINT")
                } else {
                    null
                }

            val selectedDroppingPoint =
                if (intent.hasExtra("SELECTED_DROPPING_POINT")) {
                    intent.getParcelableExtra<BoardingPointData>("SELECTED_DROPPING_POINT")
                } else {
                    null
                }

            val quota = if (bookingDataStore.isSeniorCitizenAvail) {
                SeatSelectInput.QuotaType.SENIOR_CITIZEN
            } else SeatSelectInput.QuotaType.GENERAL

            // The value has three states: null when the extra is absent, otherwise the boolean it
            // carries. The null state later means no gender-failure handling at all.
            val genderFailError = if (intent.hasExtra("GenderFailError")) {
                intent.getBooleanExtra("GenderFailError", false)
            } else null

            // Seats that may still be forced are only read when the gender check failed
            val allowedForcedSeats = if (genderFailError == true) {
                // A missing allowed_forced_seats extra gives null, not an empty list.
                intent.getStringExtra("allowed_forced_seats")?.split(",")
            } else null

            // Within SelectedBus, averageRating keeps only positive totals, so a total of 0
            // becomes null. ratingCount is null when cT is not an integer string. startDate joins
            // the store's day-of-week, day-of-month and month strings as "<weekday>, <day>
            // <month>".
            val selectedBusObject = SelectedBus(
                routeId = routeId,
                operatorId = operatorId,
                sourceId = sourceId,
                destinationId = destinationId,
                sourceName = src,
                destinationName = dst,
                boardingPointId = if (isBoardingPointRequired) {
                    // The Intent's boarding point wins; otherwise the store's boarding point is
                    // used. Either way, the id is set only when points are required.
                    if (selectedBoardingPoint != null) {
                        selectedBoardingPoint.boardingPointId
                    } else {
                        boardingPointFromDataStore?.boardingPointId
                    }
                } else null,
                droppingPointId = if (isBoardingPointRequired) {
                    // This follows the same precedence as the boarding point, with the Intent's
                    // dropping point checked first.
                    if (selectedDroppingPoint != null) {
                        selectedDroppingPoint.boardingPointId
                    } else {
                        droppingPointFromDataStore?.boardingPointId
                    }
                } else null,
                travelsName = travelsName,
                startTime = departureTimeIn24Format,
                endTime = arrivalTimeIn24Format,
                startDate = "${bookingDataStore.dateOfJourneyData.localeDayOfWeekString}, ${bookingDataStore.dateOfJourneyData.dayOfMonth} ${bookingDataStore.dateOfJourneyData.localeMonthString}",
                endDate = DateTimeUtils.getDate(arrivalTime),
                averageRating = busRating?.totRt?.takeIf { it > 0 },
                ratingCount = busRating?.cT?.toIntOrNull(),
                isSafetyRatingAvailable = busRating?.safetyRating ?: false,
                isRedDealsAvailable = rbpCampaign?.isValid ?: false,
                nitroType = nitroType,
                nitroFlow = isNitroFlow,
                personalizedFilterId = perzFilterId,
                personalizedType = perzType,
                eligibleNudges = eligibleNudges,
                isRtc = isRtc,
                isLmbFlow = isLmbFlow,
                tuplePos = tuplePos,
                isNewBusOperator = isNewBusOperator,
            )

            // journeyDate formats the store's journey date as yyyy-MM-dd. gftFlowSession becomes
            // null when the store value is empty. bundle falls back to a new empty Bundle when the
            // Intent has no extras. isSpecialCampaign and uuidAtSrp come from
            // BookingDataStore.getInstance() rather than the bookingDataStore argument.
            val input = SeatSelectInput(
                selectedBus = selectedBusObject,
                journeyDate = DateTimeUtils.getDate(doj, "yyyy-MM-dd"),
                rescheduleData = if (intent.hasExtra("RESCHEDULEDATA"))
                    intent.getParcelableExtra<CancellationReschedulableData>(
                        "RESCHEDULEDATA"
                    ) else null,
                isExactMatch = intent.getBooleanExtra("is_exact_match", false),
                isFromWft = intent.getBooleanExtra("isFromWFT", false),
                isGftRetryBooking = intent.getBooleanExtra("is_gft_retry_booking", false),
                rebookResponse =
                if (intent.hasExtra("gft_retry_booking_data")) {
                    intent.getParcelableExtra<RebookResponse>("gft_retry_booking_data")
                } else null,
                inputParams =
                if (intent.hasExtra("inputParams")) {
                    intent.getParcelableExtra<RebookBottomSheetDialog.InputParams>("inputParams")
                } else null,
                genderFailure =
                when {
                    // Example: GenderFailError=true with allowed_forced_seats "A1,B2" gives
                    // RESTRICT to [A1, B2]. GenderFailError=false leaves allowedForcedSeats null,
                    // which gives FREE to an empty list. No GenderFailError extra gives null.
                    genderFailError == null
                    -> null
                    allowedForcedSeats.isNullOrEmpty()
                    -> SeatSelectInput.GenderFailureType.FREE to allowedForcedSeats.orEmpty()
                    else -> SeatSelectInput.GenderFailureType.RESTRICT to allowedForcedSeats
                },
                blockFemaleDoubleSeat =
                intent.getBooleanExtra(
                    "blockFemaleDoubleSeat",
                    false
                ),
                gftFlowSession = bookingDataStore.isGftFlowSession.takeIf { it.isNotEmpty() },
                errorMessage =
                if (intent.hasExtra("ERROR_MSG")) {
                    intent.getStringExtra("ERROR_MSG")
                } else null,
                boardingPointId =
                selectedBoardingPoint?.boardingPointId,
                droppingPointId =
                selectedDroppingPoint?.boardingPointId,
                quota = quota,
                isFromDynamicDeeplink =
                intentExtras != null &&
                        intent.hasExtra("is_from_dynamic_deeplink"),
                bundle = intentExtras ?: Bundle(),
                isSpecialCampaign = BookingDataStore.getInstance().isSpecialCampaign,
                uuidAtSrp = BookingDataStore.getInstance().uuidAtSrp,
                isBpDpRequired = isBoardingPointRequired,
            )
            // busData is returned alongside the input so callers get the bus actually resolved,
            // including one taken from the Intent.
            Pair(input, busData)
        }
    }

    /**
     * bpId and dpId come from selectedBus, so they include the store fallbacks applied in extract.
     * specialQuota is sent only for senior-citizen quota, and isShortRoute is fixed to false. City
     * ids and the single-lady flag are read from the BookingDataStore singleton at call time, not
     * from the input.
     */
    fun getSeatDataRequest(seatSelectInput: SeatSelectInput, preferredCurrency: String): SeatDataRequest {
        return SeatDataRequest(
            routeId = seatSelectInput.selectedBus.routeId,
            operatorId = seatSelectInput.selectedBus.operatorId,
            bpId = seatSelectInput.selectedBus.boardingPointId,
            dpId = seatSelectInput.selectedBus.droppingPointId,
            preferredCurrency = preferredCurrency,
            bookingType = seatSelectInput.bookingType,
            specialQuota = if (seatSelectInput.quota == SeatSelectInput.QuotaType.SENIOR_CITIZEN) "SENIOR_CITIZEN"
                else null,
            isShortRoute = false,
            fromCityId = BookingDataStore.getInstance().sourceCity.cityId.toInt(),
            toCityId = BookingDataStore.getInstance().destCity.cityId.toInt(),
            dateOfJourney = seatSelectInput.journeyDate,
            isExactMatch = seatSelectInput.isExactMatch,
            isRedDealApplicable = seatSelectInput.selectedBus.isRedDealsAvailable,
            isSingleLady = BookingDataStore.getInstance().isUserOptedForSingleLady
        )
    }

    /**
     * The function returns true at the first banner whose id is 1. A null or empty banner list, or
     * a list with no such banner, returns false.
     */
    fun isRefundGuaranteeAvailable(legacyBusDetails: BusDetails):Boolean {
        legacyBusDetails.banners?.let { if (it.isNotEmpty()) {
            for (i in 0 until it.size) {
                if (it[i].id == 1){
                    return true
                }
            }
        }}
        return false
    }
}
