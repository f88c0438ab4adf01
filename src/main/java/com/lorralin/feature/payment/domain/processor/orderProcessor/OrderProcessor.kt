/*
 * Turns an order-info response and the current payment-screen state into the order-summary UI
 * state, or into a failure when the booking is not active. getOrderDetailsInfo first checks the
 * first item's tentative status. It then builds an onward list and a return list through
 * getListUiItemsBasedOnJourneyType, which draws on getTripSummaryForTimeLineView for the timeline
 * and connecting legs, and on the passenger, contact and fare-breakup mappers. updateDataOnState
 * merges those lists with fare totals, wallet state and offer instruments into a copy of the
 * existing OrderInfoState. Open members such as getTimeZoneString, getSeatCount, getBusType and
 * isWalletSelected let subclasses change formatting and selection rules without touching the flow.
 */
package com.lorralin.feature.payment.domain.processor.orderProcessor

import com.belvalix.rubi.common.gems.timelineview.TimelineData
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.core.base.ResourceRepository
import com.lorralin.core.entities.common.ConnectingServicesData
import com.lorralin.core.entities.common.LayoverData
import com.lorralin.core.entities.common.Services
import com.lorralin.core.entities.payment.JourneyDetails
import com.lorralin.core.entities.payment.reqres.OrderInfoResponse
import com.lorralin.core.entities.payment.reqres.OrderInfoResponse.CustomerInfo
import com.lorralin.core.entities.payment.reqres.OrderInfoResponse.FareBreakUpResponse
import com.lorralin.core.entities.payment.reqres.OrderInfoResponse.ItemInfoResponse
import com.lorralin.core.entities.payment.reqres.OrderInfoResponse.ItemInfoResponse.PassengerResponse
import com.lorralin.core.entities.payment.reqres.OrderInfoResponse.OfferResponse
import com.lorralin.core.entities.payment.reqres.OrderInfoResponse.OrderFareSplitResponse
import com.lorralin.core.entities.payment.reqres.OrderInfoResponse.RedBusWalletResponse
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.DateUtils as CoreDateUtils
import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import com.lorralin.core.utils.currency.CurrencyUtils.getFormattedFareWithCurrencySymbol
import com.lorralin.core.utils.currency.CurrencyUtils.getFormattedFareWithCurrencySymbolForRubicon
import com.lorralin.core.utils.titleCase
import com.lorralin.feature.payment.R
import com.lorralin.feature.payment.entities.data.PassengerData
import com.lorralin.feature.payment.entities.data.SummaryTabDetails
import com.lorralin.feature.payment.entities.states.OrderInfoState
import com.lorralin.feature.payment.entities.states.OrderInfoState.BusPassSingleItemData
import com.lorralin.feature.payment.entities.states.OrderInfoState.FareBreakUp
import com.lorralin.feature.payment.entities.states.OrderInfoState.FinalFareComponentUiItem
import com.lorralin.feature.payment.entities.states.OrderInfoState.OrderItemDetails
import com.lorralin.feature.payment.entities.states.OrderInfoState.OrderItemDetails.ContactInfo
import com.lorralin.feature.payment.entities.states.OrderInfoState.Passenger
import com.lorralin.feature.payment.entities.states.OrderInfoState.PassengerConnectiveService
import com.lorralin.feature.payment.entities.states.OrderInfoState.TotalFare
import com.lorralin.feature.payment.entities.states.OrderInfoState.TripSummaryViewState
import com.lorralin.feature.payment.entities.states.OrderInfoState.WalletAmountUsed
import com.lorralin.feature.payment.entities.states.RedBusWalletState
import com.lorralin.feature.payment.entities.states.RedBusWalletState.RedBusWalletData
import com.lorralin.feature.payment.entities.states.RedPaymentScreenState
import com.lorralin.feature.payment.utilities.DateTimeUtils
import com.lorralin.feature.payment.utilities.DateUtils
import com.lorralin.redpay.foundationv2.entities.reqres.PaymentInstrumentsResponse.PaymentSectionResponse
import java.util.Locale

/**
 * resourceRepository supplies the strings, the plurals and the context used for duration
 * formatting; several methods also take their own ResourceRepository parameter and use that one
 * instead.
 */
