/*
 * Turns a TicketDetailPoko into the pieces other flows need: journey date parts, source and
 * destination CityData, passenger entries with their pax map, and a BusData built from fares and
 * times. It also builds an addon status summary, a journey status from the boarding and dropping
 * times, and the minutes left before boarding. Ticket timestamps are read with the pattern
 * yyyy-MM-dd'T'HH:mm in the English locale, and the current time comes from Calendar.getInstance.
 */
package com.lorralin.feature.velrenia.helpers

import android.util.Log
import com.lorralin.core.base.flywheel.ResourceRepository
import com.lorralin.core.entities.velrenia.AddonOrderDetailResponse
import com.lorralin.core.entities.velrenia.TicketDetailPoko
import com.lorralin.core.entities.common.BusData
import com.lorralin.core.entities.common.CityData
import com.lorralin.core.entities.payment.reqres.BusCreteOrderRequest
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.DateUtils
import com.lorralin.core.utils.data.DateOfJourneyData
import com.lorralin.feature.velrenia.ErrorReporter
import com.lorralin.feature.velrenia.R
import com.lorralin.feature.velrenia.entities.states.VelreNiaItemUIState
import com.lorralin.feature.velrenia.entities.states.VelreNiaScreenState
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit

object VelreNiaViewModelHelper {

