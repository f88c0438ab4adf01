/*
 * Builds the payment screen's order state from an order-info response. getOrderInfoState goes
 * through each item in the response and builds, per item, a summary for its type, travel details,
 * a passenger list and a fare breakup. It then builds wallet state from the wallet, offer and
 * section responses, and merges everything into a copy of the screen's current OrderInfoState,
 * returned as a Result. createTotalFare and createTotalFareForJourney supply the fare totals. The
 * round-trip flag in BookingDataStore chooses between them per item and also hides the discount
 * and wallet-used rows. The Result fails unless the first item's tentative status is
 * TENTATIVE_SUCCESSFUL or CONFIRMED.
 */
package com.lorralin.payment.domain.processor

import com.caldroid.R
import com.lorralin.core.utils.currency.CurrencyUtils
import com.lorralin.core.utils.data.DateOfJourneyData
import com.lorralin.payment.entities.reqres.OrderInfoResponse
import com.lorralin.payment.entities.states.OrderInfoState
import com.lorralin.payment.entities.states.RedBusWalletState
import com.lorralin.payment.entities.states.RedPaymentScreenState
import com.lorralin.redpay.foundation.entities.reqres.PaymentInstrumentsResponse
import `in`.redbus.android.base.DataState
import `in`.redbus.android.base.ResourceRepository
import `in`.redbus.android.busBooking.searchv3.ConnectingRoutesHelper
import `in`.redbus.android.data.objects.BookingDataStore
import `in`.redbus.android.util.DateUtils
import `in`.redbus.android.utilities.DateTimeUtils
import java.util.Locale

/**
 * Holds no state of its own. The only shared state it reads is the round-trip flow flag from
 * BookingDataStore's round-trip store, which it reads again at each use rather than caching.
 */
internal object OrderProcessor {
    /**
     * Order-wide total. For example, offerDiscount 50.0 and totalPayable 450.0 give a discount
     * pair of the discount_applied label and "- " plus the formatted 50, a formatted 450, and
     * totalFare 450.0.
     */
    fun createTotalFare(orderFareSplitResponse: OrderInfoResponse.OrderFareSplitResponse, resourceRepository: ResourceRepository): OrderInfoState.TotalFare {
        // takeIf yields null when the discount is exactly 0.0, so the state carries no discount
        // row. Any other value, including a negative one, produces the pair.
        val offerDiscountUi = orderFareSplitResponse.offerDiscount.takeIf { it != 0.0 }?.let {
            resourceRepository.getString(R.string.discount_applied) to "- ${ CurrencyUtils.getFormattedFareWithCurrencySymbol(orderFareSplitResponse.offerDiscount) }"
        }
        return OrderInfoState.TotalFare(
            itemNameWithFormattedDiscountWithCurrencySymbol = offerDiscountUi,
            formattedTotalPayableFareWithCurrencySymbol = CurrencyUtils.getFormattedFareWithCurrencySymbol(orderFareSplitResponse.totalPayable),
            totalFare = orderFareSplitResponse.totalPayable,
        )
    }
    /**
     * Per-leg total used in the round-trip flow. The discount pair is dropped whenever that flow
     * is enabled, even if offerDiscount is nonzero. Only the payable amount depends on
     * journeyType.
     */
    fun createTotalFareForJourney(orderFareSplitResponse:OrderInfoResponse.OrderFareSplitResponse,journeyType:String , resourceRepository:ResourceRepository):OrderInfoState.TotalFare{
        val offerDiscountUi = orderFareSplitResponse.offerDiscount.takeIf { it != 0.0 && !BookingDataStore.getRoundTripBookingDataStore().isRoundTripFlowEnabled }?.let {
            resourceRepository.getString(R.string.discount_applied) to "- ${ CurrencyUtils.getFormattedFareWithCurrencySymbol(orderFareSplitResponse.offerDiscount) }"
        }
        // Only "RETURN" selects the return total; "ONWARD" and any other string select the onward
        // total. The elvis applies to the chosen value, so a null total such as a missing
        // totalReturnFare becomes 0.0 and is formatted as a zero fare.
        val totalPayableFare:Double  = when(journeyType){
            "RETURN" -> orderFareSplitResponse.totalReturnFare
            "ONWARD" -> orderFareSplitResponse.totalOnwardFare
            else -> orderFareSplitResponse.totalOnwardFare
        } ?: 0.0
        return OrderInfoState.TotalFare(
            itemNameWithFormattedDiscountWithCurrencySymbol = offerDiscountUi,
            formattedTotalPayableFareWithCurrencySymbol = CurrencyUtils.getFormattedFareWithCurrencySymbol(totalPayableFare),
            totalFare = totalPayableFare,
        )
    }


