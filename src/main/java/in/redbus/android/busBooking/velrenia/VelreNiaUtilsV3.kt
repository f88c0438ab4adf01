/*
 * Turns ticket data into display strings and view state. It also converts tickets between the
 * TicketDetailPoko model and the legacy JourneyFeatureData and TicketSummary models. The date
 * helpers parse the "yyyy-MM-dd'T'HH:mm" form used by ticket fields and emit day, month, weekday
 * or clock text. The time formatters use 12-hour output for country "IND" and otherwise follow the
 * isAMPMTimeFormat flag, read from MemCache at call time; both
 * getFormattedBoardingPointDroppingPointTime and getFormattedLocationTime delegate to
 * utcToDateDisplayFormat, and getTicketSummary reuses getLegacyJourneyFeatureData. Many helpers
 * catch exceptions and return "", " " or null instead of throwing.
 */
package `in`.redbus.android.busBooking.velrenia

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import com.lorralin.core.entities.velrenia.BoardingPassDetailsResponse
import com.lorralin.core.entities.velrenia.BoardingPassPassengerDetails
import com.lorralin.core.entities.velrenia.CustomGeoPoint
import com.lorralin.core.entities.velrenia.TicketDetailPoko
import com.lorralin.core.entities.common.PackageInfo
import com.lorralin.core.entities.common.TicketSummary
import com.lorralin.core.entities.common.mytrips.BPDetails
import com.lorralin.core.entities.common.mytrips.CustomerPriceBreakUp
import com.lorralin.core.entities.common.mytrips.DPDetails
import com.lorralin.core.entities.common.mytrips.DriverCard
import com.lorralin.core.entities.common.mytrips.JourneyFeatureData
import com.lorralin.core.entities.common.mytrips.PassengerDetail
import com.lorralin.core.entities.common.mytrips.TicketFare
import com.lorralin.core.entities.common.postbooking.Addon
import com.lorralin.core.entities.orderdetails.Data
import com.lorralin.core.entities.orderdetails.Detail
import com.lorralin.core.entities.orderdetails.Exclusion
import com.lorralin.core.entities.orderdetails.Inclusion
import com.lorralin.core.entities.orderdetails.ItineraryData
import com.lorralin.core.entities.srp.searchV3.TripRoute
import com.lorralin.core.utils.currency.CurrencyUtils
import com.lorralin.core.utils.data.MemCache
import `in`.redbus.android.App
import `in`.redbus.android.R
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaItemState
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaScreenState
import `in`.redbus.android.util.DateUtils
import `in`.redbus.android.util.PackageUtils
import `in`.redbus.android.utilities.DateTimeUtils
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Keeps no fields. Each helper builds its own SimpleDateFormat per call, so no formatter instance
 * is shared between threads.
 */
object VelreNiaUtilsV3 {

    /**
     * Returns the unpadded day of month, a space and the short month name, both in the device
     * locale; under an English locale, day 5 of March gives "5 Mar". A null or unparseable input
     * ends in the catch and yields a single space, not an empty string.
     */
    fun getDateAndMonth(date: String?): String {
        return try {
            // parse(String) ignores trailing text such as seconds after the minutes, but a
            // date-only string without the 'T' and time fails.
            val input = SimpleDateFormat("yyyy-MM-dd'T'HH:mm", Locale.getDefault())
            val output = Calendar.getInstance()
            output.timeInMillis = input.parse(date).time

            output[Calendar.DAY_OF_MONTH].toString() + " " + output.getDisplayName(Calendar.MONTH, Calendar.SHORT, Locale.getDefault())
        } catch (e: Exception) {
            e.printStackTrace()
            " "
        }
    }

    /**
     * Parses with the device default locale, which is what the lint suppression covers. A null
     * input is turned into "", which always throws ParseException, so both null and non-matching
     * text fall back to the current moment. getTicketSummary uses this, so a ticket with no
     * boarding time gets "now" as its journey date. Only ParseException is caught.
     */
    @SuppressLint("SimpleDateFormat")
    fun getDate(dateTime: String?): Date {
        val dateFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm")
        return try {
            dateFormat.parse(dateTime ?: "")
        } catch (e: ParseException) {
            Date()
        }
    }