    /**
     * Splits the parsed journeyDate with Calendar, so MONTH is zero-based (January is 0) and
     * DAY_OF_WEEK counts Sunday as 1; a journeyDate that does not match the pattern throws
     * ParseException.
     */
    @JvmStatic
    @Throws(ParseException::class)
    fun getDateOfJourneyData(ticketData: TicketDetailPoko): DateOfJourneyData {
        val calendar = Calendar.getInstance()
        calendar.time = SimpleDateFormat(
            "yyyy-MM-dd'T'HH:mm", Locale.ENGLISH
        ).parse(ticketData.journeyDate)
        return DateOfJourneyData(
            calendar.get(Calendar.DATE),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.DAY_OF_WEEK)
        )
    }

    /**
     * Builds the destination from the dropping point: its id widened to Long, location as the
     * parent name, address as the name and latLang as geoLoc. getSourceCityData does the same from
     * the boarding point.
     */
    @JvmStatic
    fun getDestCityData(ticketData: TicketDetailPoko): CityData {
        val cityData = CityData()
        cityData.cityId = ticketData.dPDetails.id.toLong()
        cityData.parentLocationName = ticketData.dPDetails.location
        cityData.name = ticketData.dPDetails.address
        cityData.geoLoc = ticketData.dPDetails.latLang
        return cityData
    }

    /**
     * Creates one entry per passengerDetails element and marks only index 0 as primary. Each entry
     * gets a fresh map from getPaxList, which reads only the booking customer and the first
     * passenger, so all entries carry equal maps. Each element is cast to PassengerDetailPoko, and
     * any other subtype throws ClassCastException.
     */
    @JvmStatic
    fun getPassengers(ticketData: TicketDetailPoko): java.util.ArrayList<BusCreteOrderRequest.Passenger> {
        val passengers = java.util.ArrayList<BusCreteOrderRequest.Passenger>()
        for (i in 0 until ticketData.passengerDetails.size) {
            val passenger = BusCreteOrderRequest.Passenger()
            passenger.setIsPrimaryPassenger(i == 0)
            passenger.setPaxList(
                getPaxList(ticketData)
            )
            passenger.seatNumber =
                (ticketData.passengerDetails[i] as TicketDetailPoko.PassengerDetailPoko).seatNumber
            passengers.add(passenger)
        }
        return passengers
    }

    /**
     * Arrival comes from the dropping point and departure from the boarding point, each passed to
     * DateUtils.formatDate with both date formats; the numeric ids are narrowed with toInt.
     */
    @JvmStatic
    fun getSelectedBusData(ticketData: TicketDetailPoko): BusData {
        val data = BusData()
        data.busTravel = ticketData.busType
        data.cancellationPolicy = ticketData.cancellationPolicy
        data.cur = ticketData.ticketFare.currencyType
        val arrivalTimeStr = ticketData.dPDetails.dateTimeValue
        val departuretimeStr = ticketData.bPDetails.dateTimeValue
        val dateInFormat24hrs = SimpleDateFormat("yyyy-MM-dd'T'HH:mm", Locale.ENGLISH)
        val dateSrcFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
        val arrivalTime = DateUtils.formatDate(
            arrivalTimeStr, dateInFormat24hrs, dateSrcFormat
        )
        val departureTime = DateUtils.formatDate(
            departuretimeStr, dateInFormat24hrs, dateSrcFormat
        )
        data.arrivalTime = arrivalTime
        data.departureTime = departureTime
        data.dst = ticketData.destination
        data.destinationId = ticketData.destinationId.toInt()
        val fareList = java.util.ArrayList<Double>()
        // Collects every BASIC_FARE component across all passengers, in passenger order; a
        // passenger with a null breakup adds nothing. For example, two passengers with one basic
        // fare each give a two-item list.
        ticketData.passengerDetails.forEach { p ->
            p.customerPriceBreakUp?.forEach { c ->
                if (c.componentName == "BASIC_FARE") fareList.add(c.value.toDouble())
            }
        }
        data.fareList = fareList
        data.firstBpTime = ticketData.firstBoardingTime
        data.operatorId = ticketData.operatorId.toInt()
        data.routeId = ticketData.routeId.toInt()
        data.serviceId = ticketData.serviceId
        data.travelsName = ticketData.travelsName
        data.src = ticketData.source
        data.sourceId = ticketData.sourceId.toInt()
        return data
    }

    @JvmStatic
    fun getSourceCityData(ticketData: TicketDetailPoko): CityData {
        val cityData = CityData()
        cityData.cityId = ticketData.bPDetails.id.toLong()
        cityData.parentLocationName = ticketData.bPDetails.location
        cityData.name = ticketData.bPDetails.address
        cityData.geoLoc = ticketData.bPDetails.latLang
        return cityData
    }

    /**
     * Counts CONFIRMED and CANCELLATION_SUCCESSFUL addons and ignores other statuses; it returns
     * null for a null list or when both counts are zero. With 2 confirmed and 1 cancelled, the
     * text is the booked label, " : 2, 1" and the cancelled label. With cancellations only, it is
     * the additional-services label, the count, a space and the cancelled label.
     */
    fun getAddonsText(
        addonOrderDetailRespons: List<AddonOrderDetailResponse>?,
        resourceRepository: ResourceRepository
    ): String? {
        var text: String? = null
        if (addonOrderDetailRespons != null) {
            var confirmedAddonCount = 0
            var cancelledAddonCount = 0
            for (addonOrderDetailResponse in addonOrderDetailRespons) {
                if (addonOrderDetailResponse.status == "CONFIRMED") {
                    confirmedAddonCount++
                } else if (addonOrderDetailResponse.status == "CANCELLATION_SUCCESSFUL") {
                    cancelledAddonCount++
                }
            }
            if (confirmedAddonCount > 0 && cancelledAddonCount > 0) {
                text =
                    resourceRepository.getString(R.string.additional_service_booked) + " : " + confirmedAddonCount + ", " + cancelledAddonCount + resourceRepository.getString(
                        R.string.cancelled_addon
                    )
            } else if (confirmedAddonCount > 0) {
                text =
                    resourceRepository.getString(R.string.additional_service_booked) + " : " + confirmedAddonCount
            } else if (cancelledAddonCount > 0) {
                text =
                    resourceRepository.getString(R.string.additional_services_) + cancelledAddonCount + " " + resourceRepository.getString(
                        R.string.cancelled_addon
                    )
            }
        }
        return text
    }

    /**
     * Returns the first item in the set that is an I, or null when the set is null or holds none;
     * with several matches, the set's iteration order decides which one is returned.
     */
    inline fun <reified I : VelreNiaItemUIState?> getVelreNiaItemState(items: Set<VelreNiaItemUIState>?): I? {
        return items?.find {
            it is I
        } as I
    }


    /**
     * Returns CANCELLED when the incoming status is CANCELLED or ticketStatus is "Cancelled".
     * Otherwise it compares now with the boarding and dropping times: before boarding gives
     * UPCOMING, and between boarding and dropping gives IN_JOURNEY. At or after dropping, it logs
     * and keeps the incoming status, or UPCOMING when that was null.
     */
    @Deprecated(message = "Replaced by ProcessLiveTracking.getJourneyStatus")
    fun getJourneyStatus(
        ticket: TicketDetailPoko, currentJourneyStatus: VelreNiaScreenState.JourneyStatus?
    ): VelreNiaScreenState.JourneyStatus {
        if (currentJourneyStatus == VelreNiaScreenState.JourneyStatus.CANCELLED || ticket.ticketStatus == "Cancelled") {
            return VelreNiaScreenState.JourneyStatus.CANCELLED
        } else {
            var journeyStatus = currentJourneyStatus
            val dateToday = Calendar.getInstance()
            val bpDateTime = Calendar.getInstance()
            val dpDateTime = Calendar.getInstance()
            val srcFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm", Locale.ENGLISH)

            // A null or unparsable boarding time is logged and leaves bpDateTime at the instant it
            // was created, just after dateToday.
            try {
                bpDateTime.timeInMillis =
                    srcFormat.parse(ticket.bPDetails.dateTimeValue ?: "").time
            } catch (e: Exception) {
                ErrorReporter.logException(
                    e, arrayOf(ticket)
                )
            }

            // A missing or unparsable dropping time falls back to the boarding time plus 8 hours,
            // so a known departure still gets an in-journey window.
            try {
                dpDateTime.timeInMillis =
                    srcFormat.parse(ticket.dPDetails.dateTimeValue ?: "").time
            } catch (e: Exception) {
                ErrorReporter.logException(e)
                dpDateTime.timeInMillis = bpDateTime.timeInMillis
                Log.e(
                    "VelreNiaViewModelHelper", "Using backup dp time"
                )
                dpDateTime.add(Calendar.HOUR, 8)
                Log.e(
                    "VelreNiaViewModelHelper",
                    "End-DateTime = ${
                        DateFormat.getDateTimeInstance().format(
                            dpDateTime.time
                        )
                    }"
                )
            }

            val currentTime = dateToday.timeInMillis
            val bpTime = bpDateTime.timeInMillis
            val dpTime = dpDateTime.timeInMillis

            if (journeyStatus == null) {
                journeyStatus = VelreNiaScreenState.JourneyStatus.UPCOMING
            }

            if (bpTime > currentTime) {
                journeyStatus = VelreNiaScreenState.JourneyStatus.UPCOMING
            } else if (bpTime + 1 <= currentTime && currentTime < dpTime) {
                journeyStatus = VelreNiaScreenState.JourneyStatus.IN_JOURNEY
            } else {
                Log.e(
                    "VelreNiaViewModelHelper", "Unknown state 5"
                )
                ErrorReporter.logException(
                    Exception("Unknown state 5")
                )
            }

            return journeyStatus
        }
    }

    /**
     * Fills the map from the booking customer's email, mobile number and name, plus the user's ISD
     * code prefixed with "+"; a null customer or field is stored as the string "null" through
     * toString. The first passenger's gender goes under one key when genderAcronym is "M" and
     * under the other for any other value, null included.
     */
    fun getPaxList(ticketData: TicketDetailPoko): java.util.HashMap<String, String> {
        val paxList = java.util.HashMap<String, String>()
        paxList["5"] =
            ticketData.bookingCustomerDetails?.email.toString()
        paxList["6"] =
            ticketData.bookingCustomerDetails?.mobileNo.toString()
        paxList["4"] =
            ticketData.bookingCustomerDetails?.name.toString()
        paxList["1000"] = "+" + AppUtils.getUserCountryISDCode()
        if (ticketData.passengerDetails.isNotEmpty()) {
            val firstPassenger =
                ticketData.passengerDetails[0] as TicketDetailPoko.PassengerDetailPoko
            if (firstPassenger.genderAcronym == "M") {
                paxList["22"] = firstPassenger.gender ?: ""
            } else {
                paxList["23"] = firstPassenger.gender ?: ""
            }
        }
        return paxList
    }

    /**
     * Returns whole minutes from now until boarding, truncated toward zero: a start 90.5 minutes
     * ahead gives 90, and one 30 minutes past gives -30. A null or unparsable boarding time falls
     * back to a Calendar created after now, giving 0.
     */
    fun getTimeLeftForTripToStartInMinutes(ticketDetailPoko: TicketDetailPoko): Long {
        val now = Calendar.getInstance()
        val startTime = try {
            ticketDetailPoko.bPDetails.dateTimeValue?.let {
                Calendar.getInstance().apply {
                    this.timeInMillis =
                        SimpleDateFormat(
                            "yyyy-MM-dd'T'HH:mm", Locale.ENGLISH
                        ).parse(it).time
                }
            }
        } catch (e: ParseException) {
            ErrorReporter.logException(e)
            null
        } ?: Calendar.getInstance()
        return TimeUnit.MILLISECONDS.toMinutes(startTime.timeInMillis - now.timeInMillis)
    }

}
