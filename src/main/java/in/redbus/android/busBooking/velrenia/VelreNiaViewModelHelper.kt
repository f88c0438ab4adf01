/*
 * Turns one fetched ticket (TicketDetailPoko) into the models other flows expect: bus data,
 * passengers, seats, cities, boarding and dropping points, and an addon listing request. It also
 * builds addon detail sections, selection totals and label text, reads the launching Intent's
 * extras, and works out journey timing. The object holds no state of its own; it reads only
 * MemCache feature config and the caller's maps. getPassengers calls getPaxList once per
 * passenger, and getAddonListingRequest formats stop times through replaceColonWithDot.
 * getSelectedAddons and getSelectedInsurance update the same caller-owned breakup map, so a
 * running total stays current whichever one runs last.
 */
package `in`.redbus.android.busBooking.velrenia

import android.content.Intent
import android.text.TextUtils
import android.util.Log
import com.lorralin.core.entities.velrenia.AddonOrderDetailResponse
import com.lorralin.core.entities.velrenia.TicketDetailPoko
import com.lorralin.core.entities.common.BoardingPointData
import com.lorralin.core.entities.common.CityData
import com.lorralin.core.entities.common.custinfo.AddOnsData
import com.lorralin.core.entities.common.custinfo.AddonListingRequest
import com.lorralin.core.entities.seat.SeatData
import com.lorralin.core.utils.L
import com.lorralin.core.utils.data.DateOfJourneyData
import com.lorralin.core.utils.data.MemCache
import `in`.redbus.android.App
import `in`.redbus.android.R
import `in`.redbus.android.base.ResourceRepository
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaIntentData
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaItemState
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaScreenState
import `in`.redbus.android.busBooking.custInfo.model.AddonInfo
import `in`.redbus.android.common.ErrorReporter
import `in`.redbus.android.data.objects.search.BusData
import `in`.redbus.android.payment.KibanaLogger
import `in`.redbus.android.payment.bus.booking.createOrder.BusCreteOrderRequest
import `in`.redbus.android.util.DateUtils
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.Locale
import java.util.concurrent.TimeUnit

object VelreNiaViewModelHelper {

    /**
     * Swaps the first colon for a dot, so "14:05" becomes "14.05". Null input, input with no colon
     * and any exception all give "0.0", so a plain "14" also yields "0.0". Only the first colon is
     * changed; "1:2:3" gives "1.2:3".
     */
    @JvmStatic
    fun replaceColonWithDot(str: String?): String {
        if (str == null) return "0.0"
        try {
            if (!TextUtils.isEmpty(str) && str.contains(":")) {
                var beforeColon = str.substring(0, str.indexOf(":"))
                val afterColon = str.substring(str.indexOf(":") + 1)
                beforeColon = "$beforeColon.$afterColon"
                return beforeColon
            }
        } catch (e: Exception) {
            return "0.0"
        }
        return "0.0"
    }

    /**
     * Copies the ticket's boarding-point fields one-to-one into a fresh BoardingPointData. The
     * location goes into bpWithCityLocationName and latLang into latLng.
     */
    @JvmStatic
    fun getBoardingPoint(bpDetails: TicketDetailPoko.BPDetailsPoko): BoardingPointData {
        return BoardingPointData().apply {
            address = bpDetails.address
            boardingPointId = bpDetails.id
            landmark = bpDetails.landmark
            latLng = bpDetails.latLang
            bpWithCityLocationName = bpDetails.location
        }
    }

    /**
     * Parses journeyDate with the "yyyy-MM-dd'T'HH:mm" pattern and takes day, month, year and
     * weekday from a Calendar. Month is Calendar's zero-based value (January is 0), and weekday
     * starts at Sunday as 1. A ParseException is not caught here and reaches the caller.
     */
    @JvmStatic
    fun getDateOfJourneyData(ticketData: TicketDetailPoko): DateOfJourneyData {
        val cal = Calendar.getInstance()
        val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm", Locale.ENGLISH)
        cal.time = sdf.parse(ticketData.journeyDate)
        return DateOfJourneyData(cal.get(Calendar.DAY_OF_MONTH), cal.get(Calendar.MONTH),cal.get(Calendar.YEAR),cal.get(Calendar.DAY_OF_WEEK))
    }