    /**
     * One OrderItemDetail is produced per processed item, in response order. Not every problem
     * becomes a failed Result: a missing journey, an unknown item type, or a null field that a
     * branch asserts with !! throws out of this method instead.
     */
    fun getOrderInfoState(
        state: RedPaymentScreenState,
        response: OrderInfoResponse,
        isRoundTripBooking: Boolean,
        isUserSignedIn: Boolean,
        redWalletSectionResponse: PaymentInstrumentsResponse.PaymentSectionResponse?,
        resourceRepository: ResourceRepository,
    ): Result<OrderInfoState> {
        // checkNotNull throws IllegalStateException when state.input or its journey is null. This
        // happens before any item is read.
        val journey = checkNotNull(state.input?.journey)
        val isBusJourney = journey is RedPaymentScreenState.Journey.Bus
        val orderItems = ArrayList<OrderInfoState.OrderItem>()
        val orderItemInfos: List<OrderInfoResponse.ItemInfoResponse> = response.itemInfo
        // The smart cast after the is-check is what allows reading is12HourFormat and isSC. For
        // any non-bus journey both are false.
        val is12HourFormat = isBusJourney && journey.is12HourFormat
        val isSC = isBusJourney && journey.isSC
        // Add-on and open coupon items keep the title of the previous item
        var tittle = resourceRepository.getString(R.string.bus_details_text)
        // itemSummaries is created fresh per item, so summaries never carry over from one item to
        // the next. Only the title carries over.
        for (it in orderItemInfos) {
            val itemSummaries = ArrayList<OrderInfoState.OrderItem.OrderItemDetail.OrderSummary>()
            tittle = when (it.itemType) {
                "BUS" -> {
                    val busTittle = resourceRepository.getString(R.string.bus_details_text)
                    val sourceLocation= it.srcName?:""
                    val destinationLocation = it.dstName?:""
                    // When bpTime is missing, a fixed date-time string is formatted instead, so
                    // the date is never blank.
                    val journeyStartDate = DateTimeUtils.getDate(it.bpTime?:"2019-01-01 00:00:00")
                    // The end date is an empty string when dpTime is null or empty. Otherwise it
                    // is formatted like the start date.
                    val journeyEndDate = if (it.dpTime != null && it.dpTime!!.isNotEmpty())
                        DateTimeUtils.getDate( it.dpTime?:"2019-01-01 00:00:00")
                    else
                        ""
                    // In 12-hour mode the raw string goes to DateTimeUtils.getTime. Otherwise
                    // bpTime is parsed with YYYY_MM_DD_HH_MM_SS and the Date, or null when bpTime
                    // is null, goes to the config-based formatter with the flag false.
                    val startTime = if (is12HourFormat) {
                        DateTimeUtils.getTime(it.bpTime?:"2019-01-01 00:00:00")
                    } else {
                        DateUtils.getFormattedTimeBasedOnConfig(it.bpTime?.let { bpTime -> DateUtils.YYYY_MM_DD_HH_MM_SS.parse(bpTime) }, is12HourFormat)
                    }
                    // Three cases. An empty dpTime gives "". A non-empty dpTime in 12-hour mode
                    // goes to getTime. A null dpTime, or any 24-hour case, goes to the config
                    // formatter, which gets null when dpTime is null.
                    val endTime = when {
                            it.dpTime != null && it.dpTime!!.isEmpty() -> ""
                        it.dpTime != null && it.dpTime!!.isNotEmpty() && is12HourFormat -> DateTimeUtils.getTime(it.dpTime!!)
                        else -> DateUtils.getFormattedTimeBasedOnConfig(
                            it.dpTime?.let { dpTime ->
                                DateUtils.YYYY_MM_DD_HH_MM_SS.parse(
                                    dpTime
                                )
                            }, is12HourFormat )
                    }
                    // A duration of 0 gives an empty string. A null duration does not: it is
                    // formatted as 0 through getFormattedDuration.
                    val totalHours =
                        if (it.duration != null && it.duration == 0) "" else DateTimeUtils.getFormattedDuration(it.duration?:0, resourceRepository.context)
                    val upComingBP=it.upComingBP
                    // Any non-null layoverData marks the bus leg as a layover. The same data also
                    // builds the layover text further down.
                    val isLayover=it.layoverData!=null
                    val busOrderSummary = OrderInfoState.OrderItem.OrderItemDetail.OrderSummary.BusOrderSummary(
                        sourceLocation, destinationLocation, journeyStartDate, journeyEndDate, startTime, endTime,upComingBP, totalHours,isLayover,isRoundTripBooking
                    )
                    // Inserted at index 0. The list is new for this item, so the bus summary is
                    // its only and first entry.
                    itemSummaries.add(0, busOrderSummary)
                    busTittle
                }
                "FERRY" -> {
                    // The ferry title is a literal string, not a string resource.
                    val busTittle ="Ferry Service"
                    // Only "ONWARD" gives the one-way footer. Every other journeyType, including
                    // null, gives the round-trip footer.
                    val footer = if(it.journeyType=="ONWARD") resourceRepository.getString(R.string.one_way_payment) else resourceRepository.getString(R.string.round_trip_payment)
                    // Requires bpTime to be non-null; the !! throws otherwise. It is parsed with
                    // the pattern yyyy-MM-dd HH:mm:ss.
                    val doj = DateOfJourneyData(DateTimeUtils.getCalendar(it.bpTime!!,"yyyy-MM-dd HH:mm:ss"))
                    // The ferry summary is built only for a Bus journey input. Otherwise the item
                    // keeps the ferry title but has an empty summary list. The return date and
                    // return time come from the screen's journey input, not from the item.
                    if (isBusJourney) {

                        val ferrySummary = OrderInfoState.OrderItem.OrderItemDetail.OrderSummary.FerrySummary(
                            sourcePlace = it.srcName,
                            destinationPlace = it.dstName,
                            journeyType = footer,
                            startDate = doj.getDateOfJourney(22),
                            endDate = journey.rDateOfJourney?.getDateOfJourney(22),
                            onwardTimeZone = DateUtils.getFerryDpTimeZoneData(it.dpCountry),
                            returnTime = journey.returnDpTime,
                            onwardStartTime = DateUtils.departureTimeInHours_Minutes(it.bpTime),
                            returnTimeZone = DateUtils.getFerryDpTimeZoneData(it.arrCountry),
                            onwardEndTime = DateUtils.departureTimeInHours_Minutes(it.dpTime ?: "2019-01-01 00:00:00"),
                            travelsName = it.travelsName,
                            duration = DateUtils.getDurationInHoursMins(it.duration ?: 0)
                        )
                        itemSummaries.add(0, ferrySummary)
                    }
                    busTittle
                }
                "METRO" -> {
                    // Uses the travel_details resource as the title rather than a metro-specific
                    // string.
                    val metroTitle = resourceRepository.getString(R.string.travel_details)
                    val doj: String
                    val footer: String
                    // An onward metro ticket shows a single valid-on date from metroExpiryDate,
                    // parsed as dd-MMM-yyyy. Any other journey type shows a range from the bpTime
                    // date to metroExpiryDate. Both fields are asserted non-null on the paths that
                    // read them.
                    if(it.journeyType=="ONWARD") {
                        doj = resourceRepository.getString(R.string.valid_on) + " " + DateOfJourneyData(
                            DateTimeUtils.getCalendar(
                                it.metroExpiryDate!!,
                                "dd-MMM-yyyy"
                            )
                        ).getDateOfJourney(4)
                        footer = resourceRepository.getString(R.string.one_way_payment)
                    }
                    else {
                        doj =
                            resourceRepository.getString(R.string.valid_on) + " " + DateOfJourneyData(
                                DateTimeUtils.getCalendar(
                                    it.bpTime!!,
                                    "yyyy-MM-dd HH:mm:ss"
                                )
                            ).getDateOfJourney(4) +
                                    " - " + DateOfJourneyData(
                                DateTimeUtils.getCalendar(
                                    it.metroExpiryDate!!,
                                    "dd-MMM-yyyy"
                                )
                            ).getDateOfJourney(4)
                        footer = resourceRepository.getString(R.string.round_trip_payment)
                    }

                    val sourceLocation= it.srcName?:""
                    val destinationLocation = it.dstName?:""
                    val metroOrderSummary = OrderInfoState.OrderItem.OrderItemDetail.OrderSummary.MetroSummary(
                        sourceLocation, destinationLocation,doj,footer
                    )
                    // Appended rather than inserted at index 0. Because the list is empty here,
                    // the result is the same.
                    itemSummaries.add(metroOrderSummary)
                    metroTitle
                }
                "ADDONS", "GENERIC_ITEM" -> {
                    // Builds the add-on list from every non-BUS item in the whole response, not
                    // just the current item. For example, name "Meal" with count 2 gives the label
                    // "Meal (2)" and the count string "2". A missing name shows "NA" and a missing
                    // count shows 0.
                    val addOns = response.itemInfo.filter { orderItemInfo -> orderItemInfo.itemType != "BUS" }.map{ addOn->
                        val countStr = "${ addOn.name ?: "NA" } (${ addOn.count ?: 0 })"
                        OrderInfoState.AddOnState.AddOn(countStr, addOn.uuId, (addOn.count ?: 0).toString(), addOn.tentativeStatus, addOn.itemType)
                    }
                    // The summary text is the number of non-BUS items in the response followed by
                    // a fixed English phrase.
                    val addOnString = "${ addOns.size } additional services added"
                    val addOnItem = OrderInfoState.OrderItem.OrderItemDetail.OrderSummary.AddonSummary(OrderInfoState.AddOnState(addOns,addOnString),resourceRepository.getString(R.string.text_add_service))
                    if(!itemSummaries.contains(addOnItem))itemSummaries.add(
                        addOnItem
                    )
                    // Returns the current title unchanged, which is how add-on items inherit the
                    // previous item's heading.
                    tittle
                }
                "COUPON" ->{
                    // A bus pass coupon gets its own title and summary. The loop also stops after
                    // this item, so any later items produce no entries.
                    if(it.isBusPassCoupon) {
                        val busPassTittle = resourceRepository.getString(R.string.bus_pass)
                        val rideLeft=it.passDetails?.ridesLeft ?:null
                        val expiryDays=it.passDetails?.expiryDays?:null
                        val doj = DateOfJourneyData.parse(it.doj).getDateOfJourney(4)
                        // The rides-and-days line is built only when both ridesLeft and expiryDays
                        // are present. If either is missing it is null.
                        val daysToExpire = if (rideLeft != null && expiryDays != null) "$rideLeft ${ resourceRepository.getString(R.string.payment_ride_pass__msg) } $expiryDays ${ resourceRepository.getString(R.string.payment_days_pass__msg) }" else null
                        val rides ="${ resourceRepository.getString(R.string.payment_pass_msg) } ${ it.travelsName }"
                        val expiry = "${ resourceRepository.getString(R.string.payment_expiry_date_pass__msg) } $doj ${ resourceRepository.getString(R.string.payment_expiry_time_pass__msg) }"
                        val doj1 = DateOfJourneyData.parse(it.doj).getDateOfJourney(4)
                        val busPassSummary = OrderInfoState.OrderItem.OrderItemDetail.OrderSummary.BusPassSummary(daysToExpire, doj1, rides, expiry ,it.srcName ,it.dstName)
                        itemSummaries.add(0, busPassSummary)
                        busPassTittle
                    } else  {
                            // For an open coupon, doj is null when the item has no doj. The
                            // validity text then gets an empty date followed by the fixed "11:59
                            // pm" time.
                            val doj = it.doj?.let { orderStrDate ->
                                DateOfJourneyData(
                                    DateTimeUtils.getCalendar(
                                        orderStrDate,
                                        "dd-MMM-yyyy"
                                    )
                                )
                            }
                            val sourceLocation = it.srcName ?: ""
                            val destinationLocation = it.dstName ?: ""
                            val openCouponOrderSummary = OrderInfoState.OrderItem.OrderItemDetail.OrderSummary.CouponOrderSummary(
                                sourceLocation,
                                destinationLocation,
                                resourceRepository.getString(R.string.open_ticket),
                                resourceRepository.getString(
                                    R.string.ticket_valid_till, doj?.getDateOfJourney(22).orEmpty(), "11:59 pm"
                                )
                            )

                            // Inserted at index 0 into this item's fresh list, which makes it the
                            // item's only summary.
                            itemSummaries.add(0, openCouponOrderSummary)


                            tittle
                    }
                }
                "RAILS" -> "Train Details"
                else -> throw IllegalStateException()
            }
            // Rail items label this point with reserved_upto. Every other type uses
            // dropping_point.
            val boardingPointTitle = if (it.itemType == "RAILS") resourceRepository.getString(R.string.reserved_upto) else resourceRepository.getString(R.string.dropping_point)
            // Each field first uses the bus value, then the train value. The boarding and dropping
            // points then fall back to source and destination names, and finally to "".
            val upperName =  it.travelsName ?: it.trainName ?: ""
            val busType   =  it.busType ?: it.trainNumber ?: ""
            val boardingPoint =  it.bpName ?: it.srcName ?: ""
            val droppingPoint =  it.dpName?: it.dstName ?: ""
            val upcomingPoint =resourceRepository.getString(R.string.boarding_point)
            // Inside this lambda, it is the layover data, not the item. For example, a journeyTime
            // of "02:45" splits on ":" and passes 45 to getFormattedJourneyDuration. A null
            // journeyTime passes 0, and a null cityName becomes "".
            val layoverStr = it.layoverData?.let {
              resourceRepository.getString(R.string.layover_details,
                    ConnectingRoutesHelper.getFormattedJourneyDuration(it.journeyTime?.split(":")?.get(1)?.toInt() ?: 0), it.cityName ?: "")
            }

            val passengerDetails = OrderInfoState.OrderItem.OrderItemDetail.TravelDetail(
                upperName, busType, boardingPoint, droppingPoint, layoverStr, upcomingPoint,boardingPointTitle)
            // The gender is lowercased and then its first letter is title-cased, so "MALE" becomes
            // "Male". The seat falls back to berthPreference and then "NA". passengers is null
            // when the item has no passenger list.
            val passengers= it.passengers?.map {passengerInfo ->
                val gender= passengerInfo.gender?.lowercase(Locale.getDefault())?.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }
                OrderInfoState.OrderItem.OrderItemDetail.Passenger(passengerInfo.name, gender, resourceRepository.getString(R.string.template_years, passengerInfo.age.toString()), passengerInfo.seatNo ?: passengerInfo.berthPreference ?: "NA" )
            }
            // In the round-trip flow, an ONWARD item gets the onward-leg total and any other item
            // gets the return-leg total. Without that flow, every item gets the same order-wide
            // total.
            var fareBreakUpResponse =
                if(BookingDataStore.getRoundTripBookingDataStore().isRoundTripFlowEnabled) {
                    if(it.journeyType=="ONWARD") createTotalFareForJourney(response.orderFareSplitResponse,"ONWARD", resourceRepository)
                    else createTotalFareForJourney(response.orderFareSplitResponse,"RETURN", resourceRepository)
                }
                else createTotalFare(response.orderFareSplitResponse, resourceRepository)
            // An ONWARD item keeps only ONWARD breakup entries and any other item keeps only
            // RETURN entries. The unfiltered list is also passed alongside.
            val fareBreakUp= if(it.journeyType=="ONWARD")response.fareBreakUp.filter { fareBreakUp -> fareBreakUp.journeyType =="ONWARD" } else response.fareBreakUp.filter { fareBreakUp -> fareBreakUp.journeyType =="RETURN" }
            val fareBreakUpTitle = resourceRepository.getString(R.string.fare_breakup)
            // The wallet-used row appears only when totalWalletUsed is nonzero and the round-trip
            // flow is off. The formatted wallet amount is always set, even when it is zero.
            val fareBreakUpItem = OrderInfoState.OrderItem.FareBreakUp("FareBreakUp", fareBreakUpTitle, itemSummaries, fareBreakUp,response.fareBreakUp,
                fareBreakUpResponse,
                OrderInfoState.WalletAmountUsed(
                    itemNameWithFormattedDiscountWithCurrencySymbol = response.orderFareSplitResponse.totalWalletUsed.takeIf { it != 0.0 && !BookingDataStore.getRoundTripBookingDataStore().isRoundTripFlowEnabled }?.let { resourceRepository.getString(R.string.wallet_amt_used) to "- ${ CurrencyUtils.getFormattedFareWithCurrencySymbol(response.orderFareSplitResponse.totalWalletUsed) }" },
                    formattedTotalPayableFareWithCurrencySymbol = (CurrencyUtils.getFormattedFareWithCurrencySymbol(response.orderFareSplitResponse.totalWalletUsed))
                ),
                BookingDataStore.getRoundTripBookingDataStore().isRoundTripFlowEnabled)
            // Every item shares the same terms text, fare split and isSC flag. Only the summaries,
            // title, travel details, passengers and breakup differ between items.
            orderItems += OrderInfoState.OrderItem.OrderItemDetail(it.uuId, itemSummaries, tittle, passengerDetails, resourceRepository.getString(R.string.passengerDetails), passengers, fareBreakUpItem, response.tnCText,response.orderFareSplitResponse, isSC
            )
            // No further items are processed after a bus pass
            if(it.isBusPassCoupon){break}
        }

