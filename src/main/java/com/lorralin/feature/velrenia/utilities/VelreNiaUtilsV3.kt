/*
 * Turns ticket data into what a trip screen shows: millisecond journey times, a journey status,
 * phone number candidates, coordinate pairs, time and price strings, and a copy of the ticket in
 * the older JourneyFeatureData shape. getJourneyStatus builds on getJourneyTimestamps, and with no
 * tracking response (or basic tracking) it decides from the clock alone. With personalised
 * tracking the response's status code and boarding status decide first, and the ticket times are
 * only a last resort. The object keeps no state between calls; each date-handling function builds
 * its own SimpleDateFormat, so no formatter instance is shared across calls or threads.
 */
package com.lorralin.feature.velrenia.utilities

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager

import androidx.compose.runtime.internal.StabilityInferred

import com.moengage.core.internal.utils.CoreUtils
import com.lorralin.core.entities.velrenia.ItemRule
import com.lorralin.core.entities.velrenia.TicketDetailPoko
import com.lorralin.core.entities.common.PackageInfo
import com.lorralin.core.entities.common.mytrips.BPDetails
import com.lorralin.core.entities.common.mytrips.CustomerPriceBreakUp
import com.lorralin.core.entities.common.mytrips.DPDetails
import com.lorralin.core.entities.common.mytrips.DriverCard
import com.lorralin.core.entities.common.mytrips.JourneyFeatureData
import com.lorralin.core.entities.common.mytrips.PassengerDetail
import com.lorralin.core.entities.common.mytrips.TicketFare
import com.lorralin.core.entities.livetracking.VehicleLocationUpdateResponse
import com.lorralin.core.entities.orderdetails.Data
import com.lorralin.core.entities.orderdetails.Detail
import com.lorralin.core.entities.orderdetails.Exclusion
import com.lorralin.core.entities.orderdetails.Inclusion
import com.lorralin.core.entities.orderdetails.ItineraryData
import com.lorralin.core.entities.srp.searchV3.TripRoute
import com.lorralin.core.utils.DateUtils
import com.lorralin.core.utils.R
import com.lorralin.core.utils.SharedPreferenceDataStore
import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import com.lorralin.feature.velrenia.entities.states.VelreNiaScreenState

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

@StabilityInferred(parameters = 0)
object VelreNiaUtilsV3 {