    /**
     * Builds the destination CityData from the dropping-point details. The point's id becomes
     * cityId, location becomes the parent name and the address becomes the name.
     */
    @JvmStatic
    fun getDestCityData(ticketData: TicketDetailPoko): CityData {
        return CityData().apply {
            cityId = ticketData.dPDetails.id.toLong()
            parentLocationName = ticketData.dPDetails.location
            name = ticketData.dPDetails.address
            geoLoc = ticketData.dPDetails.latLang
        }
    }

    /**
     * Same field mapping as getBoardingPoint, applied to dropping-point details, so both stops
     * share the BoardingPointData shape.
     */
    @JvmStatic
    fun getDroppingPoint(dpDetails: TicketDetailPoko.BPDetailsPoko): BoardingPointData {
        return BoardingPointData().apply {
            address = dpDetails.address
            boardingPointId = dpDetails.id
            landmark = dpDetails.landmark
            latLng = dpDetails.latLang
            bpWithCityLocationName = dpDetails.location
        }
    }

    /**
     * Makes one Passenger per passengerDetails entry, in list order; only index 0 is marked
     * primary. Every passenger gets its own pax map from getPaxList, but each map holds the same
     * booking-customer values. Only the seat number differs between passengers.
     */
    @JvmStatic
    fun getPassengers(ticketData: TicketDetailPoko): ArrayList<BusCreteOrderRequest.Passenger> {
        val passengers = ArrayList<BusCreteOrderRequest.Passenger>()
        val count = ticketData.passengerDetails.size
        for (index in 0 until count) {
            passengers.add(
                BusCreteOrderRequest.Passenger().apply {
                    setIsPrimaryPassenger(index == 0)
                    paxList = getPaxList(ticketData)
                    seatNumber = ticketData.passengerDetails[index].seatNumber
                }
            )
        }
        return passengers
    }

    /**
     * Maps ticket fields onto a BusData so later steps can reuse it as if the bus were picked from
     * search. Both stop times are passed to DateUtils.formatDate with the input pattern
     * "yyyy-MM-dd'T'HH:mm" and the output pattern "yyyy-MM-dd HH:mm:ss".
     */
    @JvmStatic
    fun getSelectedBusData(ticketData: TicketDetailPoko): BusData {
        val locale =  Locale.ENGLISH
        val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm", locale)
        val sdfIST = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", locale)

        return BusData().apply {
            busTravel = ticketData.busType
            cancellationPolicy = ticketData.cancellationPolicy
            cur = ticketData.ticketFare.currencyType
            arrivalTime = DateUtils.formatDate(ticketData.dPDetails.dateTimeValue, sdf, sdfIST)
            departureTime = DateUtils.formatDate(ticketData.bPDetails.dateTimeValue, sdf, sdfIST)
            dst = ticketData.destination
            destinationId = ticketData.destinationId.toInt()
            // Basic fare of every passenger's price breakup
            val basicFareList = mutableListOf<Double>()
            // fareList gets one entry per BASIC_FARE component, not one per passenger. Two
            // passengers with basic fares 500 and 450 give [500.0, 450.0]; a passenger whose
            // breakup is null adds nothing.
            if (ticketData.passengerDetails.isNotEmpty()) {
                ticketData.passengerDetails.forEach {
                    it.customerPriceBreakUp?.forEach { fareObj ->
                        if (fareObj.componentName == "BASIC_FARE") {
                            basicFareList.add(
                                fareObj.value.toDouble()
                            )
                        }
                    }
                }
            }
            fareList = basicFareList
            firstBpTime = ticketData.firstBoardingTime
            operatorId = ticketData.operatorId.toInt()
            routeId = ticketData.routeId.toInt()
            serviceId = ticketData.serviceId
            travelsName = ticketData.travelsName
            src = ticketData.source
            sourceId = ticketData.sourceId.toInt()
        }
    }