    /**
     * Returns the full weekday name in the device locale for the same input form, or a single
     * space when parsing fails.
     */
    fun getDayOfTheWeek(date: String?): String {
        return try {
            val input = SimpleDateFormat("yyyy-MM-dd'T'HH:mm", Locale.getDefault())
            val output = Calendar.getInstance()
            output.timeInMillis = input.parse(date).time

            output.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault())
        } catch (e: Exception) {
            e.printStackTrace()
            " "
        }
    }

    /**
     * Unlike getDateAndMonth, both parsing and output are fixed to English and the day is
     * zero-padded, so day 5 of March gives "05 Mar" whatever the device language. Failures yield a
     * single space.
     */
    fun getDayOfMonthAndDay(date: String?): String {
        return try {
            val input = SimpleDateFormat("yyyy-MM-dd'T'HH:mm", Locale.ENGLISH)
            val output = SimpleDateFormat("dd MMM", Locale.ENGLISH)
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = input.parse(date).time

            output.format(calendar.time)
        } catch (e: Exception) {
            e.printStackTrace()
            " "
        }
    }

    /**
     * Formats the calendar from DateUtils.getCalendar as 12-hour "hh:mm" with no marker, so 22:30
     * becomes "10:30"; getAmPm supplies the marker separately. Any exception gives "" here, while
     * the same failure gives null in getAmPm.
     */
    fun getTime(bpDpTime: String?): String? {
        var time: String? = null
        try {
            val cal = DateUtils.getCalendar(bpDpTime)
            val sdf = SimpleDateFormat("hh:mm", Locale.ENGLISH)
            time = sdf.format(cal.time)
        } catch (e: Exception) {
            e.printStackTrace()
            time = ""
        }
        return time
    }

    /**
     * Reads Calendar.AM_PM, where 0 is Calendar.AM, and maps it to lowercase "am" or "pm". On any
     * exception the result stays null.
     */
    fun getAmPm(bpDpTime: String?): String? {
        var amPm: String? = null
        try {
            amPm = when (DateUtils.getCalendar(bpDpTime)[Calendar.AM_PM]) {
                0 -> "am"
                else -> "pm"
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return amPm
    }

    /**
     * Strips parentheses, plus signs and minus signs, then splits on the first separator found: a
     * comma first, then a slash, then a space. Pieces are not trimmed, so spaces inside a piece
     * count toward the length check below. Example: "98765-43210/91234 56789" becomes
     * "9876543210/91234 56789" and splits on the slash into "9876543210" and "91234 56789". Both
     * pieces, of 10 and 11 characters, are kept.
     */
    fun cleanUpPhoneNumber(phoneNumber: String): List<String>? {
        val regex = "[()+-]".toRegex()

        val stripped: String = phoneNumber.replace(regex, "")
        val pieces = if (stripped.contains(",") && stripped.split(",").isNotEmpty()) {
            stripped.split(",")
        } else if (stripped.contains("/") && stripped.split("/").isNotEmpty()) {
            stripped.split("/")
        } else if (stripped.split(" ").isNotEmpty()) {
            stripped.split(" ")
        } else if (stripped.split("\\s".toRegex()).isNotEmpty()) {
            stripped.split("\\s".toRegex())
        } else if (stripped.chunked(10).isNotEmpty()) {
            stripped.chunked(10)
        } else if (stripped.chunked(10).isNotEmpty()) {
            stripped.chunked(10)
        } else if (stripped.chunked(11).isNotEmpty()) {
            stripped.chunked(11)
        } else
            null
        // Any piece shorter than 10 characters is dropped, so the returned list can be empty when
        // every fragment is short.
        val list = pieces?.filter { number -> number.length >= 10 }
        return list
    }

    /**
     * Asks PackageUtils, with the application context from App, whether the package id
     * "org.telegram.messenger" is installed on the device.
     */
    fun isTelegramInstalled(): Boolean {
        return PackageUtils.isApplicationInstalled(
            App.getContext(),
            "org.telegram.messenger"
        )
    }

    /**
     * Builds "boarding - dropping" text when both date-times are present, and only the boarding
     * time when the dropping one is missing. It returns "" when the boarding one is missing, even
     * if a dropping time exists. Tickets with country "IND" always use 12-hour output; others
     * follow isAMPMTimeFormat. In 24-hour mode, boarding at 22:30 and dropping at 06:15 give
     * "22:30 - 06:15".
     */
    fun getFormattedBoardingPointDroppingPointTime(ticketDetail: TicketDetailPoko): String {
        var time = ""
        try {
            if (ticketDetail.bPDetails.dateTimeValue.isNullOrEmpty().not() && ticketDetail.dPDetails.dateTimeValue.isNullOrEmpty().not()) {
                time =
                    utcToDateDisplayFormat(
                        date = ticketDetail.bPDetails.dateTimeValue,
                        is12HoursFormat = if(ticketDetail.country == "IND") true else MemCache.getFeatureConfig().isAMPMTimeFormat
                    ) + " - " +
                            utcToDateDisplayFormat(
                                date = ticketDetail.dPDetails.dateTimeValue,
                                is12HoursFormat = if(ticketDetail.country == "IND") true else MemCache.getFeatureConfig().isAMPMTimeFormat
                            )
            } else if (ticketDetail.bPDetails.dateTimeValue.isNullOrEmpty().not()) {
                time = utcToDateDisplayFormat(
                    date = ticketDetail.bPDetails.dateTimeValue,
                    is12HoursFormat = if(ticketDetail.country == "IND") true else MemCache.getFeatureConfig().isAMPMTimeFormat
                )
            }
        } catch (e: Exception) {
        }
        // An exception anywhere in the branch leaves time as "", because the assignment happens
        // only after the whole string has been built, so a half-built result is never returned.
        return time
    }

    /**
     * Formats one arbitrary time string with the same country rule as
     * getFormattedBoardingPointDroppingPointTime. A null string gives "" without calling the
     * formatter.
     */
    fun getFormattedLocationTime(ticketDetail: TicketDetailPoko, timeString : String?): String {
        var time = ""
        if (timeString != null) {
            try {
                time =
                    utcToDateDisplayFormat(
                        date = timeString,
                        is12HoursFormat = if(ticketDetail.country == "IND") true else MemCache.getFeatureConfig().isAMPMTimeFormat
                    )
            } catch (e: Exception) {
            }
        }
        return time
    }

    /**
     * Maps an item type code to its rule key string, and codes not listed return null. The when
     * branches are tested top to bottom, so if VelreNiaRedBuddyItemState.type ever equals 13 or
     * 15, those earlier branches win.
     */
    fun getVelreNiaItemRuleFromItemType(type: Int): String? {
        return when (type) {
            13 -> {
                "amenities"
            }

            15 -> {
                "rest_stops"
            }

            VelreNiaItemState.VelreNiaRedBuddyItemState.type -> {
                "red_buddy"
            }

            6 -> {
                "live_tracking"
            }

            8 -> {
                "group_chat"
            }

            7 -> {
                "boarding_point_images"
            }

            9 -> {
                "return_trip_red_deal"
            }

            12 -> {
                "wake_up_status"
            }

            14 -> {
                "travel_tips"
            }

            45 -> {
                "trip_feedback"
            }

            else -> {
                null
            }
        }
    }

    /**
     * Returns null unless the screen state has ticket detail state, that state has a ticket, and
     * the ticket has a returnOfferDetail. Otherwise every card field is derived from that ticket.
     * Each date step sits in its own try, so one bad date blanks only its own field.
     */
    fun getVelreNiaReturnTripRedDealItemState(
        state: VelreNiaScreenState,
        context: Context
    ): VelreNiaItemState.VelreNiaReturnTripRedDealItemState? {
        return state.ticketDetailState?.let { ticketDetailState ->
            ticketDetailState.ticket?.let { ticket ->
                ticket.returnOfferDetail?.let {
                    // Discount type 1 is a percentage and type 2 a fixed amount. An offer of 10
                    // gives "10%" for type 1, and the currency symbol, a space and "10" for type
                    // 2; any other type gives "". This value is wrapped in the
                    // return_trip_discount string resource, while discount below holds the same
                    // text unwrapped.
                    val returnTripDiscount: String =
                        if (ticket.returnOfferDetail?.rTODiscountType == 1) {
                            context.getString(
                                R.string.return_trip_discount,
                                ticket.returnOfferDetail?.rTOOffer.plus('%')
                            )
                        } else if (ticket.returnOfferDetail?.rTODiscountType == 2) {
                            context.getString(
                                R.string.return_trip_discount,
                                CurrencyUtils.getCurrencySymbol() + " " + ticket.returnOfferDetail?.rTOOffer
                            )
                        } else {
                            ""
                        }
                    val discount: String =
                        if (ticket.returnOfferDetail?.rTODiscountType == 1) {
                            ticket.returnOfferDetail?.rTOOffer.plus('%')
                        } else if (ticket.returnOfferDetail?.rTODiscountType == 2) {
                            "${CurrencyUtils.getCurrencySymbol()} ${ticket.returnOfferDetail?.rTOOffer}"
                        } else {
                            ""
                        }
                    // Destination comes first and source second, so a ticket from A to B shows "B
                    // ➔ A".
                    val sourceDestination: String =
                        ticket.destination + " \u2794 " + ticket.source
                    val travelsName: String = ticket.travelsName
                    // The !! on returnOfferExpiry throws when the expiry is null. The catch turns
                    // that, like any parse failure, into an empty validity string.
                    val offerValidity: String = try {
                        val expiryFormat =
                            SimpleDateFormat(
                                "yyyy-MM-dd'T'HH:mm",
                                java.util.Locale.ENGLISH
                            )
                        context.getString(
                            R.string.return_trip_offer_validity,
                            DateTimeUtils.getDate(
                                ticket.returnOfferDetail!!.returnOfferExpiry,
                                pattern = expiryFormat.toPattern()
                            )
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                        ""
                    }

                    // The journey date is read as a long, divided by 1000 and passed to
                    // DateUtils.addDays. It adds 0 days when isReturnTripNudge is on and 1 day
                    // when it is off, and the result is printed as "dd MMM yyyy". With the flag
                    // off, the start date is therefore the day after the journey. Failures give
                    // "".
                    val startDate = try {
                        val journeyDate = DateUtils.getDateAsLong(
                            ticket.journeyDate,
                            SimpleDateFormat(
                                "yyyy-MM-dd'T'HH:mm",
                                java.util.Locale.ENGLISH
                            )
                        )
                        DateUtils.convertEpoch(
                            if (MemCache.getFeatureConfig().isReturnTripNudge)
                                DateUtils.addDays(journeyDate / 1000, 0).toLong()
                            else
                                DateUtils.addDays(journeyDate / 1000, 1).toLong(),
                            "dd MMM yyyy"
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                        ""

                    }

                    // The expiry is reformatted from the ticket pattern to "dd MMM yyyy". A null
                    // expiry is passed on as "", and any failure yields "".
                    val endDate =
                        try {
                            DateTimeUtils.getDate(
                                ticket.returnOfferDetail?.returnOfferExpiry
                                    ?: "",
                                SimpleDateFormat(
                                    "yyyy-MM-dd'T'HH:mm",
                                    java.util.Locale.ENGLISH
                                ).toPattern(),
                                SimpleDateFormat(
                                    "dd MMM yyyy",
                                    java.util.Locale.ENGLISH
                                ).toPattern()
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                            ""
                        }

                    // The raw expiry as a long from DateUtils.getDateAsLong, passed on as
                    // expiryDate. It is 0 when the expiry is missing or fails to parse, so
                    // consumers see 0 in both cases.
                    val expiresIn: Long = try {
                        DateUtils.getDateAsLong(
                            ticket.returnOfferDetail?.returnOfferExpiry,
                            SimpleDateFormat(
                                "yyyy-MM-dd'T'HH:mm",
                                java.util.Locale.ENGLISH
                            )
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                        0
                    }

                    // isNewCard is read from the feature config each time this state is built, so
                    // a config change shows up on the next build.
                    VelreNiaItemState.VelreNiaReturnTripRedDealItemState(
                        returnTripDiscount = returnTripDiscount,
                        sourceDestination = sourceDestination,
                        travelsName = travelsName,
                        offerValidity = offerValidity,
                        isNewCard = MemCache.getFeatureConfig().isRtrNewCard,
                        destination = ticket.destination,
                        source = ticket.source,
                        discount = discount,
                        startDate = startDate,
                        endDate = endDate,
                        expiryDate = expiresIn
                    )
                }

            }
        }
    }

    /**
     * Returns a time-zone suffix with a leading space, ready to append to a time, e.g. "10:30"
     * plus " SGT". The country match ignores case, and null or any other country gives "".
     */
    fun getVelreNiaFerryTimeZoneData(country: String?): String {
        return when {
            country?.equals("Singapore", ignoreCase = true) == true -> {
                " SGT"
            }

            country?.equals("Malaysia", ignoreCase = true) == true -> {
                " MYT"
            }

            country?.equals("Indonesia", ignoreCase = true) == true -> {
                " WIB"
            }

            country?.equals("Thailand", ignoreCase = true) == true -> {
                " ICT"
            }

            else -> {
                ""
            }
        }
    }

    /**
     * Joins passengers to boarding-pass QR entries by seat number. It returns one entry per seat
     * present in both lists that has a non-empty name and QR code. Null or empty input gives null,
     * but an empty list comes back when nothing matches or when an exception is caught. Example:
     * QR seats 1A and 1B with passenger seats 1B and 2C yield only 1B.
     */
    fun getBoardingPassPassengerDetails(
        passengerDetails: List<TicketDetailPoko.PassengerDetailPoko>?,
        boardingPassDetails: List<BoardingPassDetailsResponse.QrDetail>?
    ): List<BoardingPassPassengerDetails>? {
        val list = mutableListOf<BoardingPassPassengerDetails>()

        try {
            // Early return null if either input is null or empty
            if (passengerDetails.isNullOrEmpty() || boardingPassDetails.isNullOrEmpty()) {
                return null
            }

            // Build QR code map
            val qrCodesBySeat = boardingPassDetails.associate {
                // A null seat number becomes "", so entries without seat numbers match each other
                // on that key. When two entries share a seat, associate keeps the last one.
                it.seatNo.orEmpty() to Pair(it.qrCode.orEmpty(), it.byteCodeString.orEmpty())
            }

            // Build passenger details map
            val namesBySeat = passengerDetails.associate {
                // Same rule as the QR map: null seats map to "", and the last passenger listed for
                // a seat wins.
                it.seatNumber.orEmpty() to it.name.orEmpty()
            }

            // Process common keys
            val commonKeys = qrCodesBySeat.keys.intersect(namesBySeat.keys)
            // intersect keeps the iteration order of qrCodesBySeat, so results follow the
            // boarding-pass list order. byteCodeString is passed as-is and may be "" because of
            // orEmpty.
            val barcodePassengerDetails = commonKeys.mapNotNull { key ->
                // Get QR code and byte code from the pair
                val (QRcode, byteCodeString) = qrCodesBySeat[key] ?: Pair(null, null)
                // Get name from passenger details map
                val name = namesBySeat[key]

                // Only proceed if all required values are non-empty
                if (!name.isNullOrEmpty() && !QRcode.isNullOrEmpty()) {
                    BoardingPassPassengerDetails(
                        passengerName = name,
                        seatNo = key,
                        qrCodeUrl = QRcode,
                        byteCodeString = byteCodeString
                    )
                } else {
                    null
                }
            }

            list.addAll(barcodePassengerDetails)

        } catch (e: Exception) {
            // Errors are printed to standard output rather than logged. Because addAll is the last
            // step in the try, the list returned after a caught error is empty.
            println("Error: ${e.message}")
        }

        return list
    }

    /**
     * Copies a TicketDetailPoko field by field into a new legacy JourneyFeatureData. It creates
     * the nested BP, DP, driver card, package and itinerary objects whenever the new instance
     * leaves them null. Nothing here catches exceptions, so a failing conversion propagates to the
     * caller. getTicketSummary calls this, and getTicketDetailPoko maps most of these fields back
     * the other way.
     */
    fun getLegacyJourneyFeatureData(ticketDetail: TicketDetailPoko): JourneyFeatureData {
        val passengerDetails = ArrayList<PassengerDetail>()
        for (it in ticketDetail.passengerDetails) {
            val passengerDetail = PassengerDetail()
            passengerDetail.setName(it.name)
            // A null age becomes 0.
            passengerDetail.setAge(it.age.let{ age -> age?.toInt() ?: 0 })
            passengerDetail.setGender(it.gender)
            passengerDetail.setTitle(it.title)
            passengerDetail.setSeatNumber(it.seatNumber)
            passengerDetail.setPnr(it.pnr.toString())
            passengerDetail.setQrCodeUrl(it.qrCodeUrl)
            passengerDetails.add(passengerDetail)
        }
        val ticketFare = TicketFare()
        ticketFare.setCurrencyType(ticketDetail.ticketFare.currencyType)
        ticketFare.setAmount(ticketDetail.ticketFare.amount)

        // Stays null, not an empty list, when the ticket has no price breakup, so the legacy
        // object also carries null. Otherwise the list is presized to the source size and filled
        // in the loop below.
        val customerPriceBreakUp = if(ticketDetail.customerPriceBreakUp != null){
            ArrayList<CustomerPriceBreakUp>(ticketDetail.customerPriceBreakUp?.size ?: 0)
        } else null
        ticketDetail.customerPriceBreakUp?.forEach {
            val item = CustomerPriceBreakUp()
            item.setValue(it.value.toDouble())
            item.setComponentName(it.componentName)
            item.setRefundableValue(it.refundableValue.toDouble())
            customerPriceBreakUp?.add(item)
        }

        val journeyFeatureData = JourneyFeatureData()
        journeyFeatureData.setBOContact(ticketDetail.boContact)
        journeyFeatureData.setTicketNo(ticketDetail.ticketNo)
        journeyFeatureData.setPnrNo(ticketDetail.pnrNo)
        journeyFeatureData.setOrderId(ticketDetail.orderId)
        journeyFeatureData.setOrderUuid(ticketDetail.orderUuid)
        journeyFeatureData.setName(ticketDetail.name)
        journeyFeatureData.setPassengerDetails(passengerDetails)
        journeyFeatureData.setEmailId(ticketDetail.emailId)
        journeyFeatureData.setMobileNo(ticketDetail.mobileNo)
        journeyFeatureData.setSource(ticketDetail.source)
        journeyFeatureData.setDestination(ticketDetail.destination)
        journeyFeatureData.setJourneyDate(ticketDetail.journeyDate)
        journeyFeatureData.setTravelsName(ticketDetail.travelsName)
        journeyFeatureData.setBusType(ticketDetail.busType)
        journeyFeatureData.setNoofSeats(ticketDetail.noofSeats)
        journeyFeatureData.setSeatNos(ticketDetail.seatNos)
        journeyFeatureData.setTicketFare(ticketFare)
        journeyFeatureData.setReportingTime(ticketDetail.reportingTime)
        journeyFeatureData.setDiscount(ticketDetail.discount.toDouble())
        journeyFeatureData.setTotalAmountPaid(ticketDetail.totalAmountPaid.toDouble())
        journeyFeatureData.setRescheduled(ticketDetail.isRescheduled)
        journeyFeatureData.setYBServiceId(ticketDetail.yBServiceId)
        journeyFeatureData.setServiceId(ticketDetail.serviceId)
        journeyFeatureData.setCustomerPriceBreakUp(customerPriceBreakUp)

        // Created only when missing. Every later write goes through the getter, so all boarding
        // fields land in that same object; the dropping point below follows the same pattern.
        if (journeyFeatureData.bpDetails == null) journeyFeatureData.setBPDetails(BPDetails())
        journeyFeatureData.getBPDetails().setAddress(ticketDetail.bPDetails.address)
        journeyFeatureData.getBPDetails().setDateTimeValue(ticketDetail.bPDetails.dateTimeValue)
        journeyFeatureData.getBPDetails().setContactNo(ticketDetail.bPDetails.contactNo)
        journeyFeatureData.getBPDetails().setId(ticketDetail.bPDetails.id)
        journeyFeatureData.getBPDetails().setLandmark(ticketDetail.bPDetails.landmark)
        journeyFeatureData.getBPDetails().setLatlang(ticketDetail.bPDetails.latLang)
        journeyFeatureData.getBPDetails().setLocation(ticketDetail.bPDetails.location)
        journeyFeatureData.getBPDetails().setTime(ticketDetail.bPDetails.time)
        journeyFeatureData.getBPDetails().setTimeIn24HrFormat(ticketDetail.bPDetails.timeIn24HrFormat)
        journeyFeatureData.getBPDetails().setReportingTime(ticketDetail.bPDetails.reportingTime)

        if (journeyFeatureData.dpDetails == null) journeyFeatureData.setDPDetails(DPDetails())
        journeyFeatureData.getDPDetails().setAddress(ticketDetail.dPDetails.address)
        journeyFeatureData.getDPDetails().setDateTimeValue(ticketDetail.dPDetails.dateTimeValue)
        journeyFeatureData.getDPDetails().setContactNo(ticketDetail.dPDetails.contactNo)
        // The dropping point id is stored as a string, while the boarding point id is passed
        // unchanged. getTicketDetailPoko turns the dropping id back with toInt.
        journeyFeatureData.getDPDetails().setId(ticketDetail.dPDetails.id.toString())
        journeyFeatureData.getDPDetails().setLandmark(ticketDetail.dPDetails.landmark)
        journeyFeatureData.getDPDetails().setLatLong(ticketDetail.dPDetails.latLang)
        journeyFeatureData.getDPDetails().setLocation(ticketDetail.dPDetails.location)
        journeyFeatureData.getDPDetails().setTime(ticketDetail.dPDetails.time)
        journeyFeatureData.getDPDetails().setTimeIn24HrFormat(ticketDetail.dPDetails.timeIn24HrFormat)
        journeyFeatureData.getDPDetails().setReportingTime(ticketDetail.dPDetails.reportingTime)

        journeyFeatureData.setFirstBoardingTime(ticketDetail.firstBoardingTime)
        journeyFeatureData.setTicketStatus(ticketDetail.ticketStatus)
        journeyFeatureData.setCancellationPolicy(ticketDetail.cancellationPolicy)
        journeyFeatureData.setRouteId(ticketDetail.routeId)
        journeyFeatureData.setOperatorId(ticketDetail.operatorId)
        journeyFeatureData.setIsMTicket(ticketDetail.isMTicket)
        journeyFeatureData.setTripId(ticketDetail.tripId)
        journeyFeatureData.setInventoryType(ticketDetail.inventoryType)
        journeyFeatureData.setIsCancellablePostJourney(ticketDetail.isCancellablePostJourney)
        journeyFeatureData.setIsGPSEnabled(ticketDetail.isGPSEnabled)
        journeyFeatureData.setYBOperatorId(ticketDetail.yBOperatorId)
        journeyFeatureData.setTravelDuration(ticketDetail.travelDuration)
        journeyFeatureData.setAdviceTips(ticketDetail.adviceTips)
        journeyFeatureData.setWeather(ticketDetail.weather)
        journeyFeatureData.setGemTips(ticketDetail.gemTips)
        // A fresh list is set before copying, so a null notes value leaves an empty list rather
        // than null.
        journeyFeatureData.setTicketNotes(ArrayList())
        ticketDetail.notes?.let { notes -> journeyFeatureData.getTicketNotes().addAll(notes) }
        // Driver number and vehicle number end up null when the ticket has no driver details.
        if(journeyFeatureData.driverCard == null) journeyFeatureData.setDriverCard(DriverCard())
        journeyFeatureData.driverCard.driverNumber = ticketDetail.driverDetails?.driverNumber
        journeyFeatureData.driverCard.vehicleNo = ticketDetail.driverDetails?.vehicleNumber
        journeyFeatureData.setMimenabled(ticketDetail.isMimenabled)
        journeyFeatureData.setSourceId(ticketDetail.sourceId)
        journeyFeatureData.setCountry(ticketDetail.country)
        journeyFeatureData.setDestinationId(ticketDetail.destinationId)
        journeyFeatureData.setReschedulable(ticketDetail.isReschedulable)
        journeyFeatureData.setVehicleNo(ticketDetail.vehicleNo)
        journeyFeatureData.setShortRouteFlow(ticketDetail.isShortRouteFlow)
        journeyFeatureData.setOrderItemUUID(ticketDetail.uuid)
        // An empty PackageInfo is set when none exists, and the ticket's package values are then
        // copied into it.
        if(journeyFeatureData.packageInfo == null) journeyFeatureData.setPackageInfo(PackageInfo())
            // Despite the indentation, only the setPackageInfo call above is conditional; these
            // four assignments always run. A ticket without package info therefore still yields a
            // PackageInfo with a null name and zero day, id and night.
            journeyFeatureData.packageInfo!!.name = ticketDetail.packageInfo?.name
            journeyFeatureData.packageInfo!!.day = ticketDetail.packageInfo?.day ?: 0
            journeyFeatureData.packageInfo!!.id = ticketDetail.packageInfo?.id ?: 0
            journeyFeatureData.packageInfo!!.night = ticketDetail.packageInfo?.night ?: 0
        journeyFeatureData.setAddons(ticketDetail.addons)
        journeyFeatureData.setAddonIds(ticketDetail.addonIds)
        // An itinerary is always attached, even when the ticket has none, in which case it holds
        // zero durations, null text fields and empty lists.
        if(journeyFeatureData.itineraryData == null) journeyFeatureData.setItineraryData(ItineraryData())
        journeyFeatureData.itineraryData!!.durationNights = ticketDetail.itineraryData?.durationNights ?: 0
        journeyFeatureData.itineraryData!!.termsAndCondition = ticketDetail.itineraryData?.termsAndCondition
        journeyFeatureData.itineraryData!!.dressCode = ticketDetail.itineraryData?.dressCode
        journeyFeatureData.itineraryData!!.boName = ticketDetail.itineraryData?.boName
        journeyFeatureData.itineraryData!!.durationDays = ticketDetail.itineraryData?.durationDays ?: 0
        // A null inclusion element still produces an Inclusion with key 0 and a null value.
        // Exclusions below follow the same rule.
        if(journeyFeatureData.itineraryData!!.inclusions == null) journeyFeatureData.itineraryData!!.setInclusions(ArrayList())
        ticketDetail.itineraryData?.inclusions?.forEach{
            val inclusion = Inclusion()
            inclusion.setKey(it?.key ?: 0)
            inclusion.setValue(it?.value)
            journeyFeatureData.itineraryData!!.getInclusions().add(inclusion)
        }
        if(journeyFeatureData.itineraryData!!.exclusions == null) journeyFeatureData.itineraryData!!.setExclusions(ArrayList())
        ticketDetail.itineraryData?.exclusions?.forEach{
            val exclusion = Exclusion()
            exclusion.setKey(it?.key ?: 0)
            exclusion.setValue(it?.value)
            journeyFeatureData.itineraryData!!.getExclusions().add(exclusion)
        }
        if(journeyFeatureData.itineraryData!!.tripRoute == null) journeyFeatureData.itineraryData!!.setTripRoute(ArrayList())
        ticketDetail.itineraryData?.tripRoute?.forEach{
            val tripRoute = TripRoute()
            tripRoute.setCity(it.city)
            tripRoute.setDate(it.date)
            journeyFeatureData.itineraryData!!.getTripRoute().add(tripRoute)
        }
        if(journeyFeatureData.itineraryData!!.details == null) journeyFeatureData.itineraryData!!.setDetails(ArrayList())
        // Each inner list of details is copied into its own new list, keeping the nested
        // list-of-lists shape. Activity fields come from the item's data, and when that data is
        // null they stay null.
        ticketDetail.itineraryData?.details?.forEach{
            val itDetail = ArrayList<Detail>()
            it.forEach {
                val dt = Data()
                dt.setActivityType(it.data?.activityType)
                dt.setActivityInclPackage(it.data?.activityInclPackage)
                dt.setBoName(it.data?.boName)
                dt.setBusType(it.data?.busType)
                dt.setHotelName(it.data?.hotelName)
                dt.setMealDesc(it.data?.mealDesc)
                dt.setMealServeType(it.data?.mealServeType)
                dt.setMealType(it.data?.mealType)
                dt.setRoomType(it.data?.roomType)
                dt.setTravelType(it.data?.travelType)
                val detail = Detail()
                detail.setData(dt)
                detail.setTag(it.tag)
                detail.setDescription(it.description)
                detail.setTime(it.time)
                detail.setTitle(it.title)
                itDetail.add(detail)
            }
            journeyFeatureData.getItineraryData()!!.getDetails().add(itDetail)
        }
        return journeyFeatureData
    }

    /**
     * Rebuilds a TicketDetailPoko from a JourneyFeatureData. It reverses
     * getLegacyJourneyFeatureData where the legacy model has the field, and fills the rest with
     * fixed empty strings, zeros, nulls or false. Amounts are converted to Float. The result is
     * flagged isFromLocalDb and reports the trip as not started.
     */
    @Deprecated("Using Room DB now, not needed anymore")
    fun getTicketDetailPoko(journeyFeatureData: JourneyFeatureData): TicketDetailPoko {
        val isTripStarted = false
        val totalAmountPaid = journeyFeatureData.totalAmountPaid.toFloat()
        val discount = journeyFeatureData.discount.toFloat()
        val customerPriceBreakUp = journeyFeatureData.customerPriceBreakUp?.map {
            TicketDetailPoko.CustomerPriceBreakUpPoko(
                componentName = it.componentName,
                refundableValue = it.refundableValue.toFloat(),
                value = it.value.toFloat()
            )
        }
        // Passenger details are rebuilt positionally. A null gender becomes "0", and the age is
        // turned into a string, so an age of 0 from the legacy model comes back as "0".
        val passengerDetails = journeyFeatureData.passengerDetails.map {
            TicketDetailPoko.PassengerDetailPoko(
                it.age.toString(),
                null,
                it.gender ?: "0",
                "",
                null,
                it.name,
                null,
                null,
                null,
                it.seatNumber,
                it.title,
                it.customerPriceBreakUp?.map { price ->
                    TicketDetailPoko.PassengerDetailPoko.CustomerPriceBreakUpPoko(
                        componentName = price.componentName,
                        refundableValue = price.refundableValue.toFloat(),
                        value = price.value.toFloat()
                    )
                },
                it.pnr,
                it.qrCodeUrl,
                it.busQrCodeUrl,
                it.terminalQrCodeUrl,
                it.connectingServiceQrList,
                false
            )
        }
        // Each rebuilt Detail carries only title, description and tag, so the legacy item's time
        // is not passed on.
        val itineraryData = journeyFeatureData.itineraryData?.let { itinerary ->
            TicketDetailPoko.ItineraryData(
                details = itinerary.details?.map { details ->
                    details.map { item ->
                        // The activity data is built but not attached to the detail
                        TicketDetailPoko.Data(
                            item.data.boName,
                            item.data.busType,
                            item.data.activityInclPackage,
                            item.data.activityType,
                            item.data.mealDesc,
                            item.data.mealServeType,
                            hotelName = item.data.hotelName
                        )
                        TicketDetailPoko.Detail(
                            title = item.title,
                            description = item.description, tag = item.tag
                        )
                    }
                }?.toMutableList(),
                inclusions = itinerary.inclusions?.map {
                    TicketDetailPoko.Inclusion(
                        key = it.key,
                        value = it.value
                    )
                },
                termsAndCondition = itinerary.termsAndCondition,
                dressCode = itinerary.dressCode,
                tripRoute = itinerary.tripRoute?.map {
                    TicketDetailPoko.TripRoute(
                        city = it.city,
                        date = it.date
                    )
                },
                boName = itinerary.boName,
                durationNights = itinerary.durationNights,
                durationDays = itinerary.durationDays,
            )
        }
        val ticketFare = TicketDetailPoko.TicketFarePoko(
            amount = journeyFeatureData.ticketFare.amount,
            currencyType = journeyFeatureData.ticketFare.currencyType
        )
        // A null legacy package gives a null packageInfo, and a null package name becomes "".
        val packageInfo = journeyFeatureData.packageInfo?.let {
            TicketDetailPoko.PackageInfo(
                id = it.id,
                name = it.name ?: "",
                day = it.day,
                night = it.night
            )
        }
        val bpDetails = TicketDetailPoko.BPDetailsPoko(
            address = journeyFeatureData.bpDetails.address,
            contactNo = journeyFeatureData.bpDetails.contactNo,
            dateTimeValue = journeyFeatureData.bpDetails.dateTimeValue,
            id = journeyFeatureData.bpDetails.id,
            landmark = journeyFeatureData.bpDetails.landmark,
            latLang = journeyFeatureData.bpDetails.latlang,
            location = journeyFeatureData.bpDetails.location,
            reportingTime = journeyFeatureData.bpDetails.reportingTime,
            time = journeyFeatureData.bpDetails.time,
            timeIn24HrFormat = journeyFeatureData.bpDetails.timeIn24HrFormat,
            bpIdentifier = journeyFeatureData.bpDetails.bpIdentifier,
        )
        // The dropping point reuses the BPDetailsPoko type, and its string id from the legacy
        // model is parsed back with toInt.
        val dpDetails = TicketDetailPoko.BPDetailsPoko(
            address = journeyFeatureData.dpDetails.address,
            contactNo = journeyFeatureData.dpDetails.contactNo,
            dateTimeValue = journeyFeatureData.dpDetails.dateTimeValue,
            id = journeyFeatureData.dpDetails.id.toInt(),
            landmark = journeyFeatureData.dpDetails.landmark,
            latLang = journeyFeatureData.dpDetails.latLong,
            location = journeyFeatureData.dpDetails.location,
            reportingTime = journeyFeatureData.dpDetails.reportingTime,
            time = journeyFeatureData.dpDetails.time,
            timeIn24HrFormat = journeyFeatureData.dpDetails.timeIn24HrFormat,
            bpIdentifier = journeyFeatureData.dpDetails.bpIdentifier,
        )
        // Legacy geo points are copied one to one, and a null list stays null.
        val customGeoPoints = journeyFeatureData.customGeoPointList?.map {
            CustomGeoPoint(it.latitude, it.longitude, it.id, it.geoId)
        }
        return TicketDetailPoko(
            isSuccess = true,
            mime = emptyList(),
            gemTips = journeyFeatureData.gemTips,
            adviceTips = journeyFeatureData.adviceTips,
            totalAmountPaid = totalAmountPaid,
            boContact = journeyFeatureData.boContact ?: "",
            bPDetails = bpDetails,
            isAirportTransferRoundTrip = journeyFeatureData.airportTransferRoundTrip,
            airportTransferExpiryDate = journeyFeatureData.airportTransferExpiryDate,
            busType = journeyFeatureData.busType,
            cancellationPolicy = journeyFeatureData.cancellationPolicy
                ?: "",
            country = journeyFeatureData.country,
            destination = journeyFeatureData.destination,
            destinationId = journeyFeatureData.destinationId,
            discount = discount,
            emailId = journeyFeatureData.emailId,
            farecurrency = 0f,
            firstBoardingTime = journeyFeatureData.firstBoardingTime,
            isGPSEnabled = journeyFeatureData.isGPSEnabled,
            isMTicket = journeyFeatureData.isIsMTicket,
            isMimenabled = journeyFeatureData.isMimenabled,
            itineraryData = itineraryData,
            isCityExpress = journeyFeatureData.isCityExpress,
            inventoryType = journeyFeatureData.inventoryType,
            journeyDate = journeyFeatureData.journeyDate,
            name = journeyFeatureData.name,
            vehicleNo = journeyFeatureData.vehicleNo,
            noofSeats = journeyFeatureData.noofSeats,
            customerPriceBreakUp = customerPriceBreakUp,
            ticketFare = ticketFare,
            notes = journeyFeatureData.ticketNotes,
            operatorId = journeyFeatureData.operatorId,
            orderId = journeyFeatureData.orderId,
            inclusions = null,
            pnrNo = journeyFeatureData.pnrNo,
            passengerDetails = passengerDetails,
            serviceId = journeyFeatureData.serviceId,
            mobileNo = journeyFeatureData.mobileNo,
            routeId = journeyFeatureData.routeId,
            isRescheduled = journeyFeatureData.isRescheduled,
            reportingTime = journeyFeatureData.reportingTime,
            seatNos = journeyFeatureData.seatNos,
            source = journeyFeatureData.source,
            dPDetails = dpDetails,
            sourceId = journeyFeatureData.sourceId,
            tickingAgent = "",
            ticketNo = journeyFeatureData.ticketNo,
            ticketStatus = journeyFeatureData.ticketStatus,
            totalAirportTransfer = journeyFeatureData.totalAmountPaid.toFloat(),
            totalFareAfterDiscounts = 0f,
            travelDuration = journeyFeatureData.travelDuration,
            travelsName = journeyFeatureData.travelsName,
            tripStarted = isTripStarted,
            weather = journeyFeatureData.weather,
            yBOperatorId = journeyFeatureData.ybOperatorId,
            isCancellablePostJourney = journeyFeatureData.isCancellablePostJourney,
            yBServiceId = journeyFeatureData.ybServiceId,
            inclusionTag = null,
            exclusionTag = "",
            connectingServiceTag = "",
            isReschedulable = journeyFeatureData.isReschedulable,
            isShortRouteFlow = journeyFeatureData.isShortRouteFlow,
            addressProof = "",
            mvtData = null,
            carrierData = null,
            suggestionText = null,
            tripId = journeyFeatureData.tripId,
            uuid = journeyFeatureData.orderItemUUID,
            addons = journeyFeatureData.addons,
            orderUuid = journeyFeatureData.orderUuid,
            packageInfo = packageInfo,
            connectingServiceTimer = "",
            customGeoPointList = customGeoPoints,
            terminalRefNo = journeyFeatureData.terminalRefNo,
            refundFareRules = null,
            returnTripCardDetails = journeyFeatureData.returnTripCardDetails,
            qrCodeUrl = journeyFeatureData.qrCodeURL,
            busPassInfo = journeyFeatureData.busPassInfo,
            terminalRefInstructionSet = journeyFeatureData.terminalRefInstructionSet,
            isBoardingPass = journeyFeatureData.isBoardingPassAvailed,
            referAndEarnDetails = journeyFeatureData.referAndEarnDetails,
            partnerOfferDetails = journeyFeatureData.partnerOfferDetails,
            discountComponent = journeyFeatureData.discountComponent,
            whatsAppSendTicketDetails = journeyFeatureData.whatsAppSendTicketDetails,
            crossSellBusPassDetails = journeyFeatureData.crossSellBusPassDetails,
            coverGeniusPlan = journeyFeatureData.coverGeniusPlan,
            travelProtectionPlan = journeyFeatureData.travelProtectionPlan,
            rescheduleRefundDetails = journeyFeatureData.rescheduleRefundDetails,
            isStageCarrier = journeyFeatureData.isStageCarrier,
            // Values the journey data does not hold. GUESS: built from stored journey data, hence isFromLocalDb.
            isFromLocalDb = true,
            ticketsInfo = null,
            layoverDataItems = null,
            amountReceived = 0f,
            boardingPoint = "",
            dateOfIssue = "",
            dateOfIssueWithTime = "",
            fareAdjustment = 0f,
            firstBoardingTimeInMin = 0,
            iDNumber = null,
            iDType = null,
            insuranceCharges = 0f,
            isQRCodeAvailable = !journeyFeatureData.qrCodeURL.isNullOrEmpty(),
            primaryBoardingTime = "",
            salesChannel = "",
            seatGenderCSV = "",
            transactionCharge = 0f,
            transactionId = "",
            zcafe = null,
            concession = 0f,
            vDepTime = "",
            isBookedViaCoupon = null,
            wakeUpCallStatus = 0,
            isRestStop = 0,
            isShortRoute = journeyFeatureData.isShortRouteFlow
        )
    }

    /**
     * Builds a list summary for one ticket. journeyDate is the boarding date-time in epoch
     * milliseconds from getDate, which falls back to the current time when that value is missing
     * or unparseable. Package info and addons come from a full getLegacyJourneyFeatureData
     * conversion, so any exception from that conversion surfaces here.
     */
    fun getTicketSummary(ticketDetail: TicketDetailPoko): TicketSummary {
        val ticket = TicketSummary()
        ticket.ticketNo = ticketDetail.ticketNo
        ticket.ticketStatus = ticketDetail.ticketStatus
        ticket.bpTime = ticketDetail.bPDetails.dateTimeValue
        ticket.source = ticketDetail.source
        ticket.destination = ticketDetail.destination
        ticket.setIsGPSEnabled(ticketDetail.isGPSEnabled)
        ticket.setBPLocation(ticketDetail.bPDetails.location)
        ticket.journeyDate = getDate(ticketDetail.bPDetails.dateTimeValue).time
        ticket.travelsName = ticketDetail.travelsName
        ticket.isReschedulable = ticketDetail.isReschedulable
        ticket.bookingCountry = ticketDetail.country
        ticket.orderItemUUID = ticketDetail.uuid

        val journeyFeatureData = getLegacyJourneyFeatureData(ticketDetail)

        ticket.packageInfo = journeyFeatureData.packageInfo

        ticket.busPassInfo = ticketDetail.busPassInfo
        ticket.addon = Addon()
        journeyFeatureData.addons?.forEach {
            // Status matching is exact and case-sensitive, and statuses other than "CONFIRMED" and
            // "CANCELLED" are not counted. With addons CONFIRMED, CONFIRMED, CANCELLED and
            // PENDING, the counters rise by 2 and 1.
            if (it.status == "CONFIRMED") {
                ticket.addon.confirmedAddons++
            } else if (it.status == "CANCELLED") {
                ticket.addon.cancelledAddons++
            }
        }

        return ticket
    }

    /**
     * The default for is12HoursFormat is read from MemCache on each call that omits it. Null or
     * empty input returns "" before any parsing. DateUtils.formatDate converts from the ticket
     * pattern into "hh:mm a" or "HH:mm", so 22:30 gives "22:30" in 24-hour mode. Any exception
     * leaves "".
     */
    fun utcToDateDisplayFormat(
        date: String?,
        is12HoursFormat : Boolean = MemCache.getFeatureConfig().isAMPMTimeFormat
    ): String {
        if (date == null || date.isEmpty()) return ""
        var result: String = ""
        try {
            val timeFormat = if(is12HoursFormat) SimpleDateFormat(
                "hh:mm a", Locale.ENGLISH
            ) else SimpleDateFormat(
                "HH:mm", Locale.ENGLISH
            )
            result = DateUtils.formatDate(
                date,
                SimpleDateFormat(
                    "yyyy-MM-dd'T'HH:mm",
                    Locale.ENGLISH
                ), timeFormat
            )
        } catch (e: Exception) {
        }
        return result
    }

    fun getDurationInHoursMins(duration: String): String {
        if (TextUtils.isEmpty(duration)) {
            return ""
        }
        val durationHrMin = duration.toDouble()
        val hrs = durationHrMin.toInt()
        // Rounding absorbs binary error: (2.3 - 2) * 100 is 29.999999999999982, which rounds to
        // 30. Only two decimal places count, and a third is rounded into them.
        val mins = Math.round((durationHrMin - hrs) * 100).toInt()
        // Units are plural only above 1, so "1.01" gives "1 hr 1 min". A zero part is left out
        // entirely rather than printed with a unit.
        val minString = if (mins > 1) "mins" else "min"
        val hrString = if (hrs > 1) "hrs" else "hr"
        return if (mins != 0 || hrs != 0) {
            if (hrs == 0) {
                "$mins $minString"
            } else if (mins == 0) {
                "$hrs $hrString"
            } else {
                "$hrs $hrString $mins $minString"
            }
        } else ""
    }

    fun getLatLongDetails(latLang: String?): Pair<Double, Double>? {
        val splitData = latLang?.split(",")
        return if (splitData?.size == 2) {
            val lat = splitData[0].takeIf { it.isNotEmpty() }?.toDouble()
            val long = splitData[1].takeIf { it.isNotEmpty() }?.toDouble()
            if (lat != null && long != null) {
                Pair(lat, long)
            } else null
        } else null
    }

    /**
     * Chooses a boarding-pass illustration URL by hour: 6–11 gives the morning image, 12–16
     * afternoon, 17–20 evening, and any other hour night. It accepts "HH:mm", or "hh:mm AM/PM"
     * when isAMPMTimeFormat is on. Malformed or out-of-range input gives "".
     */
    fun getDrawableForTime(timeString: String?): String {
        // Handle null or empty input
        if (timeString.isNullOrEmpty()) {
            return ""
        }
        return try {
            val timeParts = timeString.split(":")
            if (timeParts.size != 2) return ""

            val hour = timeParts[0].toIntOrNull()
            // substringBefore(" ") drops a trailing AM/PM marker so the minute parses. When there
            // is no space, the whole part is used.
            val minute = timeParts[1].substringBefore(" ").toIntOrNull()

            // The range check runs on the raw hour, before any AM/PM conversion.
            if (hour == null || minute == null || hour !in 0..23 || minute !in 0..59) {
                return ""
            }

            // In 12-hour mode the hour 12 is first folded to 0, so "12:15 AM" becomes 0 (night)
            // and "12:15 PM" becomes 12 (afternoon), while "07:40 PM" becomes 19 (evening). If the
            // text has no space, substringAfter returns the whole string, which never equals "PM",
            // so the hour is treated as AM.
            val hour24 = if (MemCache.getFeatureConfig().isAMPMTimeFormat) {
                val amPm = timeString.substringAfter(" ")
                var hourVal = hour
                hourVal = if (hourVal == 12) 0 else hourVal
                if (amPm.equals("PM", ignoreCase = true)) {
                    hourVal + 12
                } else {
                    hourVal
                }
            } else hour

            when {
                hour24 in 6..11 -> "https://images.example/Images/BoardingPass/SGMY/bb_morning.svg"
                hour24 in 12..16 -> "https://images.example/Images/BoardingPass/SGMY/bb_afternoon.svg"
                hour24 in 17..20 -> "https://images.example/Images/BoardingPass/SGMY/bb_evening.svg"
                else -> "https://images.example/Images/BoardingPass/SGMY/bb_night.svg"
            }
        } catch (e: NumberFormatException) {
            ""
        }
    }
}