    // Returns (now, boarding time, dropping time) in millis; an unparsable dropping time falls back to boarding + 8h.
    fun getJourneyTimestamps(ticketPoko: TicketDetailPoko): Triple<Long, Long, Long> {


        // All three calendars start at the current time, so a boarding time that fails to parse
        // stays at "now" instead of zero.
        val tCal = Calendar.getInstance()
        val bPTimeCal = Calendar.getInstance()
        val dPTimeCal = Calendar.getInstance()

        val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm", Locale.ENGLISH)
        // A null date-time becomes an empty string, which parse rejects with ParseException; the
        // catch then leaves the calendar unchanged. The "?: 0L" only applies if parse returns null
        // without throwing.
        try {
            bPTimeCal.timeInMillis =
                format.parse(ticketPoko.bPDetails.dateTimeValue ?: "")?.time ?: 0L
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        try {
            dPTimeCal.timeInMillis =
                format.parse(ticketPoko.dPDetails.dateTimeValue ?: "")?.time ?: 0L
        } catch (e: ParseException) {
            e.printStackTrace()
            // In this branch the dropping time is the boarding time moved forward 8 hours; the
            // boarding calendar itself is left as parsed.
            dPTimeCal.timeInMillis = bPTimeCal.timeInMillis
            dPTimeCal.add(Calendar.HOUR, 8)
        }

        return Triple(tCal.timeInMillis, bPTimeCal.timeInMillis, dPTimeCal.timeInMillis)
    }

    /**
     * Splits a free-text contact field into numbers and keeps pieces of at least 10 characters.
     * For example, "(12) 34567890,+98-76543210" loses its brackets, plus and hyphen to become "12
     * 34567890,9876543210". It is then split on the comma into pieces of length 11 and 10, and
     * both are kept.
     */
    fun cleanUpPhoneNumber(phoneNumber: String): List<String>? {
        val phoneNumberValue = phoneNumber
            .replace("[()+-]".toRegex(), "")
        // Separators are tried in priority order: comma, then slash, then a single space. Only the
        // first separator found is used, so pieces keep any other separator inside them, such as
        // the space in "12 34567890" above.
        val possibleValues = if (phoneNumberValue.contains(",") &&
            phoneNumberValue.split(",").isNotEmpty()
        ) {
            phoneNumberValue.split(",").toTypedArray()
        } else if (phoneNumberValue.contains("/") &&
            phoneNumberValue.split("/").isNotEmpty()
        ) {
            phoneNumberValue.split("/").toTypedArray()
        } else if (phoneNumberValue.split(" ").isNotEmpty()) {
            phoneNumberValue.split(" ").toTypedArray()
        } else if (phoneNumberValue.split("\\s".toRegex()).isNotEmpty()) {
            phoneNumberValue.split("\\s".toRegex()).toTypedArray()
        } else if (phoneNumberValue.chunked(10).isNotEmpty()) {
            phoneNumberValue.chunked(10).toTypedArray()
        } else if (phoneNumberValue.chunked(10).isNotEmpty()) {
            phoneNumberValue.chunked(10).toTypedArray()
        } else if (phoneNumberValue.chunked(11).isNotEmpty()) {
            phoneNumberValue.chunked(11).toTypedArray()
        } else {
            null
        }

        // Short pieces are dropped, so input with no piece of 10 or more characters gives an empty
        // list.
        return possibleValues?.filter { it.length >= 10 }
    }

    /**
     * Returns a typed copy only when the value is a List whose every element is a String. An empty
     * list gives an empty list, because all() is true for no elements. Null, non-lists and lists
     * holding any non-String element give null.
     */
    fun convertAnyToList(any: Any?): List<String>? {
        return if (any != null && any is List<*> && any.all { it is String }) {
            any.map { it as String }
        } else null
    }

    /**
     * Splits a minute count into whole hours and leftover minutes, for example 135 gives 2 and 15.
     * With an app context, the result comes from localized resources. Without one, the fallback
     * builds "2h 15m", "2h" for 120, and "45m" for 45.
     */
    fun formatMinutesToHoursAndMinutes(minutes: Int): String {
        val hours = minutes / 60
        val remainingMinutes = minutes % 60
        return AppCommunicatorHelper.coreCommunicatorInstance?.getAppContext()?.let {
            when {
                hours > 0 && remainingMinutes > 0 -> {
                    it.getString(R.string.hr_mins, hours, remainingMinutes)
                }

                // Reached only when hours is positive and the remainder is zero, such as 120
                // minutes; the single-argument hour string is used.
                hours > 0 -> {
                    it.getString(R.string.hour, hours)
                }

                else -> {
                    it.getString(R.string.hr_mins, hours, remainingMinutes)
                }
            }
        } ?: if (hours > 0 && remainingMinutes > 0) {
            "${hours}h ${remainingMinutes}m"
        } else if (hours > 0) {
            "${hours}h"
        } else {
            "${remainingMinutes}m"
        }
    }

    @SuppressLint("SimpleDateFormat")
    fun getDate(dateTime: String?): Date {
        // Parses the same "yyyy-MM-dd'T'HH:mm" layout as getJourneyTimestamps, with the default
        // locale. On a ParseException it returns the current date rather than failing.
        val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm")
        return try {
            format.parse(dateTime)
        } catch (e: ParseException) {
            Date()
        }
    }


    /**
     * Chooses the status in this order: cancelled, then tracking-based, then time-based. A ticket
     * counts as cancelled when the current state is CANCELLED or ticketStatus is exactly
     * "Cancelled" (case-sensitive); that check wins over everything else.
     */
    fun getJourneyStatus(
        currentJourneyStatus: VelreNiaScreenState.JourneyStatus?,
        ticket: TicketDetailPoko,
        response: VehicleLocationUpdateResponse? = null,
    ): VelreNiaScreenState.JourneyStatus {
        if (currentJourneyStatus != VelreNiaScreenState.JourneyStatus.CANCELLED && ticket.ticketStatus != "Cancelled") {
            // Without live tracking, the status comes from the clock. For example, with boarding
            // at 10:00 and dropping at 18:00, it is UPCOMING until 10:30 and IN_JOURNEY from then
            // until 00:00 the next day, when the 6-hour grace after dropping ends and it turns
            // COMPLETED.
            if (response == null || response.tracking?.type == VehicleLocationUpdateResponse.Tracking.Type.BASIC) {
                val (_, bPCal, dPCal) = getJourneyTimestamps(ticket)
                if (System.currentTimeMillis() - (1000 * 60 * 30) > bPCal) {
                    return if (System.currentTimeMillis() - (1000 * 60 * 60 * 6) > dPCal) {
                        VelreNiaScreenState.JourneyStatus.COMPLETED
                    } else {
                        VelreNiaScreenState.JourneyStatus.IN_JOURNEY
                    }
                } else {
                    return VelreNiaScreenState.JourneyStatus.UPCOMING
                }
            } else if (response.tracking?.type == VehicleLocationUpdateResponse.Tracking.Type.PERSONALISED_BP || response.tracking?.type == VehicleLocationUpdateResponse.Tracking.Type.PERSONALISED_BP_DP) {
                if (response.statusCode == VehicleLocationUpdateResponse.StatusCode.NOT_STARTED || response.user?.boardingStatus == VehicleLocationUpdateResponse.User.BoardingStatus.PRE) {
                    return VelreNiaScreenState.JourneyStatus.UPCOMING
                } else if (response.statusCode != VehicleLocationUpdateResponse.StatusCode.COMPLETED && response.user?.boardingStatus == VehicleLocationUpdateResponse.User.BoardingStatus.POST) {
                    return VelreNiaScreenState.JourneyStatus.IN_JOURNEY
                } else if (response.statusCode == VehicleLocationUpdateResponse.StatusCode.COMPLETED) {
                    return VelreNiaScreenState.JourneyStatus.COMPLETED
                } else if (System.currentTimeMillis() - (1000 * 60 * 60 * 6) > getJourneyTimestamps(
                        ticket
                    ).third
                ) {
                    return VelreNiaScreenState.JourneyStatus.COMPLETED
                }
                return VelreNiaScreenState.JourneyStatus.IN_JOURNEY
            } else {
                // Any other tracking type is treated as not yet started, whatever the clock says.
                return VelreNiaScreenState.JourneyStatus.UPCOMING
            }
        } else {
            return VelreNiaScreenState.JourneyStatus.CANCELLED
        }
    }

    fun getLatLongDetails(latLang: String?): Pair<Double, Double>? {
        val coordinates = latLang?.split(",")
        return if (coordinates?.size == 2) {
            val lat = if (coordinates[0].isNotEmpty()) coordinates[0].toDouble() else null
            val long = if (coordinates[1].isNotEmpty()) coordinates[1].toDouble() else null
            if (lat != null && long != null) {
                Pair(lat, long)
            } else {
                null
            }
        } else {
            null
        }
    }

    /**
     * Copies a ticket field by field into a new JourneyFeatureData. Nested objects (boarding,
     * dropping, driver card, itinerary) are created only when the target's default is null, and
     * are then filled from the ticket.
     */
    fun getLegacyJourneyFeatureData(ticketDetail: TicketDetailPoko): JourneyFeatureData {
        val passenger: MutableList<PassengerDetail> = ArrayList()
        for (detailV2 in ticketDetail.passengerDetails) {
            val detail = PassengerDetail()
            detail.name = detailV2.name
            // A missing age becomes 0, and the PNR is always stored as its string form.
            detail.age = detailV2.age?.toInt() ?: 0
            detail.gender = detailV2.gender
            detail.title = detailV2.title
            detail.seatNumber = detailV2.seatNumber
            detail.pnr = detailV2.pnr.toString()
            detail.qrCodeUrl = detailV2.qrCodeUrl
            passenger.add(detail)
        }
        val ticketFare = TicketFare().also {
            it.currencyType = ticketDetail.ticketFare.currencyType
            it.amount = ticketDetail.ticketFare.amount
        }

        val priceBreakUpList = ticketDetail.customerPriceBreakUp?.map {
            val priceBreakUp = CustomerPriceBreakUp()
            priceBreakUp.value = it.value.toDouble()
            priceBreakUp.componentName = it.componentName
            priceBreakUp.refundableValue = it.refundableValue.toDouble()
            priceBreakUp
        }

        val ticketDetailData = JourneyFeatureData()
        ticketDetailData.apply {
            boContact = ticketDetail.boContact
            ticketNo = ticketDetail.ticketNo
            pnrNo = ticketDetail.pnrNo
            orderId = ticketDetail.orderId
            orderUuid = ticketDetail.orderUuid
            name = ticketDetail.name
            // The cast holds because passenger was created as an ArrayList above.
            passengerDetails = passenger as ArrayList<PassengerDetail>
            emailId = ticketDetail.emailId
            mobileNo = ticketDetail.mobileNo
            source = ticketDetail.source
            destination = ticketDetail.destination
            journeyDate = ticketDetail.journeyDate
            travelsName = ticketDetail.travelsName
            busType = ticketDetail.busType
            noofSeats = ticketDetail.noofSeats
            seatNos = ticketDetail.seatNos
            setTicketFare(ticketFare)
            reportingTime = ticketDetail.reportingTime
            discount = ticketDetail.discount.toDouble()
            totalAmountPaid = ticketDetail.totalAmountPaid.toDouble()
            isRescheduled = ticketDetail.isRescheduled
            ybServiceId = ticketDetail.yBServiceId
            serviceId = ticketDetail.serviceId
            customerPriceBreakUp = priceBreakUpList as ArrayList<CustomerPriceBreakUp>?
            if (bpDetails == null) {
                bpDetails = BPDetails()
            }
            bpDetails.address = ticketDetail.bPDetails.address
            bpDetails.dateTimeValue = ticketDetail.bPDetails.dateTimeValue
            bpDetails.contactNo = ticketDetail.bPDetails.contactNo
            bpDetails.id = ticketDetail.bPDetails.id
            bpDetails.landmark = ticketDetail.bPDetails.landmark
            bpDetails.latlang = ticketDetail.bPDetails.latLang
            bpDetails.location = ticketDetail.bPDetails.location
            bpDetails.time = ticketDetail.bPDetails.time
            bpDetails.timeIn24HrFormat = ticketDetail.bPDetails.timeIn24HrFormat
            bpDetails.reportingTime = ticketDetail.bPDetails.reportingTime
            if (dpDetails == null) {
                dpDetails = DPDetails()
            }
            dpDetails.address = ticketDetail.dPDetails.address
            dpDetails.dateTimeValue = ticketDetail.dPDetails.dateTimeValue
            dpDetails.contactNo = ticketDetail.dPDetails.contactNo
            // The dropping point id is stored as a string built from the source id.
            dpDetails.id = ticketDetail.dPDetails.id.toString() + ""
            dpDetails.landmark = ticketDetail.dPDetails.landmark
            dpDetails.setLatLong(ticketDetail.dPDetails.latLang)
            dpDetails.location = ticketDetail.dPDetails.location
            dpDetails.time = ticketDetail.dPDetails.time
            dpDetails.timeIn24HrFormat = ticketDetail.dPDetails.timeIn24HrFormat
            dpDetails.reportingTime = ticketDetail.dPDetails.reportingTime
            setFirstBoardingTime(ticketDetail.firstBoardingTime)
            ticketStatus = ticketDetail.ticketStatus
            cancellationPolicy = ticketDetail.cancellationPolicy
            routeId = ticketDetail.routeId
            operatorId = ticketDetail.operatorId
            setIsMTicket(ticketDetail.isMTicket)
            tripId = ticketDetail.tripId
            setInventoryType(ticketDetail.inventoryType)
            setIsCancellablePostJourney(ticketDetail.isCancellablePostJourney)
            setIsGPSEnabled(ticketDetail.isGPSEnabled)
            ybOperatorId = ticketDetail.yBOperatorId
            travelDuration = ticketDetail.travelDuration
            adviceTips = ticketDetail.adviceTips
            weather = ticketDetail.weather
            gemTips = ticketDetail.gemTips
            ticketNotes = ArrayList<String>().also { it.addAll(ticketDetail.notes.orEmpty()) }
            if (driverCard == null) {
                driverCard = DriverCard()
            }
            driverCard.driverNumber = ticketDetail.driverDetails?.driverNumber
            driverCard.vehicleNo = ticketDetail.driverDetails?.vehicleNumber
            isMimenabled = ticketDetail.isMimenabled
            sourceId = ticketDetail.sourceId
            country = ticketDetail.country
            destinationId = ticketDetail.destinationId
            isReschedulable = ticketDetail.isReschedulable
            vehicleNo = ticketDetail.vehicleNo
            isShortRouteFlow = ticketDetail.isShortRouteFlow
            orderItemUUID = ticketDetail.uuid
            // When the target already has a PackageInfo, the ticket's package values are copied
            // with 0 as the default for missing numbers. When it has none, a fresh PackageInfo is
            // set and no ticket values are copied into it.
            if (packageInfo != null) {
                packageInfo!!.name = ticketDetail.packageInfo?.name
                packageInfo!!.day = ticketDetail.packageInfo?.day ?: 0
                packageInfo!!.id = ticketDetail.packageInfo?.id ?: 0
                packageInfo!!.night = ticketDetail.packageInfo?.night ?: 0
            } else {
                packageInfo = PackageInfo()
            }
            addons = ticketDetail.addons
            addonIds = ticketDetail.addonIds
            if (itineraryData == null) {
                itineraryData = ItineraryData()
            }
            itineraryData!!.durationNights = ticketDetail.itineraryData?.durationNights ?: 0
            itineraryData!!.termsAndCondition = ticketDetail.itineraryData?.termsAndCondition
            itineraryData!!.dressCode = ticketDetail.itineraryData?.dressCode
            itineraryData!!.boName = ticketDetail.itineraryData?.boName
            itineraryData!!.durationDays = ticketDetail.itineraryData?.durationDays ?: 0
            // Itinerary inclusions, exclusions, routes and details are appended to whatever lists
            // the target already holds. A missing source list adds nothing but still leaves an
            // empty list in place.
            if (itineraryData!!.inclusions == null) {
                itineraryData!!.inclusions = ArrayList()
            }
            ticketDetail.itineraryData?.inclusions?.let {
                // Null entries in the source inclusions are skipped; exclusions below are handled
                // the same way, with a null list treated as empty.
                for (inclusion: TicketDetailPoko.Inclusion in it.filterNotNull()) {
                    val inclusion1 = Inclusion()
                    inclusion1.key = inclusion.key
                    inclusion1.value = inclusion.value
                    itineraryData!!.inclusions.add(inclusion1)
                }
            }
            if (itineraryData!!.exclusions == null) {
                itineraryData!!.exclusions = ArrayList()
            }
            ticketDetail.itineraryData?.exclusions.let {
                for (inclusion: TicketDetailPoko.Exclusion in it.orEmpty().filterNotNull()) {
                    val inclusion1 = Exclusion()
                    inclusion1.key = inclusion.key
                    inclusion1.value = inclusion.value
                    itineraryData!!.exclusions.add(inclusion1)
                }
            }
            if (itineraryData!!.tripRoute == null) {
                itineraryData!!.tripRoute = ArrayList()
            }
            ticketDetail.itineraryData?.tripRoute?.let {
                for (tripRoute: TicketDetailPoko.TripRoute in it) {
                    val trip = TripRoute()
                    trip.city = tripRoute.city
                    trip.date = tripRoute.date
                    itineraryData!!.tripRoute.add(trip)
                }
            }

            if (itineraryData!!.details == null) {
                itineraryData!!.details = ArrayList()
            }
            // Details are a list of groups. Each source group becomes its own inner list of Detail
            // objects, so the group structure is kept in the copy.
            ticketDetail.itineraryData?.details?.let {
                for (detailsV2: List<TicketDetailPoko.Detail> in it) {
                    val details: MutableList<Detail> = ArrayList()
                    for (detailV2: TicketDetailPoko.Detail in detailsV2) {
                        val data = Data()
                        data.activityType = detailV2.data?.activityType
                        data.activityInclPackage = detailV2.data?.activityInclPackage
                        data.boName = detailV2.data?.boName
                        data.busType = detailV2.data?.busType
                        data.hotelName = detailV2.data?.hotelName
                        data.mealDesc = detailV2.data?.mealDesc
                        data.mealServeType = detailV2.data?.mealServeType
                        data.mealType = detailV2.data?.mealType
                        data.roomType = detailV2.data?.roomType
                        data.travelType = detailV2.data?.travelType
                        val detail = Detail()
                        detail.data = data
                        detail.tag = detailV2.tag
                        detail.description = detailV2.description
                        detail.time = detailV2.time
                        detail.title = detailV2.title
                        details.add(detail)
                    }
                    itineraryData!!.details.add(details)
                }
            }
        }
        return ticketDetailData
    }

    /**
     * Formats the parsed time as a 12-hour "hh:mm" with no AM/PM marker, so 18:05 becomes "06:05".
     * It returns null when DateUtils gives no calendar and an empty string when any exception is
     * thrown.
     */
    fun getTime(bpDpTime: String?): String? {
        return try {
            val cal = DateUtils.getCalendar(bpDpTime)
            val format = SimpleDateFormat("hh:mm", Locale.ENGLISH)
            if (cal != null) {
                cal.time?.let {
                    format.format(it)
                }
            } else {
                null
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * Reports only whether the system has a default active network; it does not check that
     * network's capabilities or internet reachability.
     */
    fun isActiveNetworkThere(context: Context): Boolean {
        val connectivityManager = CoreUtils.getSystemService(
            context,
            Context.CONNECTIVITY_SERVICE
        ) as ConnectivityManager
        return connectivityManager.activeNetwork != null
    }

    /**
     * Takes the first rule whose id is 5, 6 or 26 and reads its "isCallBPDPEnabled" flag. No
     * matching rule, no data map or no such key all mean enabled. A stored value that is not a
     * Boolean makes the cast throw.
     */
    fun isCallBPDPButtonEnabled(itemsRules: List<ItemRule>?): Boolean {
        val itemRule = itemsRules?.firstOrNull { it.id == 5 || it.id == 6 || it.id == 26 }
        return (itemRule?.data?.get("isCallBPDPEnabled") ?: true) as Boolean
    }
    /**
     * Shows two decimals only when there is a positive fractional part. For example, 12.5 gives
     * "12.50" and 12.0 gives "12". The decimal form uses the default locale's separator.
     */
    fun priceWithDecimal(amount: Float?): String {
        val remainder = (amount ?: 0f) - (amount?.toInt() ?: 0)
        return if (remainder > 0) {
            "%.2f".format(*(arrayOf(amount)))
        } else {
            amount?.toInt().toString()
        }
    }
    enum class VelreNiaCardID(val id: Int) {
        BANNER_CARD_ID(78),
        CROSS_SELL_CARD_ID(87)
    }

     fun setRtoScratchDataToSharedPref() {
         SharedPreferenceDataStore.getPassengerDetailsV2()
    }

}