open class OrderProcessor(
    val resourceRepository: ResourceRepository
) {
    var isRedBusWalletSelectedByDefault = false

    /**
     * Returns "" for a null or empty time. Otherwise the time is formatted by
     * DateTimeUtils.getTime in 12-hour mode, or parsed with YYYY_MM_DD_HH_MM_SS and formatted by
     * config with the 12-hour flag forced to false. In both cases a space and
     * getTimeZoneString(country) are appended, so the base class returns the time followed by a
     * trailing space.
     */
    private fun getBoardingPointTime(
        is12HourFormat: Boolean, time: String?, country: String? = null
    ): String {
        return if (time.isNullOrEmpty().not()) {

            if (is12HourFormat) {
                // The elvis fallback literal only satisfies the nullable type; the isNullOrEmpty
                // check above means it is never reached.
                DateTimeUtils.getTime(time ?: "2019-01-01 00:00:00") + " " + (getTimeZoneString(
                    country
                ))
            } else {
                DateUtils.getFormattedTimeBasedOnConfig(
                    DateUtils.YYYY_MM_DD_HH_MM_SS.parse(
                        time
                    ), false
                ) + " " + getTimeZoneString(
                    country
                )
            }
        } else ""
    }

    /**
     * Picks the boarding-side value for one leg of a connecting journey: leg 0 uses the source
     * item's own data, and every later leg uses data taken from the layover before it.
     */
    private fun getBpInformation(
        isFirstItem: Boolean,
        sourceBpInfo: String?,
        layoverBpInfo: String?
    ): String? {
        return if (isFirstItem.not()) {
            layoverBpInfo
        } else sourceBpInfo
    }

    /**
     * Hook whose result is appended, after a space, to every boarding and dropping time built by
     * getBoardingPointTime and getTimeBasedOnHourFormat; the base class adds no zone text.
     */
    open fun getTimeZoneString(
        country: String?
    ): String {
        return ""
    }

    /**
     * Mirror of getBpInformation for the dropping side: only the last leg uses the final
     * destination, and earlier legs use the next layover's data.
     */
    private fun getDpInformation(
        isLastItem: Boolean,
        dstDpInfo: String?,
        layoverDpInfo: String?
    ): String? {
        return if (isLastItem.not()) {
            layoverDpInfo
        } else dstDpInfo
    }

    private fun getSummaryDetails(): List<SummaryTabDetails> {
        return listOf(
            SummaryTabDetails(
                "Onward",
                R.drawable.arrow_circle_right
            ),
            SummaryTabDetails(
                "Return",
                R.drawable.arrow_circle_left
            )
        )
    }

    /**
     * Only the exact string "ONWARD" selects the onward tab; "RETURN", any other value and any
     * difference in case all fall through to the return tab.
     */
    private fun getSummaryDetailsNew(journeyType: String): SummaryTabDetails {
        val onwardTabDetails = SummaryTabDetails(
            "Onward",
            R.drawable.arrow_circle_right
        )
        val returnTabDetails = SummaryTabDetails(
            "Return",
            R.drawable.arrow_circle_left
        )

        return if(journeyType == "ONWARD"){
            onwardTabDetails
        }
        else {
            returnTabDetails
        }

    }

    /**
     * Differs from getBoardingPointTime in two ways: the parse is null-safe, and country defaults
     * to "" rather than null. A null or empty time still gives "" with no zone suffix.
     */
    private fun getTimeBasedOnHourFormat(
        is12HourFormat: Boolean, time: String?, country: String? = ""
    ): String  {
        return if (time.isNullOrEmpty().not()) {
            (if (is12HourFormat) {
                (DateTimeUtils.getTime(time ?: "2019-01-01 00:00:00"))
            } else {
                (DateUtils.getFormattedTimeBasedOnConfig(
                    time?.let { DateUtils.YYYY_MM_DD_HH_MM_SS.parse(it) }, is12HourFormat
                ))
            }) + " " + getTimeZoneString(
                country
            )
        } else ""
    }

    /**
     * Only items whose type is exactly BUS or FERRY get a timeline; getTripSummaryForTimeLineView
     * uses this check to choose its source item.
     */
    private fun isTimeLineViewAvailable(itemType: String?): Boolean {
        return itemType == "BUS" || itemType == "FERRY"
    }


    /**
     * Builds the journey card from the first item only and returns null when busItemList is empty.
     * Missing text fields become "", and the boarding time takes its zone from dpCountry while the
     * dropping time takes it from arrCountry.
     */
    fun getJourneyDetails(
        is12HourFormat: Boolean,
        busItemList: List<ItemInfoResponse>,
        journeyType: String,
        resourceRepository: ResourceRepository
    ): JourneyDetails? {
        return busItemList.firstOrNull()?.run {
            val busName = travelsName ?: ""
            val busType = busType ?: ""
            // A null passenger list counts as one seat, but an empty list passes 0 to the plural
            // lookup.
            val seatCount = getSeatCount(passengers?.size ?: 1)
            val sourceCityName = srcName ?: ""
            val destinationCityName = dstName ?: ""
            val sourceBPName = bpName ?: ""
            val destinationDPName = dpName ?: ""
            val boardingTime =
                getTimeBasedOnHourFormat(
                    is12HourFormat = is12HourFormat,
                    time = bpTime,
                    country = dpCountry
                )
            val droppingTime =
                getTimeBasedOnHourFormat(
                    is12HourFormat = is12HourFormat,
                    time = dpTime,
                    country = arrCountry
                )
            // The boarding date falls back to the fixed literal when bpTime is null, whereas the
            // drop date below becomes "" when dpTime is missing.
            val date = DateTimeUtils.getDate(
                bpTime ?: "2019-01-01 00:00:00",
                "yyyy-MM-dd HH:mm:ss",
                "EEE, dd MMM"
            )


            val dropDate = if (dpTime.isNullOrEmpty()
                    .not()
            ) DateTimeUtils.getDate(
                dpTime ?: "2019-01-01 00:00:00",
                "yyyy-MM-dd HH:mm:ss",
                "EEE, dd MMM"
            ) else ""
            // hasLayover true always marks a multi-day journey; otherwise the journey is multi-day
            // only when layoverDataItems has at least one entry. For example, hasLayover false
            // with two layover items gives true, and with none gives false.
            val isMultiDayJourney = if (hasLayover.not()) {
                layoverDataItems.isNullOrEmpty().not()
            } else true

            // A null duration is formatted as 0; any fraction is dropped by toInt.
            val duration = DateTimeUtils.getFormattedDuration(
                duration?.toInt() ?: 0,
                resourceRepository.context
            )
            val journeyDetails = JourneyDetails(
                busName,
                busType,
                seatCount,
                sourceCityName,
                destinationCityName,
                sourceBPName,
                destinationDPName,
                date,
                dropDate,
                boardingTime,
                droppingTime,
                duration,
                isMultiDayJourney
            )
            journeyDetails
        }
    }

    /**
     * The discount pair is present only when offerDiscount is not exactly 0.0, and its amount is
     * shown with a leading "- ". The raw totalPayable is kept next to its formatted form so later
     * code can compare amounts without parsing the text.
     */
    fun getTotalFare(
        response: OrderFareSplitResponse,
        resourceRepository: ResourceRepository
    ): TotalFare {
        return TotalFare(
            response.takeIf { it.offerDiscount != 0.0 }?.let {
                resourceRepository.getString(R.string.discount_applied) to "- ${
                    getFormattedFareWithCurrencySymbolForRubicon(
                        it.offerDiscount
                    )
                }"
            },
            getFormattedFareWithCurrencySymbolForRubicon(
                response.totalPayable
            ),
            response.totalPayable
        )
    }

    /**
     * A round-trip booking never shows the discount line here. The fare is totalOnwardFare for
     * "ONWARD" and totalReturnFare for "RETURN", and any other journey type falls back to the
     * onward fare. Either value becomes 0.0 when null.
     */
    private fun getTotalFareBasedOnJourneyType(
        isRoundTripBooking: Boolean,
        response: OrderFareSplitResponse,
        journeyType: String,
        resourceRepository: ResourceRepository
    ): TotalFare {
        val offerData = if (response.offerDiscount != 0.0 && !isRoundTripBooking) {
            resourceRepository.getString(R.string.discount_applied) to "- ${
                getFormattedFareWithCurrencySymbolForRubicon(response.offerDiscount)
            }"
        } else null
        val totalFare = if (journeyType == "ONWARD") {
            response.totalOnwardFare ?: 0.0
        } else if (journeyType == "RETURN") {
            response.totalReturnFare ?: 0.0
        } else {
            response.totalOnwardFare ?: 0.0
        }
        return TotalFare(
            offerData,
            getFormattedFareWithCurrencySymbolForRubicon(totalFare),
            totalFare
        )
    }

    /**
     * The labelled wallet line appears only when totalWalletUsed is not exactly 0.0 and the
     * booking is not a round trip. The formatted amount is filled in every case, including zero.
     */
    private fun getWalletAmountUsed(
        isRoundTripBooking: Boolean,
        response: OrderInfoResponse,
        resourceRepository: ResourceRepository
    ): WalletAmountUsed {
        val walletData =
            if (response.orderFareSplitResponse.totalWalletUsed != 0.0 && !isRoundTripBooking) {
                resourceRepository.getString(R.string.wallet_amt_used) to "- ${
                    getFormattedFareWithCurrencySymbolForRubicon(response.orderFareSplitResponse.totalWalletUsed)
                }"
            } else null
        return WalletAmountUsed(
            walletData,
            getFormattedFareWithCurrencySymbolForRubicon(response.orderFareSplitResponse.totalWalletUsed)
        )
    }

    open fun getBusType(itemInfo: ItemInfoResponse): String? {
        return itemInfo.busType
    }

    /**
     * Copies email, phone and stateOfResidence into the contact row without any formatting.
     */
    internal fun getCustomerContactInfo(customerInfo: CustomerInfo): ContactInfo {
        return ContactInfo(customerInfo.email, customerInfo.phone, customerInfo.stateOfResidence)
    }

    /**
     * Keeps only the entries whose journeyType exactly equals the argument; the result is empty,
     * never null, when nothing matches.
     */
    open fun getFareBreakUpForJourneyType(
        fareBreakUp: List<FareBreakUpResponse>,
        journeyType: String
    ): List<FareBreakUpResponse>? {
        return fareBreakUp.filter {
            it.journeyType == journeyType
        }
    }

    /**
     * Turns each fare-breakup response into a FareBreakUp row. The second argument is always ""
     * and the ninth is always false, and the same redDealName goes on every row. A null list gives
     * an empty row list while the totals are still carried through.
     */
    internal fun getFareBreakupItem(
        fareBreakup: List<FareBreakUpResponse>?,
        totalFare: Double?,
        seatCount: String?,
        totalPayable: Double?,
        totalWalletUsed: Double?,
        totalOfferAmountUsed: Double?,
        redDealName: String?
    ): OrderItemDetails.FareBreakUpItems {
        val fbUps = mutableListOf<FareBreakUp>()
        fareBreakup?.apply {
            forEach {
                val uuId = it.uuId
                val journeyType = it.journeyType
                val isSelected = it.isSelected
                val itemOption = it.itemOption
                val itemFareBreakup = it.itemFareBreakUp
                val name = it.name
                // The red-deal reference reuses the entry's uuId, so both fields hold the same
                // value.
                val redDealRefId = it.uuId
                val type = it.itemType
                val category = it.category
                fbUps.add(
                    FareBreakUp(
                        uuId,
                        "",
                        isSelected,
                        itemOption,
                        name,
                        journeyType,
                        redDealRefId,
                        itemFareBreakup,
                        false,
                        type,
                        redDealName,
                        category
                    )
                )
            }
        }

        return OrderItemDetails.FareBreakUpItems(
            fbUps,
            seatCount,
            totalFare,
            totalPayable,
            totalWalletUsed,
            totalOfferAmountUsed
        )

    }

    /**
     * Emits one BusPassDetailItem for each item flagged isBusPassCoupon, and every such item
     * shares the same title. Its rows are added only for the fields that are present, so an item
     * can carry an empty row list. Other items are skipped, and a null list gives an empty result.
     */
    fun getBusPassDetails(
        dataObject: List<ItemInfoResponse>?,
        title: String?,
        resourceRepository: ResourceRepository,
        isInBussPassFunnel: Boolean = false
    ): List<OrderItemDetails> {
        val list = ArrayList<OrderItemDetails>()
        dataObject?.let {
            for (item in it) {
                if (item.isBusPassCoupon) {
                    val dataItem: MutableList<BusPassSingleItemData> = mutableListOf()
                    item.travelsName?.let {
                        dataItem.add(
                            BusPassSingleItemData(
                                resourceRepository.getString(R.string.applicable_operator),
                                it
                            )
                        )
                    }
                    item.srcName?.let {
                        // The route row joins the two city names with a two-way arrow.
                        val route = "$it ↔ "+ (item.dstName)
                        dataItem.add(
                            BusPassSingleItemData(
                                resourceRepository.getString(R.string.bus_route_text),
                                route
                            )
                        )
                    }
                    // The validity row passes ridesLeft and expiryDays as text into the
                    // rides_within string.
                    item.passDetails?.run {
                        dataItem.add(
                            BusPassSingleItemData(
                                resourceRepository.getString(R.string.validity),
                                resourceRepository.getString(
                                    R.string.rides_within,
                                    ridesLeft.toString(),
                                    item.passDetails?.expiryDays.toString()
                                )
                            )
                        )
                    }
                    // Only inside the bus-pass funnel is a usage row added, worded as one ride out
                    // of ridesLeft; for example, ridesLeft 10 gives "1/10".
                    if (isInBussPassFunnel) {
                        item.passDetails?.let {
                            val ridesUsed = "1/${it.ridesLeft}"
                            dataItem.add(
                                BusPassSingleItemData(
                                    resourceRepository.getString(R.string.ride_usage),
                                    resourceRepository.getString(
                                        R.string.number_or_ride_used,
                                        ridesUsed
                                    )
                                )
                            )

                        }
                    }

                    list.add(
                        OrderItemDetails.BusPassDetailItem(
                            title,
                            dataItem
                        )
                    )
                }
            }
        }
        return list
    }

    /**
     * Maps the passengers held in screen state to PassengerData, turning a missing seat number
     * into "". A null list gives an empty list.
     */
    private fun getPassengerDetailsList(
        journeyPassengersList: List<RedPaymentScreenState.Journey.Passenger>?
    ): List<PassengerData> {
        val list = ArrayList<PassengerData>()
        journeyPassengersList?.forEach { passenger ->
            list.add(
                PassengerData(
                    passenger.passengerName,
                    passenger.age,
                    passenger.seatNumber ?: "",
                    passenger.gender
                )
            )
        }
        return list
    }

    /**
     * Same mapping as above, but from response passengers, with age converted through toString.
     */
    private fun getPassengerDetailsListNew(
        journeyPassengersList: List<PassengerResponse>?
    ): List<PassengerData> {
        val list = ArrayList<PassengerData>()
        journeyPassengersList?.forEach { passengerResponse ->
            list.add(
                PassengerData(
                    passengerResponse.name,
                    passengerResponse.age.toString(),
                    passengerResponse.seatNo ?: "",
                    passengerResponse.gender
                )
            )
        }
        return list
    }

    /**
     * Reads passengers from a single item. Unlike the two mappers above, it passes seatNo through
     * unchanged instead of defaulting it to "".
     */
    private fun getRoundTripPassengerDetailsList(
        returnBusItemList: ItemInfoResponse?
    ): List<PassengerData> {
        val list = ArrayList<PassengerData>()
        returnBusItemList?.passengers?.forEach { passengerResponse ->
            list.add(
                PassengerData(
                    passengerResponse.name,
                    passengerResponse.age.toString(),
                    passengerResponse.seatNo,
                    passengerResponse.gender
                )
            )
        }
        return list
    }

    /**
     * Has two output shapes. When journeyData is non-null, even if empty, it returns per-leg
     * passenger groups with a null flat list. Otherwise it returns the flat passenger list with no
     * groups. Gender is title-cased in the default locale, and seat numbers go through the open
     * getSeatNumberForTheItem hook.
     */
    internal fun getPassengersList(
        passengersInfo: List<PassengerResponse>?,
        journeyData: List<ItemInfoResponse.JourneyData>? = null,
        busDetailsRoutes: List<String>? = null,
    ): OrderItemDetails.PassengerList {
        val passengerConnectiveServices = ArrayList<PassengerConnectiveService>()

        // This branch returns early, so passengersInfo is ignored whenever journeyData is present.
        journeyData?.let {
            it.forEach { journeyDataItem ->
                val leg = journeyDataItem.leg
                val passengers = mutableListOf<Passenger>()
                journeyDataItem.passengers.forEach { passengerList ->
                    val name = passengerList.name
                    val gender = passengerList.gender?.run {
                        this.titleCase(Locale.getDefault())
                    }
                    val age = passengerList.age
                    val seatNumberForTheItem = getSeatNumberForTheItem(passengerList)

                    passengers.add(
                        Passenger(
                            name,
                            gender,
                            age,
                            seatNumberForTheItem
                        )
                    )
                }
                passengerConnectiveServices.add(
                    PassengerConnectiveService(
                        leg, passengers
                    )
                )
            }
            return OrderItemDetails.PassengerList(
                null, false, busDetailsRoutes, passengerConnectiveServices
            )
        }
        val passengers = passengersInfo?.map {
            val name = it.name
            val gender = it.gender?.run {
                this.titleCase(Locale.getDefault())
            }
            Passenger(
                name,
                gender,
                it.age,
                getSeatNumberForTheItem(it)
            )

        }
        return OrderItemDetails.PassengerList(
            passengers, false, busDetailsRoutes
        )
    }

    /**
     *   Functionality - map number of passenger selected
     *   Parameters -
     *   passengers - number of passenger for particular journey
     *   Return - total number of passengers selected to travel in the bus
     */
    open fun getNumberOfSeats(passengers: Int, hasLayoverItems: Boolean = false): String {
        // The same count is passed both as the plural selector and as the format argument. Layover
        // journeys use the passenger wording, and all other journeys use the seat wording.
        return if (hasLayoverItems)
            resourceRepository.getQuantityString(
                R.plurals.text_passenger, passengers, passengers
            )
        else
            resourceRepository.getQuantityString(
                R.plurals.seat_count, passengers, passengers
            )
    }

    /**
     * A null count is treated as one seat, both when choosing the plural form and in the displayed
     * number.
     */
    open fun getSeatCount(seatCount: Int?): String {
        return resourceRepository.getQuantityString(
            R.plurals.seat_count, seatCount ?: 1, seatCount ?: 1
        )
    }

    /**
     * Functionality - maps the time line view for the boarding and dropping point of a journey
     * return - map time line data
     */
    fun getTimeLineData(
        is12HourFormat: Boolean,
        bpTime: String?,
        srcName: String?,
        bpName: String?,
        dpTime: String?,
        dstName: String?,
        dpName: String?,
        pickUpAddress: String?,
        dropAddress: String?,
        travelsName: String?,
        busType: String?,
        duration: Int?,
        passengerCount: Int?,
        dpCountry: String? = null,
        arrCountry: String? = null
    ): TripSummaryViewState.TripSummaryData {
        //Boarding Point
        val isDroppingPresent = dpTime.isNullOrEmpty().not()
        // The boarding entry takes its time-zone suffix from dpCountry and the dropping entry
        // takes its suffix from arrCountry. The short "dd MMM" date falls back to the fixed
        // literal when bpTime is null.
        val boardingDate = getBoardingPointTime(is12HourFormat, bpTime, dpCountry)
        val boardingDateInput = DateTimeUtils.getDate(
            bpTime ?: "2019-01-01 00:00:00",
            "yyyy-MM-dd HH:mm:ss",
            "dd MMM"
        )
        val boardingDataInDetails = "$bpName, $srcName"
        val onwardSrcTimeLineItem = TimelineData(
            null,
            boardingDate,
            boardingDateInput,
            boardingDataInDetails,
            pickUpAddress,
            null,
            0
        )

        //Dropping Point
        val dropDate = getBoardingPointTime(is12HourFormat, dpTime, arrCountry)
        // When dpTime is missing, the dropping date is "", and so is the time from
        // getBoardingPointTime.
        val dropDateInput = if (dpTime.isNullOrEmpty().not()) DateTimeUtils.getDate(
            dpTime ?: "2019-01-01 00:00:00",
            "yyyy-MM-dd HH:mm:ss",
            "dd MMM"
        ) else ""
        val dropDataInDetails = "$dpName, $dstName"
        val onwardDstTimeLineItem = TimelineData(
            null,
            dropDate,
            dropDateInput,
            dropDataInDetails,
            dropAddress,
            null,
            0
        )

        // The passenger count defaults to 1 and the duration to 0. The long "EEE, dd MMM" date is
        // null when bpTime is null. The last argument repeats the dropping time without the
        // time-zone suffix, and is "" when no dropping time exists.
        val forwardTimeLineDetails = TripSummaryViewState.TripSummaryData(
            onwardSrcTimeLineItem,
            onwardDstTimeLineItem,
            travelsName ?: "",
            busType ?: "",
            getSeatCount(
                passengerCount ?: 1
            ),
            DateTimeUtils.getFormattedDuration(
                duration ?: 0,
                resourceRepository.context
            ),
            bpTime?.let {
                DateTimeUtils.getDate(
                    it, "yyyy-MM-dd HH:mm:ss", "EEE, dd MMM"
                )
            },
            if (isDroppingPresent) if (is12HourFormat) dpTime?.let {
                DateTimeUtils.getTime(
                    it
                )
            } else DateUtils.getFormattedTimeBasedOnConfig(
                dpTime?.let {
                    DateUtils.YYYY_MM_DD_HH_MM_SS.parse(
                        it
                    )
                }, is12HourFormat) else ""
        )

        return forwardTimeLineDetails
    }

    /**
     * Hook for the seat label of each passenger; the base class returns the raw seatNo, which may
     * be null.
     */
    open fun getSeatNumberForTheItem(
        passengerResponse: PassengerResponse
    ): String? {
        return passengerResponse.seatNo
    }

    open fun getOrderSummaryBottomSheetTitle(): String {
        return resourceRepository.getString(R.string.bus_booking_details)
    }

    /**
     * Functionality - show zero payable amount bottom if payable amount is zero
     * orderInfo Response
     * return boolean value true if payable amount is zero else false
     */
    private fun shouldShowZeroTotalPayableAmountBottomSheet(
        orderFareSplitResponse: OrderFareSplitResponse
    ): Boolean {
        // Uses an exact comparison, so only a payable amount of precisely 0.0 triggers the
        // zero-amount sheet.
        return orderFareSplitResponse.totalPayable == 0.0
    }

    /**
     * Thin wrapper that fixes the journey type to ONWARD.
     */
    private fun getOnwardUiItemList(
        response: OrderInfoResponse,
        state: RedPaymentScreenState,
        is12HourFormat: Boolean,
        resourceRepository: ResourceRepository
    ): List<OrderItemDetails>? {
        val journeyType = "ONWARD"
        return getListUiItemsBasedOnJourneyType(
            response = response,
            state = state,
            is12HourFormat = is12HourFormat,
            resourceRepository = resourceRepository,
            journeyType = journeyType
        )
    }

    /**
     * Thin wrapper that fixes the journey type to RETURN. Its null result is how updateDataOnState
     * detects that there is no return journey.
     */
    private fun getReturnUiItemList(
        response: OrderInfoResponse,
        state: RedPaymentScreenState,
        is12HourFormat: Boolean,
        resourceRepository: ResourceRepository
    ): List<OrderItemDetails>? {
        val journeyType = "RETURN"
        return getListUiItemsBasedOnJourneyType(
            response = response,
            state = state,
            is12HourFormat = is12HourFormat,
            resourceRepository = resourceRepository,
            journeyType = journeyType
        )
    }

    /**
     * Returns null when there is no fare split. Otherwise the split totals are copied through
     * unchanged, with the seat label added, where a null count means one seat.
     */
    open fun getOrderFareSlipUiItem(
        orderFareSplitResponse: OrderFareSplitResponse?,
        seatCount: Int?
    ): FinalFareComponentUiItem? {
        return orderFareSplitResponse?.let {
            FinalFareComponentUiItem(
                it.totalPayable,
                it.totalFare,
                it.offerDiscount,
                it.totalWalletUsed,
                it.totalDiscount,
                it.totalBaseFare,
                it.currencyType,
                it.totalOnwardFare,
                it.totalReturnFare,
                getSeatCount(seatCount)
            )
        }

    }

    /**
     * Source and destination names come from the onward city data, and only for a Bus journey; the
     * RETURN call uses the same onward names.
     */
    open fun getListUiItemsBasedOnJourneyType(
        response: OrderInfoResponse,
        state: RedPaymentScreenState,
        is12HourFormat: Boolean,
        resourceRepository: ResourceRepository,
        journeyType: String = "ONWARD"
    ): List<OrderItemDetails>? {

        val source = state.input?.journey?.let {
            (it as? RedPaymentScreenState.Journey.Bus)?.onwardSourceCityData?.parentLocationName
        }
        val destination =  state.input?.journey?.let {
            (it as? RedPaymentScreenState.Journey.Bus)?.onwardDestinationCityData?.parentLocationName
        }
        // Returns null when no BUS or FERRY item has this journey type, which skips the whole list
        // for that direction.
        val busData = getTripSummaryForTimeLineView(
            response = response,
            journeyType = journeyType,
            is12HourFormat = is12HourFormat,
            src = source,
            destination = destination
        ) ?: return null
        // Unlike the timeline, the journey items include every item type for this direction.
        val journeyItems = response.itemInfo.filter {
            it.journeyType == journeyType
        }
        val fareBreakUp = getFareBreakUpForJourneyType(
            fareBreakUp = response.fareBreakUp, journeyType = journeyType
        )

        // The seat label is the size of the first passenger list in screen state, or one seat when
        // that is absent.
        val seatCount = getSeatCount(state.input?.journey?.journeyPassengers?.firstOrNull()?.size)
        // Routes are only listed for items without a single layover that have layover items
        val sourceCityNameForHackerRank =
            if (journeyItems.firstOrNull()?.hasLayover != true && journeyItems.firstOrNull()?.layoverDataItems.isNullOrEmpty().not())
                // Builds the route strings from the layover list that
                // getTripSummaryForTimeLineView already stored in busData, so the timeline must be
                // built first.
                mapSrcDstPair(
                    srcCity = source,
                    dstCity = destination,
                    layoverData = busData.connectedServices?.layoverData,
                    srcName = journeyItems.firstOrNull()?.srcName,
                    dstName = journeyItems.firstOrNull()?.dstName
                )
            else null
        // For any journey type other than ONWARD, totalFare takes the return fare.
        return getDetailsListBasedOnJourneyType(
            itemInfo = journeyItems,
            fareBreakupItem = fareBreakUp,
            customerInfo = response.customerInfo,
            totalFare = when (journeyType) {
                "ONWARD" -> response.orderFareSplitResponse.totalOnwardFare
                else -> response.orderFareSplitResponse.totalReturnFare
            },
            bookingDetails = busData,
            seatCount = seatCount,
            totalPayable = response.orderFareSplitResponse.totalPayable,
            totalWalletUsed = response.orderFareSplitResponse.totalWalletUsed,
            totalOfferAmountUsed = response.orderFareSplitResponse.offerDiscount,
            isGSTEnabled = response.isCustInfoEditEnabled,
            busDetailsRoutes = sourceCityNameForHackerRank,
            redDealName = response.displayText
        )
    }

    /**
     * Builds one "source to destination" string per leg: n layovers give n + 1 strings. For
     * example, srcName A, layovers B and C and dstName D give A→B, B→C and C→D. srcName and
     * dstName win over the city names, and a missing city becomes "". The result is null when no
     * app context is available or layoverData is null.
     */
    private fun mapSrcDstPair(
        srcCity: String?,
        dstCity: String?,
        layoverData: List<LayoverData>?,
        srcName: String?,
        dstName: String?
    ): List<String>? {
        val application = AppCommunicatorHelper.getCoreCommunicatorInstance()?.getAppContext()


        if (application != null) {
            val pairs = mutableListOf<String>()
            if (layoverData != null) {
                // The range includes size. The index-1 read only runs when i > 0, and the index
                // read only runs when i < size, so both stay in bounds.
                for (i in 0..layoverData.size) {
                    val source =
                        if (i == 0) srcName ?: srcCity.orEmpty() else layoverData[i - 1].layoverCityName
                    val destination = if (i == layoverData.size) {
                        dstName ?: dstCity.orEmpty()
                    } else {
                        layoverData[i].layoverCityName
                    }
                    val sourceToDestination = application.getString(
                        R.string.pass_source_to_destination,
                        source,
                        destination
                    )
                    pairs.add(sourceToDestination)
                }
                return pairs
            }
        }
        return null
    }

    /**
     * Output order is: booking details (when present), passengers, contact info, the GST row when
     * isGSTEnabled is set, and finally the fare breakup. Passengers and journey legs come from the
     * first item only, and null journey legs are dropped before grouping.
     */
    open fun getDetailsListBasedOnJourneyType(
        itemInfo: List<ItemInfoResponse>?,
        fareBreakupItem: List<FareBreakUpResponse>?,
        customerInfo: CustomerInfo,
        totalFare: Double?,
        bookingDetails: OrderItemDetails.BusBookingDetails?,
        seatCount: String,
        totalPayable: Double,
        totalWalletUsed: Double?,
        totalOfferAmountUsed: Double?,
        isGSTEnabled: Boolean,
        busDetailsRoutes: List<String>?,
        redDealName:String?
    ): List<OrderItemDetails> {
        val details = mutableListOf<OrderItemDetails>()
        bookingDetails?.let { details.add(it) }

        details.add(
            getPassengersList(
                passengersInfo = itemInfo?.firstOrNull()?.passengers,
                journeyData = itemInfo?.firstOrNull()?.journeyData?.filterNotNull(),
                busDetailsRoutes = busDetailsRoutes
            )
        )
        details.add(getCustomerContactInfo(customerInfo))
        if (isGSTEnabled) details.add(OrderItemDetails.AddGSTView)
        details.add(
            getFareBreakupItem(
                fareBreakupItem,
                totalFare,
                seatCount,
                totalPayable,
                totalWalletUsed,
                totalOfferAmountUsed,
                redDealName = redDealName
            )
        )
        return details
    }

    /**
     * Fails with a bare Exception when the first item's status is not an active one. That includes
     * an empty itemInfo list, where the status is null. The onward list is built before the return
     * list, and both feed updateDataOnState, which is left to default isRoundTripBooking to false.
     */
    open fun getOrderDetailsInfo(
        response: OrderInfoResponse,
        state: RedPaymentScreenState,
        is12HourFormat: Boolean,
        resourceRepository: ResourceRepository,
        redWalletSectionResponse: PaymentSectionResponse? = null
    ): Result<OrderInfoState> {
        val bookingTentativeStatus = response.itemInfo.firstOrNull()?.tentativeStatus
        val isActiveBooking = isActiveBooking(bookingTentativeStatus)
        if (isActiveBooking == false) {
            return Result.failure(Exception())
        }
        val onwardUiItems =
            getOnwardUiItemList(
                response = response,
                state = state,
                is12HourFormat = is12HourFormat,
                resourceRepository = resourceRepository
            )
        val returnUiItems =
            getReturnUiItemList(
                response = response,
                state = state,
                is12HourFormat = is12HourFormat,
                resourceRepository = resourceRepository
            )

        val orderInfoState =
            updateDataOnState(
                response,
                redWalletSectionResponse,
                state,
                onwardUiItems,
                returnUiItems
            )
        return Result.success(orderInfoState)
    }

    /**
     * Exact, case-sensitive match against the two accepted status strings.
     */
    fun isActiveBooking(tentativeStatus: String?): Boolean {
        return tentativeStatus == "TENTATIVE_SUCCESSFUL" || tentativeStatus == "CONFIRMED"
    }

    /**
     * Treats a booking as round trip when the caller says so or when the return list is non-empty.
     * The fare-split item is built only in that case. The result is a copy of the current
     * orderInfoState, so any field not set here keeps its previous value.
     */
    fun updateDataOnState(
        response: OrderInfoResponse,
        redWalletSectionResponse: PaymentSectionResponse? = null,
        state: RedPaymentScreenState,
        onwardItem: List<OrderItemDetails>?,
        returnList: List<OrderItemDetails>?,
        isRoundTripBooking: Boolean = false
    ): OrderInfoState {
        val hasReturnJourney = returnList.isNullOrEmpty().not()
        // Uses the constructor's resourceRepository, not one passed in by the caller.
        val totalFare = getTotalFare(response.orderFareSplitResponse, resourceRepository)
        val redBusWalletState = getRebBusWalletState(
            response,
            response.walletResponse,
            response.offerResponse,
            response.orderFareSplitResponse,
            redWalletSectionResponse,
            state.isUserSignedIn,
            state.orderInfoState.redBusWalletState,
            resourceRepository
        )
        // Pairs each allowed instrument id with its section id; the list is null when the response
        // has no offer data.
        val pgOfferAllowedPayments = response.offerResponse?.pgOfferAllowedPayment?.map {
            Pair(it.instrumentId, it.sectionId)
        }
        // isStageCarriage is read from the first onward BUS item and is false when there is none.
        val onwardBusItems = response.itemInfo.filter {
            it.itemType == "BUS"
        }.filter {
            it.journeyType == "ONWARD"
        }
        val seatCount = getSeatCount(state.input?.journey?.journeyPassengers?.firstOrNull()?.size)
        val orderInfoState = state.orderInfoState
        // The fare split is only shown when the booking has a return journey
        val orderFareSlipUiItem = if (hasReturnJourney) {
            getOrderFareSlipUiItem(
                response.orderFareSplitResponse,
                state.input?.journey?.journeyPassengers?.firstOrNull()?.size
            )
        } else null
        return orderInfoState.copy(
            orderDetailsItem = OrderInfoState.OrderDetails(
                onwardItem,
                returnList,
                orderFareSlipUiItem,
                getOrderSummaryBottomSheetTitle(),
                response.isCustInfoEditEnabled,
                response.genericToastMsg,
                onwardBusItems.firstOrNull()?.isStageCarriage ?: false,
                seatCount
            ),
            totalFare = totalFare,
            redBusWalletState = redBusWalletState,
            zeroTotalPayableAmount = shouldShowZeroTotalPayableAmountBottomSheet(response.orderFareSplitResponse),
            instrumentIdSectionIdList = pgOfferAllowedPayments,
            isRoundTripBooking = isRoundTripBooking || hasReturnJourney
        )
    }

    /**
     * Builds the wallet state. The hint text and colour depend on sign-in status, the enabled
     * flags come from the offer, section and wallet responses, and the selection follows the rules
     * in isWalletSelected and the order flags. When a current state exists it is updated through
     * copy; otherwise a new state is made with the same values.
     */
    fun getRebBusWalletState(
        orderResponse: OrderInfoResponse?,
        response: RedBusWalletResponse?,
        offerResponse: OfferResponse?,
        orderFareSplitResponse: OrderFareSplitResponse,
        redWalletSectionResponse: PaymentSectionResponse?,
        userSignInStatus: Boolean,
        currentRedBusWalletState: RedBusWalletState?,
        resourceRepository: ResourceRepository
    ): RedBusWalletState {
        // A signed-in user with a wallet response sees the response message; otherwise the generic
        // hint string is shown. The colour depends only on sign-in status.
        val message = if (userSignInStatus && response != null) {
            response.message
        } else resourceRepository.getString(R.string.wallet_hint)
        val color = if (userSignInStatus) RColor.DESTRUCTIVE else RColor.INFO
        val data = message to color

        // The wallet is off when the offer disables it or there is no wallet response; otherwise
        // the response's own enabled flag applies.
        val isRedBusWalletEnabled =
            if (offerResponse?.isWalletDisabled == true || null == response) false else response.isWalletEnabled

        // The section counts as enabled when no section response was given, or when its
        // isSectionDisabled is exactly false.
        val isRedBusWalletSectionEnabled =
            redWalletSectionResponse == null || redWalletSectionResponse.isSectionDisabled == false
        // True only when the order explicitly carries disableWallet == false; a null order or flag
        // gives false.
        val shouldDisableWallet = orderResponse?.disableWallet == false
        // The wallet checkbox shows only when there is a wallet response and its total balance is
        // not exactly 0.0.
        val isRedBusWalletSectionVisible =
            if (response?.totalWalletBalance == 0.0 || null == response) false else true
        // Amounts are passed both formatted and raw. The payable amount is "0" when it is exactly
        // 0.0, otherwise its toString (250.5 gives "250.5"), and "" when missing. The two
        // remaining amounts are balance minus usable: walletOffer 100 with usable 40 gives a
        // formatted 60.
        val redBusWalletData = if (null == response) null else RedBusWalletData(
            shouldDisableWallet,
            isRedBusWalletEnabled,
            isRedBusWalletSectionEnabled,
            getFormattedFareWithCurrencySymbol(response.totalWalletBalance),
            if (orderResponse?.orderFareSplitResponse?.totalPayable?.equals(0.0) == true) "0" else orderResponse?.orderFareSplitResponse?.totalPayable?.toString()
                ?: "",
            getFormattedFareWithCurrencySymbolForRubicon(response.walletCoreUsable),
            getFormattedFareWithCurrencySymbolForRubicon(response.walletCore),
            getFormattedFareWithCurrencySymbolForRubicon(response.walletOfferUsable),
            getFormattedFareWithCurrencySymbolForRubicon(response.walletOffer),
            response.walletOffer > 0.0,
            response.totalDetectable,
            getFormattedFareWithCurrencySymbolForRubicon(response.totalDetectable),
            resourceRepository.getString(
                R.string.rb_max_wallet_usage, "${response.splitPercent}%"
            ),
            response.walletCore,
            response.walletOffer,
            getFormattedFareWithCurrencySymbolForRubicon(
                response.walletOffer - response.walletOfferUsable
            ),
            getFormattedFareWithCurrencySymbolForRubicon(
                response.walletCore - response.walletCoreUsable
            ),
            response.totalWalletBalance,
            response.noteOnPayableAmt,
            response.isWalletPreselect,
            orderFareSplitResponse.totalPayable == 0.0
        )
        // The pay-with-wallet button appears only for a signed-in user whose payable amount is
        // exactly 0.0.
        val isWalletDisabled =
            (userSignInStatus && orderFareSplitResponse.totalPayable == 0.0)
        val isRedBusWalletPreselected = isWalletSelected(
            orderResponse?.orderFareSplitResponse?.totalWalletUsed,
            currentRedBusWalletState?.isSelected,
            redBusWalletData?.isWalletPreselect
        )
        // disableOffer true forces the wallet to be selected. Otherwise it is selected only when
        // disableWallet is not true and the preselection rule gives true.
        val isFinalWalletSelected = if (orderResponse?.disableOffer == true) {
            true
        } else orderResponse?.disableWallet != true && isRedBusWalletPreselected

        return currentRedBusWalletState?.copy(
            showCheckBoxToUseWalletCash = isRedBusWalletSectionVisible,
            loading = false,
            isUserSignedIn = userSignInStatus,
            checkBoxTextWithColor = data,
            isSelected = isFinalWalletSelected,
            showPayWithRedBusWalletButton = isWalletDisabled,
            redBusWalletData = redBusWalletData,
            response = response
        ) ?: RedBusWalletState(
            showCheckBoxToUseWalletCash = isRedBusWalletSectionVisible,
            loading = false,
            isUserSignedIn = userSignInStatus,
            checkBoxTextWithColor = data,
            isSelected = isFinalWalletSelected,
            showPayWithRedBusWalletButton = isWalletDisabled,
            redBusWalletData = redBusWalletData,
            response = response
        )
    }

    /**
     * Base rule: an existing user choice wins, then the wallet data's preselect flag, then false.
     */
    open fun isWalletSelected(
        walletAmountUsed: Double?, isWalletSelected: Boolean?, isWalletPreselected: Boolean?
    ): Boolean {
        return isWalletSelected ?: (isWalletPreselected ?: false)
    }

    /**
     * Counts the selected entries whose type is one of the add-on types; for example, three
     * entries with two selected add-ons give "2". It returns null rather than "0" when there are
     * none.
     */
    fun getNumberOfAddOns(itemInfo: List<FareBreakUpResponse>): String? {
        val numAddedOns = itemInfo.filter {
            isItemTypeAAdOn(it.itemType) && it.isSelected
        }.size
        return if (numAddedOns > 0) numAddedOns.toString() else null
    }

    /**
     * Exact, case-sensitive match against the fixed set of add-on type strings.
     */
    private fun isItemTypeAAdOn(itemType: String?): Boolean {
        return itemType == "ADDONS" || itemType == "GENERIC_ITEM" || itemType == "ACTIVITY" || itemType == "FOOD" || itemType == "INSURANCE" || itemType == "ASSURANCE_SERVICE" || itemType == "CANCELLATION_PROTECTION" || itemType == "COVER_GENIUS"
    }

    /**
     * Builds the timeline from the first BUS or FERRY item of the given journey type and returns
     * null when there is none. An item with hasLayover and layOverData takes the two-leg path in
     * getLayoverDataList. Any other item gets one service per leg built from layoverDataItems, and
     * gets empty service and layover lists when it has no such items.
     */
    private fun getTripSummaryForTimeLineView(
        response: OrderInfoResponse,
        journeyType: String = "ONWARD",
        is12HourFormat: Boolean = false,
        src: String? = null,
        destination: String? = null
    ): OrderItemDetails.BusBookingDetails? {
        val nonRefundableItems = response.itemInfo.filter { isTimeLineViewAvailable(it.itemType) }
        val justUsOnwardOnes = nonRefundableItems.filter {
            it.journeyType == journeyType
        }

        val layoverData = ArrayList<LayoverData>()
        val connectedServices = ArrayList<Services>()
        if (justUsOnwardOnes.isNotEmpty()) {
            val nonRefundableAvailableItem = justUsOnwardOnes.first()
            val sourceCityName = nonRefundableAvailableItem.srcName
            val sourceBPName = nonRefundableAvailableItem.bpName
            val destinationCityName = nonRefundableAvailableItem.dstName
            val destinationDPName = nonRefundableAvailableItem.dpName
            val boardingTime = nonRefundableAvailableItem.bpTime
            val droppingTime = nonRefundableAvailableItem.dpTime

            // The pickup and drop lines are filled only when the location is non-empty, through
            // the pickup_address and drop_address templates.
            val boardingPointName = if (nonRefundableAvailableItem.pickupLocation.isNullOrEmpty()
                    .not()
            ) AppUtils.getStringResource(
                R.string.pickup_address, nonRefundableAvailableItem.pickupLocation ?: ""
            ) else null
            val dropAddressName = if (nonRefundableAvailableItem.dropLocation.isNullOrEmpty()
                    .not()
            ) AppUtils.getStringResource(
                R.string.drop_address, nonRefundableAvailableItem.dropLocation ?: ""
            ) else null
            val duration =
                nonRefundableAvailableItem.duration
            // A null passenger list is passed on as null and becomes one seat inside
            // getTimeLineData.
            val seatCount =
                justUsOnwardOnes.firstOrNull()?.passengers?.size
            val busType = getBusType(nonRefundableAvailableItem)
            val timeLineData = getTimeLineData(
                is12HourFormat = is12HourFormat,
                bpTime = boardingTime,
                srcName = sourceCityName,
                bpName = sourceBPName,
                dpTime = droppingTime,
                dstName = destinationCityName,
                dpName = destinationDPName,
                pickUpAddress = boardingPointName,
                dropAddress = dropAddressName,
                travelsName = nonRefundableAvailableItem.travelsName,
                busType = busType,
                duration = duration,
                passengerCount = seatCount,
                dpCountry = nonRefundableAvailableItem.dpCountry,
                arrCountry = nonRefundableAvailableItem.arrCountry
            )
            if (nonRefundableAvailableItem.hasLayover && nonRefundableAvailableItem.layOverData != null) {
                val layoverDataList = getLayoverDataList(
                    is12HourFormat = is12HourFormat,
                    itemInfoResponse = nonRefundableAvailableItem,
                    parentSource = src,
                    parentDestination = destination
                )
                return OrderItemDetails.BusBookingDetails(
                    timeLineData, layoverDataList
                )
            }
            // The layover list must be filled before the leg loop below, because the loop reads
            // layoverData[index - 1] and layoverData[index] for city names. Each wait duration is
            // formatted only when an app context is available; otherwise it stays null.
            nonRefundableAvailableItem.layoverDataItems?.forEach { item ->

                val context = AppCommunicatorHelper.getCoreCommunicatorInstance()?.getAppContext()
                val duration = context?.let {
                    DateTimeUtils.getFormattedDuration(
                        item?.journeyTime ?: 0, it
                    )
                }
                val cityName = item?.cityName
                layoverData.add(
                    LayoverData(
                        duration,
                        cityName,
                        null,
                        item?.hasConnectingVehicle ?: false
                    )
                )
            }
            // Accumulate Services together
            val size = nonRefundableAvailableItem.layoverDataItems?.size?.takeIf { it > 0 } ?: -1
            // Legs run over 0..size inclusive, so n layover items give n + 1 services. With two
            // layovers, leg 0 runs from the boarding point to the first layover, leg 1 runs
            // between the layovers, and leg 2 runs from the second layover to the dropping point.
            // A null or empty layover list makes size -1, which leaves the range empty, so no
            // services are added.
            for (index in 0..size) {

                // For legs after the first, the boarding title is the previous layover's
                // dropping-point name followed by its city. It is null for leg 0, where
                // getBpInformation uses the item's own boarding point instead.
                val source =
                    (if (index > 0) nonRefundableAvailableItem.layoverDataItems?.get(index - 1)?.layoverDp?.name + ", " + layoverData[index - 1].layoverCityName else null)
                // For every leg but the last, the dropping title is the current layover's
                // boarding-point name followed by its city.
                val destination =
                    (if (index < size) nonRefundableAvailableItem.layoverDataItems?.get(
                        index
                    )?.layoverBp?.name + ", " + layoverData[index].layoverCityName else null)

                // Leg durations: leg 0 runs from bpTime to the first layover's boarding time, and
                // the last leg runs from the final layover's dropping time to dpTime. A middle leg
                // runs from the previous layover's dropping time to the current layover's boarding
                // time. With two layovers, indices 0, 1 and 2 take these three cases in order.
                val duration =
                    (if (index == 0) CoreDateUtils.getDuration(
                        nonRefundableAvailableItem.bpTime,
                        nonRefundableAvailableItem.layoverDataItems?.get(0)?.layoverBp?.time
                    ) else if (index == size) CoreDateUtils.getDuration(
                        nonRefundableAvailableItem.layoverDataItems?.get(
                            size - 1
                        )?.layoverDp?.time, nonRefundableAvailableItem.dpTime
                    ) else CoreDateUtils.getDuration(
                        nonRefundableAvailableItem.layoverDataItems?.get(index - 1)?.layoverDp?.time,
                        nonRefundableAvailableItem.layoverDataItems?.get(index)?.layoverBp?.time
                    ))
                // Indexes journeyData by leg, so journeyData must hold at least size + 1 entries
                // whenever it is non-null.
                val travelName = nonRefundableAvailableItem.journeyData?.get(index)?.travelsName
                // Joins the first leg's passenger plural (one when missing) with this leg's bus
                // type, separated by a space.
                val seatCountText =
                    getSeatCount(nonRefundableAvailableItem.journeyData?.firstOrNull()?.passengers?.size
                        ?: 1) + " " + nonRefundableAvailableItem.journeyData?.get(index)?.busType
                // The four boarding values for a later leg all come from the previous layover's
                // dropping point: the title, address, formatted time and raw time. Leg 0 uses the
                // item's own boarding point.
                val boardingPointTitle = getBpInformation(
                    isFirstItem = index == 0,
                    sourceBpInfo = (nonRefundableAvailableItem.bpName + ", " + nonRefundableAvailableItem.srcName),
                    layoverBpInfo = source
                )
                val boardingPointAddress = getBpInformation(
                    isFirstItem = index == 0,
                    sourceBpInfo = nonRefundableAvailableItem.bpAddress,
                    layoverBpInfo = if (index > 0) nonRefundableAvailableItem.layoverDataItems?.get(
                        index - 1
                    )?.layoverDp?.address else null
                )
                // This value is the formatted time, while boardingPointDate below keeps the raw
                // time string.
                val boardingPointTime = getBpInformation(
                    isFirstItem = index == 0,
                    sourceBpInfo = CoreDateUtils.getFormattedDate(nonRefundableAvailableItem.bpTime),
                    layoverBpInfo = if (index > 0) CoreDateUtils.getFormattedDate(
                        nonRefundableAvailableItem.layoverDataItems?.get(
                            index - 1
                        )?.layoverDp?.time
                    ) else null
                )
                val boardingPointDate = getBpInformation(
                    isFirstItem = index == 0,
                    sourceBpInfo = nonRefundableAvailableItem.bpTime,
                    layoverBpInfo = if (index > 0) nonRefundableAvailableItem.layoverDataItems?.get(
                        index - 1
                    )?.layoverDp?.time else null
                )

                // The four dropping values mirror the boarding side. Every leg except the last
                // takes the current layover's boarding point, and the last leg takes the item's
                // own dropping point.
                val dropPointTitle = getDpInformation(
                    isLastItem = index == size,
                    dstDpInfo = (nonRefundableAvailableItem.dpName + ", " + nonRefundableAvailableItem.dstName),
                    layoverDpInfo = destination
                )
                val dropPointAddress = getDpInformation(
                    isLastItem = index == size,
                    dstDpInfo = nonRefundableAvailableItem.dpAddress,
                    layoverDpInfo = if (index < size) nonRefundableAvailableItem.layoverDataItems?.get(
                        index
                    )?.layoverBp?.address else null
                )
                val dropPointTime = getDpInformation(
                    isLastItem = index == size,
                    dstDpInfo = CoreDateUtils.getFormattedDate(nonRefundableAvailableItem.dpTime),
                    layoverDpInfo = if (index < size) CoreDateUtils.getFormattedDate(
                        nonRefundableAvailableItem.layoverDataItems?.get(index)?.layoverBp?.time
                    ) else null
                )
                val dropPointDate = getDpInformation(
                    isLastItem = index == size,
                    dstDpInfo = nonRefundableAvailableItem.dpTime,
                    layoverDpInfo = if (index < size) nonRefundableAvailableItem.layoverDataItems?.get(
                        index
                    )?.layoverBp?.time else null
                )

                // The duration text is null whenever CoreDateUtils.getDuration returns null.
                val duartionText = duration?.let {
                    DateTimeUtils.getFormattedDuration(it, resourceRepository.context)
                }
                connectedServices.add(
                    Services(
                        travelName,
                        seatCountText,
                        boardingPointTitle,
                        boardingPointAddress,
                        duartionText,
                        boardingPointDate,
                        boardingPointTime,
                        dropPointTitle,
                        dropPointAddress,
                        dropPointDate,
                        dropPointTime
                    )
                )
            }
            // The connecting-services wrapper is returned even when both lists are empty.
            return OrderItemDetails.BusBookingDetails(
                timeLineData, ConnectingServicesData(
                    services = connectedServices, layoverData = layoverData
                )
            )
        }
        return null
    }

    /**
     * Builds a fixed two-leg journey from the single layover record: source to layover, then
     * layover to destination, with one layover entry between them. journeyTime is split on ":" and
     * read by position, with part 0 as the first leg, part 1 as the wait and part 2 as the second
     * leg. Part 1 defaults to 0 when absent, whereas parts 0 and 2 give null durations, so
     * journeyTime must hold at least two parts. Returns null when layOverData is null.
     */
    private fun getLayoverDataList(
        is12HourFormat: Boolean,
        itemInfoResponse: ItemInfoResponse,
        parentSource: String?,
        parentDestination: String?
    ): ConnectingServicesData? {
        return itemInfoResponse.layOverData?.run {

            // The parent source name wins over the item's own source name.
            val srcName = parentSource ?: itemInfoResponse.srcName
            val time1 = itemInfoResponse.bpTime
            // Uses the default null country, so the zone suffix comes from
            // getTimeZoneString(null).
            val bpTime1 = time1?.let { getBoardingPointTime(is12HourFormat, it) }
            val dateTime1 = itemInfoResponse.bpTime
            // Unlike the per-leg path, this title joins the name and city with a comma and no
            // space.
            val title = itemInfoResponse.bpName?.let {
                "${it},${srcName}"
            }
            val provider1 = itemInfoResponse.travelsName
            val duration1 =
                journeyTime?.split(":")?.get(0)?.let {
                    DateTimeUtils.getFormattedDuration(it.toInt(), resourceRepository.context)
                }
            val bt1 = itemInfoResponse.busType
            // The first leg's end is the layover's boarding-point name, then the parent
            // destination, then the layover city.
            val dst = bpName ?: parentDestination ?: cityName
            // The first leg ends at the layover's droppingTime: time2 feeds the formatted time,
            // and time3 is the raw value passed beside it.
            val time2 = droppingTime
            val bpTime2 = time2?.let { getBoardingPointTime(is12HourFormat, it) }
            val pickUpTitle =
                if (itemInfoResponse.pickupLocation.isNullOrEmpty()
                        .not()
                ) AppUtils.getStringResource(
                    R.string.pickup_address,
                    itemInfoResponse.pickupLocation ?: ""
                ) else null
            val dropTitle =
                if (itemInfoResponse.dropLocation.isNullOrEmpty()
                        .not()
                ) AppUtils.getStringResource(
                    R.string.drop_address,
                    itemInfoResponse.dropLocation ?: ""
                ) else null
            val time3 = droppingTime

            val connectedService1 = Services(
                provider1,
                bt1,
                title,
                pickUpTitle,
                duration1,
                dateTime1,
                bpTime1,
                dst,
                dropTitle,
                time3,
                bpTime2
            )

            // Part 1 of journeyTime is the layover wait, and it is formatted as 0 when missing.
            val duration2 = DateTimeUtils.getFormattedDuration(
                journeyTime?.split(":")?.get(1)?.toInt() ?: 0,
                resourceRepository.context
            )
            val layoverData1 = LayoverData(
                duration2,
                cityName
            )
            // The second leg starts at the layover's boardingTime, which is formatted here and
            // also passed raw.
            val layoverTime = boardingTime?.let {
                getBoardingPointTime(is12HourFormat, it)
            }

            val layoverTitle = "${bpName},${cityName}"
            val duration3 = journeyTime?.split(":")?.get(2)?.let {
                DateTimeUtils.getFormattedDuration(
                    it.toInt(),
                    resourceRepository.context
                )
            }
            // The second leg reuses the item's operator, bus type, pickup and drop lines, and ends
            // at the item's own dropping point and dpTime.
            val connectedService2 = Services(
                itemInfoResponse.travelsName,
                itemInfoResponse.busType,
                layoverTitle,
                if (itemInfoResponse.pickupLocation.isNullOrEmpty()
                        .not()
                ) AppUtils.getStringResource(
                    R.string.pickup_address,
                    itemInfoResponse.pickupLocation ?: ""
                ) else null,
                duration3,
                boardingTime,
                layoverTime,
                "${itemInfoResponse.dpName},${itemInfoResponse.dstName}",
                if (itemInfoResponse.dropLocation.isNullOrEmpty()
                        .not()
                ) AppUtils.getStringResource(
                    R.string.drop_address,
                    itemInfoResponse.dropLocation ?: ""
                ) else null,
                itemInfoResponse.dpTime,
                itemInfoResponse.dpTime?.let { getBoardingPointTime(is12HourFormat, it) }
            )
            val connectedServices = listOf(connectedService1, connectedService2)
            val layoverData = listOf(layoverData1)
            ConnectingServicesData(
                services = connectedServices,
                layoverData = layoverData
            )
        }

    }
}