    /**
     * Builds the source CityData from boarding-point details, using the same mapping
     * getDestCityData uses for the dropping point.
     */
    @JvmStatic
    fun getSourceCityData(ticketData: TicketDetailPoko): CityData {
        return CityData().apply {
            cityId = ticketData.bPDetails.id.toLong()
            parentLocationName = ticketData.bPDetails.location
            name = ticketData.bPDetails.address
            geoLoc = ticketData.bPDetails.latLang
        }
    }

    /**
     * Payment timer length in milliseconds, from the feature config's minutes. A value of 10 gives
     * 600000 ms; zero or a negative value falls back to 7 minutes, that is 420000 ms.
     */
    @JvmStatic
    fun getTimeRemaining(): Long = MemCache.getFeatureConfig().paymentTimerDuration.let {
        if (it > 0) {
            TimeUnit.MINUTES.toMillis(it)
        } else {
            TimeUnit.MINUTES.toMillis(7)
        }
    }

    /**
     * Builds titled detail sections for one addon, keyed by string resource id. LinkedHashMap
     * keeps this insertion order for display: details, how to redeem, things to carry, inclusions,
     * exclusions, terms, cancellation policy. The description is skipped only when null, so an
     * empty description still makes a section. Every list section is skipped when null or empty,
     * and each list is copied rather than shared.
     */
    fun getAddonDetailItems(addon : AddOnsData): LinkedHashMap<Int, List<String?>> {
        val addonDetails = LinkedHashMap<Int, List<String?>>()
        addon.description?.let {
            val dets = arrayListOf<String>().apply { add(it) }
            addonDetails[R.string.details_dbt] = dets
        }

        addon.howToRedeem?.let {
            if (it.isNotEmpty()){
                val howToRedeemList = ArrayList<String>()
                howToRedeemList.addAll(it)
                addonDetails[R.string.how_to_redeem] = howToRedeemList
            }
        }

        addon.thingsToCarry?.let {
            if (it.isNotEmpty()){
                val thingsToCarryList = ArrayList<String>()
                thingsToCarryList.addAll(it)
                addonDetails[R.string.things_to_carry] = thingsToCarryList
            }
        }

        addon.inclusions?.let {
            if (it.isNotEmpty()){
                val inclusionsList = ArrayList<String>()
                inclusionsList.addAll(it)
                addonDetails[R.string.inclusions] = inclusionsList
            }
        }

        addon.exclusions?.let {
            if (it.isNotEmpty()){
                val exclusionsList = ArrayList<String>()
                exclusionsList.addAll(it)
                addonDetails[R.string.exclusions] = exclusionsList
            }
        }

        addon.tnc?.let {
            if (it.isNotEmpty()){
                val termsAndCondition = ArrayList<String>()
                termsAndCondition.addAll(it)
                addonDetails[R.string.latam_user_settings_terms] = termsAndCondition
            }
        }

        addon.cancellationPolicyList?.let {
            if (it.isNotEmpty()){
                val cancellationPolicyList = ArrayList<String>()
                // Each policy becomes one line, the description and the charge joined by a tab,
                // for example "Before 24h\t10%".
                for (policy in it) {
                    cancellationPolicyList.add(policy.description + "\t" + policy.chargesValue)

                }
                addonDetails[R.string.cancellation_policy_tab] = cancellationPolicyList
            }
        }
        return addonDetails
    }