        // The top-level total always uses the order-wide totals, whatever the round-trip flag
        // says.
        val fare = createTotalFare(response.orderFareSplitResponse, resourceRepository)
        val walletResponse = response.walletResponse
        val offersResponse = response.offerResponse
        val orderFareSplitResponse = response.orderFareSplitResponse
        // Sign-in here comes from the screen state. The isUserSignedIn parameter is used only for
        // zeroTotalPayableAmount at the end.
        val userSignedIn = state.isUserSignedIn
        val currentRedBusWalletState = state.orderInfoState.redBusWalletState
        // When signed in with a wallet response, the text is the wallet's own message; in every
        // other case it is the wallet_hint string. The colour depends only on sign-in: charcoal
        // grey when signed in, refer blue otherwise.
        val messageAndColor = (if (userSignedIn && walletResponse != null) walletResponse.message else resourceRepository.getString(R.string.wallet_hint)) to resourceRepository.getColor(if (userSignedIn) `in`.redbus.android.R.color.charcoal_grey else `in`.redbus.android.R.color.refer_blue)
        // Wallet data is null when there is no wallet response. The wallet is enabled unless the
        // offer response disables it. The section counts as enabled when there is no section
        // response or it is not disabled. Promo cash is shown only when walletOffer is above 0.
        val redBusWalletData = walletResponse?.let {
            RedBusWalletState.RedBusWalletData(
                isActive = !response.disableWallet,
                isEnabled = if((offersResponse?.isWalletDisabled == true) || walletResponse==null) false else walletResponse.isWalletEnabled,
                isSectionEnabled = (redWalletSectionResponse == null || !redWalletSectionResponse.isSectionDisabled),
                balance = CurrencyUtils.getFormattedFareWithCurrencySymbol(walletResponse.totalWalletBalance),
                coreCashWithCurrencySymbol = CurrencyUtils.getFormattedFareWithCurrencySymbol(walletResponse.walletCoreUsable),
                totalCoreCashWithCurrencySymbol = CurrencyUtils.getFormattedFareWithCurrencySymbol(walletResponse.walletCore),
                promoCashWithCurrencySymbol = CurrencyUtils.getFormattedFareWithCurrencySymbol(walletResponse.walletOfferUsable),
                totalPromoCashWithCurrencySymbol = CurrencyUtils.getFormattedFareWithCurrencySymbol(walletResponse.walletOffer),
                showPromoCash = walletResponse.walletOffer > 0.0,
                totalUsable = walletResponse.totalDetectable,
                totalUsableWithCurrencySymbol = CurrencyUtils.getFormattedFareWithCurrencySymbol(walletResponse.totalDetectable),
                maxUsageLimit = resourceRepository.getString(R.string.max_wallet_usage, "${walletResponse.splitPercent}%"),
                coreCash = walletResponse.walletCore,
                promoCash = walletResponse.walletOffer,
                totalWalletBalance = walletResponse.totalWalletBalance,
                noteOnPayableAmt = walletResponse.noteOnPayableAmt,
                isWalletPreselect = walletResponse.isWalletPreselect
            )
        }
        // The use-wallet checkbox is shown only when a wallet response exists and its total
        // balance is nonzero.
        val totalWalletBalanceEnabled = walletResponse != null && walletResponse.totalWalletBalance != 0.0
        // When a signed-in user has nothing left to pay, this turns on the pay-with-wallet button
        // instead of the checkbox.
        val isCheckBoxDisabled = userSignedIn && orderFareSplitResponse.totalPayable == 0.0
        // A disabled offer forces the wallet on, a disabled wallet forces it off
        val isWalletSelected = when {
            // disableOffer is checked first, so when both disable flags are set the wallet ends up
            // selected. Without either flag, an earlier selection is kept; if there is none, the
            // preselect flag decides, and with no wallet data the result is false.
            response.disableOffer -> true
            response.disableWallet -> false
            else -> currentRedBusWalletState?.isSelected ?: (redBusWalletData?.isWalletPreselect ?: false)
        }
        // An existing wallet state is copied, so fields not listed here, such as loading, keep
        // their values. A new state is built with loading false only when none exists yet.
        val redBusWalletState = currentRedBusWalletState?.copy(
            isUserSignedIn = userSignedIn,
            checkBoxTextWithColor = messageAndColor,
            showCheckBoxToUseWalletCash = totalWalletBalanceEnabled,
            isSelected = isWalletSelected,
            showPayWithRedBusWalletButton = isCheckBoxDisabled,
            redBusWalletData = redBusWalletData,
            response = walletResponse,
        ) ?: RedBusWalletState(
            loading = false,
            isUserSignedIn = userSignedIn,
            checkBoxTextWithColor = messageAndColor,
            showCheckBoxToUseWalletCash = totalWalletBalanceEnabled,
            isSelected = isWalletSelected,
            showPayWithRedBusWalletButton = isCheckBoxDisabled,
            redBusWalletData = redBusWalletData,
            response = walletResponse,
        )
        // Only the first item's status is checked. An empty item list gives null, which matches
        // neither value, so the call fails with a message-less Exception.
        if (orderItemInfos.firstOrNull()?.tentativeStatus in arrayOf("TENTATIVE_SUCCESSFUL", "CONFIRMED"))
         // The headline summary is the first summary of the first item, falling back to the
         // previous one. zeroTotalPayableAmount uses the isUserSignedIn parameter.
         // instrumentIdSectionIdList pairs each allowed payment's instrumentId with its sectionId,
         // or is null without an offer response.
         return Result.success(
            state.orderInfoState.copy(
                orderSummary = orderItems.firstOrNull()?.itemSummaryList?.firstOrNull() ?: state.orderInfoState.orderSummary,
                orderInfoResponseState = DataState.Success(response.copy(orderUuId = response.orderUuId)),
                orderItems = orderItems,
                totalFare = fare,
                redBusWalletState = redBusWalletState,
                zeroTotalPayableAmount = (orderFareSplitResponse.totalPayable == 0.0 && isUserSignedIn ),
                instrumentIdSectionIdList = offersResponse?.pgOfferAllowedPayment?.map { it.instrumentId to it.sectionId },
            )
        )
        else  return Result.failure(Exception())
    }

}