    /**
     * Collects the opted-in extras into AddonInfo rows, insurance first and then addons in
     * response order. A null state, or a state with no response data, gives an empty list (never
     * null here).
     */
    fun getAddonInfoList(addonState: VelreNiaScreenState.AddonState?) : ArrayList<AddonInfo>? {
        var addOnsDataList: List<AddOnsData>?  = null
        val insurance = addonState?.postFunnelAddonState?.addonInsurance
        val addons = addonState?.postFunnelAddonState?.postFunnelAddonItemStates
        addonState?.postFunnelAddonState?.response?.let {
            addOnsDataList = it.data
        }

        val addonInfoList = ArrayList<AddonInfo>()
        // Insurance is included only when it is opted in and has at least one unit. Its amount is
        // the unit price times the units, so 49 × 2 gives 98.
        if (insurance != null && insurance.optIn && insurance.unitAdded > 0) {
            addonInfoList.add(AddonInfo(insurance.uuid,
                insurance.cityID,
                insurance.type!!, insurance.title, insurance.unitAdded, 0, insurance.date,
                insurance.displayPrice * insurance.unitAdded, insurance.type!!, insurance.extra!!.toString(),
                insurance.configuredFor,insurance.vendorType))
        }

        // An addon from the response is included only when the selection map has its uuid with a
        // quantity above zero. Its amount is displayPrice × selectedQuantity as a Float.
        addOnsDataList?.forEach { addOn ->
            if (addons != null && addons.size > 0 && addons.containsKey(addOn.uuid) && (addons[addOn.uuid]?.selectedQuantity ?: 0) > 0) {
                val addonItemState = addons[addOn.uuid]
                val amount = if (addonItemState != null) (addonItemState.displayPrice * addonItemState.selectedQuantity).toFloat() else 0f
                addonInfoList.add(AddonInfo(addOn.uuid, addOn.cityID, addOn.type!!, addOn.title, addonItemState?.selectedQuantity ?: 0, 0,
                    addOn.date, amount, addOn.type!!, addOn.extra!!.toString(),
                    addOn.configuredFor,addOn.vendorType))
            }
        }

        return addonInfoList
    }

    /**
     * Builds the request for post-booking addon listings from the ticket. Any exception while
     * building it is logged to both loggers, and the method then returns null, so callers must
     * handle null.
     */
    fun getAddonListingRequest(ticketDetailPoko: TicketDetailPoko): AddonListingRequest? {
        try {
            var basicFare = 0.0
            // Sum of the basic fare of all passengers
                ticketDetailPoko.passengerDetails.forEach {
                    it.customerPriceBreakUp?.forEach { fareObj ->
                        if (fareObj.componentName == "BASIC_FARE") {
                            basicFare += fareObj.value.toDouble()
                        }
                    }
                }

            val inputFormatDate = SimpleDateFormat("yyyy-MM-dd'T'HH:mm", Locale.ENGLISH)
            val outputFormatDate = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
            // The journey date is cut down to "yyyy-MM-dd". An empty journeyDate, or a null result
            // from formatDate, becomes "".
            val date = (if (ticketDetailPoko.journeyDate.length > 0) DateUtils.formatDate(ticketDetailPoko.journeyDate, inputFormatDate, outputFormatDate) else "") ?: ""

            val dateTimeOfDpOutputFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
            val dateTimeOfDpInputFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH)
            // The arrival date is read with a seconds pattern ("yyyy-MM-dd'T'HH:mm:ss"), unlike
            // the minute-only pattern used for the journey date. A null or empty value becomes "".
            val dateTimeOfDp = (if (ticketDetailPoko.dPDetails.dateTimeValue.let { it != null && it.length > 0 }) DateUtils.formatDate(ticketDetailPoko.dPDetails.dateTimeValue, dateTimeOfDpInputFormat, dateTimeOfDpOutputFormat) else "") ?: ""

            val addonListingRequest = AddonListingRequest(
                    sourceLocationID = ticketDetailPoko.sourceId,
                destinationLocationId = ticketDetailPoko.destinationId,
                    boardingPointID = ticketDetailPoko.bPDetails.id.toString(),
                droppingPointId = ticketDetailPoko.dPDetails.id.toString(),
                    boardingGridPt = ticketDetailPoko.bPDetails.bpIdentifier ?: "0",
                droppingGridPt = ticketDetailPoko.dPDetails.bpIdentifier ?: "0",
                    boardingTime = replaceColonWithDot(ticketDetailPoko.bPDetails.timeIn24HrFormat),
                droppingTime = replaceColonWithDot(ticketDetailPoko.dPDetails.timeIn24HrFormat),
                    seats = ticketDetailPoko.noofSeats,
                    operatorID = ticketDetailPoko.operatorId,
                    duration = if (TextUtils.isEmpty(ticketDetailPoko.travelDuration)) "0" else {
                    // Reads travelDuration as hours, with the decimal digits read as minutes, and
                    // sends it as a total in minutes. "3.25" gives 3 × 60 + 25 = 205, and "2.5"
                    // gives 120 + 50 = 170. An empty duration sends "0".
                    val travelDurationTemp = ticketDetailPoko.travelDuration.toDouble()
                    (travelDurationTemp.toInt() * 60 + (travelDurationTemp - travelDurationTemp.toInt() * 1.0).times(100).toInt()).toString()
                },
                    doj = date,
                    doa = dateTimeOfDp,
                    isBoardingPass = false,
                    busBasePrice = basicFare.toString(),
                    inFunnel = false,
                    cancellationPolicy = ticketDetailPoko.cancellationPolicy,
                serviceId = ticketDetailPoko.serviceId,
                    routeId = ticketDetailPoko.routeId
            )

            return addonListingRequest
        } catch (ex: Exception) {
            L.e("getAddonListingRequest",ex.localizedMessage)
            KibanaLogger().logToKibana("getAddonListingRequest",ex.localizedMessage)
            return null
        }
    }

    /**
     * Counts addon orders with status CONFIRMED as booked and CANCELLATION_SUCCESSFUL as
     * cancelled; any other status is ignored. It returns null when the list is null or neither
     * count is above zero. With 2 booked and 1 cancelled, the text is the booked label, then " :
     * 2, 1", then the cancelled label.
     */
    fun getAddonsText(addonOrderDetailRespons: List<AddonOrderDetailResponse>?, resourceRepository: ResourceRepository): String? {
        var addonTitleText : String? = null

        if (addonOrderDetailRespons != null) {
            var bookedCount = 0
            var cancelCount = 0
            for (addonOrder in addonOrderDetailRespons) {
                if (addonOrder.status == "CONFIRMED") {
                    bookedCount++
                } else if (addonOrder.status == "CANCELLATION_SUCCESSFUL") {
                    cancelCount++
                }
            }
            if (bookedCount > 0 && cancelCount > 0) {
                addonTitleText = resourceRepository.getString(R.string.additional_service_booked) + " : " + bookedCount + ", " + cancelCount + resourceRepository.getString(R.string.cancelled_addon)
            } else if (bookedCount > 0) {
                addonTitleText = resourceRepository.getString(R.string.additional_service_booked) + " : " + bookedCount
            } else if (cancelCount > 0) {
                addonTitleText = resourceRepository.getString(R.string.additional_services_) + cancelCount + " " + resourceRepository.getString(R.string.cancelled_addon)
            }
        }
        return addonTitleText
    }

    /**
     * Reads the launch extras into VelreNiaIntentData. "ticket_id" wins over "tin"; when neither
     * is present, the literal "tin" is used as a not-found marker.
     */
    fun getVelreNiaIntentData(intent: Intent): VelreNiaIntentData? {
        val i = intent

        var tin: String? = if (i.hasExtra("ticket_id")) {
            i.getStringExtra("ticket_id")
        } else if (i.hasExtra("tin")) {
            i.getStringExtra("tin")
        } else {
            "tin"
        }
        // ticketId keeps the primary ticket id from before the possible swap to the return ticket
        // below. tin then holds the id that is actually shown.
        val ticketId = tin

        val hasReturnTicket = i.hasExtra("return_ticket_id")
        var returnTin: String? = null
        if (hasReturnTicket) {
            returnTin = i.getStringExtra("return_ticket_id")
        }

        // The return ticket becomes the shown ticket in two cases. One is when isRoundTripFlow is
        // true. The other is when the return id is "GFT_REBOOK" and the primary id is not.
        if ((i.hasExtra("isRoundTripFlow") && i.getBooleanExtra("isRoundTripFlow", false)) || (tin != "GFT_REBOOK" && returnTin == "GFT_REBOOK")) {
            tin = returnTin
        }

        var deepLinkUuidKey: String? = null
        if (i.hasExtra("uuid")) {
            deepLinkUuidKey = i.getStringExtra("uuid")
        }

        // Returns data unless tin is still the "tin" marker and there is no "uuid" extra. A swap
        // to a missing return id leaves tin null, which is not the marker, so data is still
        // returned.
        if ((tin == "tin" && deepLinkUuidKey != null) || tin != "tin") {
            val isCancelled = i.getBooleanExtra("IsCancelled", false)
            val isUpcomingTicket = i.getBooleanExtra("isUpcoming", false)
            // isFromMyTrips defaults to true when the extra is absent; every other boolean here
            // defaults to false.
            val fromMyTrips = i.getBooleanExtra("isFromMyTrips", true)
            val is_card_eligible_for_offer = i.getBooleanExtra("is_card_eligible_for_offer", false)
            val country = i.getStringExtra("Country_Name")
            val isFromUpcomingTicketShortcut = i.getBooleanExtra("isfrom_upcoming_shortcut", false)
            val is_From_DpNotification = i.getBooleanExtra("fromDpAlarmPush", false)
            val autoSync = i.hasExtra("auto_sync") && i.getBooleanExtra("auto_sync", false)
            var oldTin: String? = null
            if (i.hasExtra("OLD_TIN")) {
                oldTin = i.getStringExtra("OLD_TIN")
            }
            val is_scratch_card_earned = i.getBooleanExtra("IsScratchEarned", false)
            val isRoundTripFlow = i.getBooleanExtra("isRoundTripFlow", false)
            // Precedence is "source_medium" when both utm extras exist, then either one alone,
            // then the plain velreNiaSource extra.
            val velreNiaSource = if (i.hasExtra("utm_source") && i.hasExtra("utm_medium")) {
                i.getStringExtra("utm_source") + "_" + i.getStringExtra("utm_medium")
            } else if (i.hasExtra("utm_source")) {
                i.getStringExtra("utm_source")
            } else if (i.hasExtra("utm_medium")) {
                i.getStringExtra("utm_medium")
            } else {
                i.getStringExtra("velreNiaSource")
            }


            return VelreNiaIntentData(tin, oldTin, isCancelled, isUpcomingTicket,
                fromMyTrips, is_card_eligible_for_offer, country, isFromUpcomingTicketShortcut,
                is_From_DpNotification, autoSync, deepLinkUuidKey, is_scratch_card_earned,
                isRoundTripFlow, returnTin, ticketId, velreNiaSource)
        }
        return null
    }

    /**
     * Returns the first item in the set whose runtime type is I. The inline reified parameter is
     * what makes the is-check possible. A null set, or no matching item, gives null.
     */
    inline fun <reified I : VelreNiaItemState> getVelreNiaItemState(items: Set<VelreNiaItemState>?) : I? {
        return items?.find { it is I } as? I
    }

    @Deprecated("Replaced by ProcessLiveTracking.getJourneyStatus")
    fun getJourneyStatus(ticket: TicketDetailPoko, currentJourneyStatus: VelreNiaScreenState.JourneyStatus?): VelreNiaScreenState.JourneyStatus {
        val TAG: String = "VelreNiaViewModelHelper"

        // A cancellation, whether from the current status or from ticket status "Cancelled", wins
        // over any time-based result.
        if (currentJourneyStatus == VelreNiaScreenState.JourneyStatus.CANCELLED || ticket.ticketStatus == "Cancelled") {
            return VelreNiaScreenState.JourneyStatus.CANCELLED
        } else {
            val currTime: Calendar = Calendar.getInstance()
            val startTime: Calendar = Calendar.getInstance()
            val endTime: Calendar = Calendar.getInstance()
            val format: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm", Locale.ENGLISH)

            //Calculate the start time of journey. The time on the ticket
            try {
                // If the boarding time is missing or cannot be parsed, startTime stays at the
                // current time it was created with.
                startTime.timeInMillis = format.parse(ticket.bPDetails.dateTimeValue ?: "").time
            } catch (e: Exception) {
                ErrorReporter.logException(e, arrayOf(ticket))
            }

            //Calculate the end time of journey. The dp time of journey
            try {
                val date = format.parse(ticket.dPDetails.dateTimeValue ?: "")
                endTime.timeInMillis = date.time
            } catch (e: Exception) {
                ErrorReporter.logException(e)

                //set the dp time as bp time + 8 hours
                Log.e(TAG, "Using backup dp time")
                // Without a usable dropping time, the end is taken as the start plus 8 hours. With
                // the start 20:00 on one day, the end is 04:00 the next day.
                endTime.timeInMillis = startTime.timeInMillis
                endTime.add(Calendar.HOUR, 8)
                Log.e(TAG, "End-DateTime = " + DateFormat.getDateTimeInstance().format(endTime.time))
            }

            val currTimeMilli = currTime.timeInMillis
            val startMilli = startTime.timeInMillis
            val endMilli = endTime.timeInMillis
            var returnJourneyStatus = currentJourneyStatus ?: VelreNiaScreenState.JourneyStatus.UPCOMING
            // Start after now gives UPCOMING, and start strictly before now with now before the
            // end gives IN_JOURNEY. Any other case keeps the incoming status, or UPCOMING when
            // that is null, and reports "Unknown state 5". That covers a start exactly at now and
            // a time past the end.
            if (startMilli > currTimeMilli) {
                returnJourneyStatus = VelreNiaScreenState.JourneyStatus.UPCOMING
            } else if (startMilli + 1 <= currTimeMilli && currTimeMilli < endMilli) {
                returnJourneyStatus = VelreNiaScreenState.JourneyStatus.IN_JOURNEY
            } else {
                Log.e(TAG, "Unknown state 5")
                ErrorReporter.logException(Exception("Unknown state 5"))
            }
            return returnJourneyStatus
        }
    }

    /**
     * Keys are the fixed numeric field ids "4" (name), "5" (email), "6" (mobile) and "1000" (the
     * ISD code with a leading "+"). Gender comes only from the first passenger. It goes under "22"
     * when the acronym is "M" and under "23" for anything else, including null, so at most one of
     * the two keys is set.
     */
    fun getPaxList(ticketData: TicketDetailPoko): HashMap<String, String?> {
        val pax = HashMap<String, String?>()
        pax["5"] = ticketData.bookingCustomerDetails?.email.toString()
        pax["6"] = ticketData.bookingCustomerDetails?.mobileNo.toString()
        pax["4"] = ticketData.bookingCustomerDetails?.name.toString()
        pax["1000"] = "+" + App.getUserCountryISDCode()
        if (ticketData.passengerDetails.isNotEmpty()) {
            if (ticketData.passengerDetails[0].genderAcronym == "M") {
                pax["22"] = ticketData.passengerDetails[0].gender ?: ""
            } else {
                pax["23"] = ticketData.passengerDetails[0].gender ?: ""
            }
        }
        return pax
    }

    /**
     * Updates and returns the caller's own map, keyed by addon id, together with the new total of
     * all entries. A positive quantity adds or replaces the entry, labelled "title x qty". Zero
     * removes it, and a null state leaves the map unchanged.
     */
    fun getSelectedAddons(
        postFunnelAddonState: VelreNiaItemState.VelreNiaPostFunnelAddonsItemState.PostFunnelAddonItemState?,
        fareBreakupItemState: LinkedHashMap<String, VelreNiaItemState.VelreNiaPostFunnelAddonsItemState.AddonProceedButtonItemState>
    ): Pair<LinkedHashMap<String, VelreNiaItemState.VelreNiaPostFunnelAddonsItemState.AddonProceedButtonItemState>, String> {
        postFunnelAddonState?.let { state ->
            if (state.selectedQuantity > 0) {
                val addonTitle = state.title
                val selectedQuantity = state.selectedQuantity
                // The amount is the unit price times the quantity, stored as text, so 150 × 2 is
                // saved as the string form of 300.
                val amount = state.displayPrice * state.selectedQuantity
                val addonAmountItemState = VelreNiaItemState.VelreNiaPostFunnelAddonsItemState.AddonProceedButtonItemState(
                    state.addonId, "$addonTitle x $selectedQuantity", amount.toString()
                )
                fareBreakupItemState[state.addonId] = addonAmountItemState
            } else {
                fareBreakupItemState.remove(state.addonId)
            }

        }

        // The total covers every entry in the map, including ones set by getSelectedInsurance.
        // Text that cannot be parsed counts as 0. Entries "300.0" and "99.0" give "399.0".
        var addonAmountSum = 0.0
        fareBreakupItemState.values.forEach {
            val amount = it.amount.toDoubleOrNull() ?: 0.0
            addonAmountSum += amount
        }

        return Pair(fareBreakupItemState, addonAmountSum.toString())
    }

    /**
     * Mirrors getSelectedAddons for insurance, keyed by the insurance uuid and using unitAdded as
     * the quantity. It mutates and returns the same map plus the recomputed total.
     */
    fun getSelectedInsurance(
        insuranceData: AddOnsData?,
        fareBreakupItemState: LinkedHashMap<String, VelreNiaItemState.VelreNiaPostFunnelAddonsItemState.AddonProceedButtonItemState>
    ): Pair<LinkedHashMap<String, VelreNiaItemState.VelreNiaPostFunnelAddonsItemState.AddonProceedButtonItemState>, String> {
        if (insuranceData != null && insuranceData.unitAdded > 0) {
            val addonTitle = insuranceData.title
            val units = insuranceData.unitAdded
            val amount = insuranceData.displayPrice * insuranceData.unitAdded
            val addonAmountItemState = VelreNiaItemState.VelreNiaPostFunnelAddonsItemState.AddonProceedButtonItemState(
                insuranceData.uuid, "$addonTitle x $units", amount.toString()
            )
            fareBreakupItemState[insuranceData.uuid] = addonAmountItemState
        } else {
            // With null data this removes the null key, so entries keyed by uuid stay untouched.
            // With zero units the insurance entry is dropped.
            fareBreakupItemState.remove(insuranceData?.uuid)
        }

        var addonAmountSum = 0.0
        fareBreakupItemState.values.forEach {
            val amount = it.amount.toDoubleOrNull() ?: 0.0
            addonAmountSum += amount
        }

        return Pair(fareBreakupItemState, addonAmountSum.toString())
    }

    /**
     * Makes one SeatData per passenger, with the seat number as id and originalPrice as the sum of
     * that passenger's BASIC_FARE components as a Float. A null ticket gives an empty list.
     */
    fun getSelectedSeats(ticketData : TicketDetailPoko?): ArrayList<SeatData> {
        return ArrayList<SeatData>().apply {
            ticketData?.let { ticketData ->
                ticketData.passengerDetails?.forEach { passengerDetails ->
                    SeatData().apply {
                        id = passengerDetails.seatNumber
                        // Seat price is the sum of the basic fare components
                        var basicFare = 0f
                        passengerDetails.customerPriceBreakUp?.forEach {fareObj ->
                            if (fareObj.componentName == "BASIC_FARE") {
                                basicFare += fareObj.value.toFloat()
                            }
                        }

                        originalPrice = basicFare
                        // Adds the built seat to the outer ArrayList; inside apply, add resolves
                        // to the list receiver.
                        this.let { add(it) }
                    }
                }
            }
        }
    }

    /**
     * Whole minutes from now until boarding. toMinutes truncates, so 89.5 minutes gives 89, and
     * the result is negative once boarding has passed. A null or unparseable time falls back to a
     * fresh Calendar, which gives about 0. Only ParseException is caught.
     */
    fun getTimeLeftForTripToStartInMinutes(ticketDetailPoko: TicketDetailPoko): Long {
        val currTime: Calendar = Calendar.getInstance()
        val startTime: Calendar?
        val dateTimeValue = ticketDetailPoko.bPDetails.dateTimeValue

        //Calculate the start time of journey. The time on the ticket
        startTime = if (dateTimeValue != null) {
            try {
                Calendar.getInstance().apply {
                    timeInMillis = SimpleDateFormat("yyyy-MM-dd'T'HH:mm", Locale.ENGLISH).parse(dateTimeValue).time
                }
            }  catch (e: ParseException) {
                ErrorReporter.logException(e)
                null
            }
        } else {
            null
        }

        return TimeUnit.MILLISECONDS.toMinutes((startTime ?: Calendar.getInstance()).timeInMillis - currTime.timeInMillis)
    }

    /**
     * Reads the flag from the cached feature config on each call, so a config change shows up
     * without restarting the flow.
     */
    fun isPostFunnelAddonEnabled(): Boolean {
        return MemCache.getFeatureConfig().isPostFunnelAddonEnabled
    }
}
