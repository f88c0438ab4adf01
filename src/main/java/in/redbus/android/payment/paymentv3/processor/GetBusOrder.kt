/*
 * Fetches a bus order together with the user's sign-in status and turns the pair into
 * OrderInfoData for the payment screen. execute zips the two repository streams, subscribes on the
 * IO scheduler, builds the state on the computation scheduler and delivers a Result to the
 * callback on the main scheduler. The response body becomes one OrderItem per itemInfo entry, a
 * total-fare line, and a wallet state that merges server flags with the wallet state already on
 * screen. Round-trip handling reads a global flag from BookingDataStore at several points, so fare
 * and discount lines depend on that shared state at mapping time. Exceptions thrown during mapping
 * and non-success network responses both reach the callback as a failed Result.
 */
package `in`.redbus.android.payment.paymentv3.processor

import android.annotation.SuppressLint
import com.lorralin.core.networkcommon.data.NetworkResponse
import com.lorralin.core.utils.L
import com.lorralin.core.utils.currency.CurrencyUtils
import com.lorralin.core.utils.data.DateOfJourneyData
import `in`.redbus.android.R.color
import `in`.redbus.android.R.string
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.base.BaseProcessor
import `in`.redbus.android.base.ResourceRepository
import `in`.redbus.android.data.objects.BookingDataStore
import `in`.redbus.android.data.objects.payments.v3.BusGetOrderV3Request
import `in`.redbus.android.data.objects.payments.v3.BusGetOrderV3Response
import `in`.redbus.android.payment.paymentv3.data.AddOnState
import `in`.redbus.android.payment.paymentv3.data.OrderInfoData
import `in`.redbus.android.payment.paymentv3.data.OrderInfoState
import `in`.redbus.android.payment.paymentv3.data.OrderItem
import `in`.redbus.android.payment.paymentv3.data.PaymentScreenState
import `in`.redbus.android.payment.paymentv3.data.RedBusWalletState
import `in`.redbus.android.payment.paymentv3.data.TotalFare
import `in`.redbus.android.payment.paymentv3.data.WalletAmountUsed
import `in`.redbus.android.payment.paymentv3.data.screenstates.PaymentScreenOfferState
import `in`.redbus.android.payment.paymentv3.processor.offer.OfferProcessor
import `in`.redbus.android.payment.paymentv3.repository.PaymentRepository
import `in`.redbus.android.util.DateUtils
import `in`.redbus.android.utilities.DateTimeUtils
import io.reactivex.Scheduler

/**
 * Processor behind the order fetch. The repositories supply data, localized strings and colours,
 * and the three schedulers are injected rather than fixed, so whoever builds it decides the
 * threads used for the network call, the mapping and the delivery.
 */
class GetBusOrder(
    private val paymentRepository: PaymentRepository,
    private val resourceRepository: ResourceRepository,
    private val ioScheduler: Scheduler,
    private val computationScheduler: Scheduler,
    private val mainScheduler: Scheduler
) : BaseProcessor<OrderInfoData>() {

    /**
     * Builds the single-trip total line. The discount pair is null only when offerDiscount is
     * exactly 0.0. Otherwise it pairs the localized label with the amount prefixed by "- ", so a
     * discount of 50.0 becomes the label plus "- " and the formatted 50. The payable text comes
     * from totalPayable whether or not a discount exists.
     */
    private fun BusGetOrderV3Response.OrderFareSplitResponse.getTotalFare() =
        TotalFare(
            itemNameWithFormattedDiscountWithCurrencySymbol = takeIf {it.offerDiscount != 0.0}?.run {
                resourceRepository.getString(string.discount_applied) to
                        "- ${CurrencyUtils.getFormattedFareWithCurrencySymbol(offerDiscount)}"
            },
            formattedTotalPayableFareWithCurrencySymbol = CurrencyUtils.getFormattedFareWithCurrencySymbol(totalPayable)
        )


    /**
     * Round-trip variant of the total line. The discount pair is also dropped while the round-trip
     * flow is enabled in BookingDataStore. The amount is picked by journeyType: "RETURN" uses
     * totalReturnFare, while "ONWARD" and any other value use totalOnwardFare, and a null fare
     * becomes 0.0.
     */
    private fun BusGetOrderV3Response.OrderFareSplitResponse.getTotalFareBasedOnJourneyType(journeyType: String) =
        TotalFare(
            itemNameWithFormattedDiscountWithCurrencySymbol = takeIf {
                (it.offerDiscount != 0.0) && !BookingDataStore.getRoundTripBookingDataStore().isRoundTripFlowEnabled
            }?.run {
                resourceRepository.getString(string.discount_applied) to
                        "- ${CurrencyUtils.getFormattedFareWithCurrencySymbol(offerDiscount)}"
            },
            formattedTotalPayableFareWithCurrencySymbol = CurrencyUtils.getFormattedFareWithCurrencySymbol(
                when (journeyType) {
                    "ONWARD" -> totalOnwardFare ?: 0.0
                    "RETURN" -> totalReturnFare ?: 0.0
                    else -> totalOnwardFare ?: 0.0
                }
            )
        )

    /**
     * Wallet line. The labelled pair appears only when totalWalletUsed is non-zero and the
     * round-trip flow is off. The formatted amount is filled in either way, so a wallet use of 0.0
     * still yields a formatted zero.
     */
    private fun BusGetOrderV3Response.getWalletAmountUsed() = WalletAmountUsed(
        itemNameWithFormattedDiscountWithCurrencySymbol = takeIf {
            orderFareSplitResponse.totalWalletUsed != 0.0 && !BookingDataStore.getRoundTripBookingDataStore().isRoundTripFlowEnabled
        }?.run {
            resourceRepository.getString(string.wallet_amt_used) to
                    "- ${CurrencyUtils.getFormattedFareWithCurrencySymbol(orderFareSplitResponse.totalWalletUsed)}"
        },
        formattedTotalPayableFareWithCurrencySymbol = CurrencyUtils.getFormattedFareWithCurrencySymbol(orderFareSplitResponse.totalWalletUsed)
    )


    /**
     * Converts each itemInfo entry into an OrderItemDetail, in order. Each handled item type fills
     * its own summary, and types without one (GENERIC_ITEM, ADDONS) get an activity summary that
     * lists the order's non-bus items. Any other item type throws IllegalStateException, which the
     * Rx chain in execute turns into a failed Result. A bus-pass coupon ends the loop right after
     * its own entry is added.
     */
    @SuppressLint("DefaultLocale")
    private fun BusGetOrderV3Response.getBusOrderItems(
        is12HourFormat: Boolean, journey: PaymentScreenState.Journey?
    ): List<OrderItem> {

        val orderItems = arrayListOf<OrderItem>()

        // This is declared outside the loop, so the section title carries over from one item to
        // the next. A GENERIC_ITEM or ADDONS entry, which sets no title, reuses the title of the
        // item before it, or the bus-details text when it comes first.
        var callerUIId = resourceRepository.getString(string.bus_details_text)


        itemInfo.forEach { itemInfo ->

            val orderSummary: ArrayList<OrderItem.OrderItemDetail.OrderSummary> =
                arrayListOf<OrderItem.OrderItemDetail.OrderSummary>()

            // True when the item's own branch produced its summary. False sends the item through
            // the activity-summary step below.
            val addOnsAreGeneratedFromSummary: Boolean = when (itemInfo.itemType) {

                "BUS" -> {

                    callerUIId = resourceRepository.getString(string.bus_details_text)
                    // orderSummary is new and empty for each item, so inserting at 0 makes this
                    // the first and only entry so far.
                    orderSummary.add(
                        0, OrderItem.OrderItemDetail.OrderSummary.BusOrderSummary(
                            sourcePlace = itemInfo.srcName ?: "", destinationPlace = itemInfo.dstName ?: "",
                            startDate = DateTimeUtils.getDate(itemInfo.bpTime ?: "2019-01-01 00:00:00"),
                            endDate = DateTimeUtils.getDate(itemInfo.dpTime ?: "2019-01-01 00:00:00"),
                            startTime =
                            if (is12HourFormat) {
                                // In 12-hour mode the time text comes straight from the bpTime
                                // string, with a fixed placeholder timestamp when it is null.
                                // Otherwise bpTime is parsed with DateUtils' YYYY_MM_DD_HH_MM_SS
                                // format and passed to the config-based formatter. endTime below
                                // makes the same choice for dpTime.
                                DateTimeUtils.getTime(
                                    itemInfo.bpTime ?: "2019-01-01 00:00:00"
                                )
                            } else {
                                DateUtils.getFormattedTimeBasedOnConfig(
                                    DateUtils.YYYY_MM_DD_HH_MM_SS.parse(
                                        itemInfo.bpTime
                                    ), is12HourFormat
                                )
                            },
                            endTime = if (is12HourFormat) {
                                DateTimeUtils.getTime(
                                    itemInfo.dpTime ?: "2019-01-01 00:00:00"
                                )
                            } else {
                                DateUtils.getFormattedTimeBasedOnConfig(
                                    DateUtils.YYYY_MM_DD_HH_MM_SS.parse(
                                        itemInfo.dpTime
                                    ), is12HourFormat
                                )
                            },
                            duration = DateTimeUtils.getFormattedDuration(itemInfo.duration?.toInt() ?: 0),
                            upComingBp = itemInfo.upComingBP
                        )
                    )
                    true
                }


                "RAILS" -> {
                    // For rails, the station-code fields fill the start and end time slots and the
                    // dates stay empty. The duration slot holds the journey date parsed from doj
                    // with the pattern yyyy-MM-dd'T'HH:mm:ss.
                    orderSummary.add(
                        0, OrderItem.OrderItemDetail.OrderSummary.RailsOrderSummary(
                            sourcePlace = itemInfo.trainSrcName ?: "",
                            destinationPlace = itemInfo.dstName ?: "",
                            boardingPointName = itemInfo.srcName ?: "",
                            droppingPointName = itemInfo.dstName ?: "",
                            startDate = "",
                            endDate = "",
                            startTime = itemInfo.trainSrcCode ?: "",
                            endTime = itemInfo.dstCode ?: "",
                            duration = DateTimeUtils.getDate(
                                itemInfo.doj ?: "2019-01-01 00:00:00", pattern = "yyyy-MM-dd'T'HH:mm:ss"
                            ),
                            availabilityDetails = tbsAvailability
                        )
                    )
                    // This title is a fixed English literal, not a localized resource like the bus
                    // and metro titles.
                    callerUIId = "Train Details"
                    true

                }
                "GENERIC_ITEM" -> {
                    // No summary of its own, so the activity summary below stands in for it.
                    false
                }
                "ADDONS" -> {
                    false
                }
                "FERRY" -> {
                    // Only "ONWARD" reads as one way. "RETURN", null or any other value is shown
                    // as a round trip.
                    val tripType = if (itemInfo.journeyType == "ONWARD") {
                        resourceRepository.getString(string.one_way_payment)
                    } else {
                        resourceRepository.getString(string.round_trip_payment)
                    }
                    // bpTime is required here. A null value throws inside map, and the caller then
                    // receives a failed Result instead of an order.
                    val calendar = DateTimeUtils.getCalendar(itemInfo.bpTime!!, "yyyy-MM-dd HH:mm:ss")
                    val doj = DateOfJourneyData(calendar)

                    // The analytics event and the ferry summary both need the return date and
                    // time-zone data of a Bus journey. For any other journey the item keeps an
                    // empty summary list, yet it still counts as having generated its own summary.
                    if (journey is PaymentScreenState.Journey.Bus) {
                        RBAnalyticsEventDispatcher.getInstance().ferryNordaliaScreenEvents.ferryPaymentPageLaunchScreenEvent(
                            itemInfo, this, doj, journey.rDateOfJourney
                        )
                        orderSummary.add(
                            0,
                            OrderItem.OrderItemDetail.OrderSummary.FerrySummary(
                                sourcePlace = itemInfo.srcName,
                                destinationPlace = itemInfo.dstName,
                                journeyType = tripType,
                                startDate = doj.getDateOfJourney(22),
                                endDate = journey.rDateOfJourney?.getDateOfJourney(22),
                                onwardTimeZone = journey.onWardTimeZone,
                                returnBpDpTime = journey.returnBpDpTime,
                                onwardStartTime = DateUtils.departureTimeInHours_Minutes(itemInfo.bpTime ?: "2019-01-01 00:00:00"),
                                returnTimeZone = journey.returnTimeZone,
                                onwardEndTime = DateUtils.departureTimeInHours_Minutes(itemInfo.dpTime ?: "2019-01-01 00:00:00"),
                                travelsName = itemInfo.travelsName
                            )
                        )
                    }
                    callerUIId = "Ferry Service"
                    true
                }
                "METRO" -> {
                    callerUIId = resourceRepository.getString(string.travel_details)
                    // Builds the validity text and the trip label as a pair. An ONWARD ticket
                    // shows a single date taken from metroExpiryDate (dd-MMM-yyyy). Any other
                    // journey type shows a range from the bpTime date to the expiry date. Both
                    // fields are dereferenced with !!, so a missing one fails the whole mapping.
                    val pair = when (itemInfo.journeyType) {
                        "ONWARD" -> {
                            val calendar =
                                DateTimeUtils.getCalendar(itemInfo.metroExpiryDate!!, "dd-MMM-yyyy")
                            val onwardDoj = DateOfJourneyData(calendar)

                            "${resourceRepository.getString(string.valid_on)} ${
                                onwardDoj.getDateOfJourney(4)
                            }" to resourceRepository.getString(string.one_way_payment)
                        }
                        else -> {
                            val calendar = DateTimeUtils.getCalendar(itemInfo.bpTime!!, "yyyy-MM-dd HH:mm:ss")
                            val onwardDoj = DateOfJourneyData(calendar)

                            val calendar1 = DateTimeUtils.getCalendar(itemInfo.metroExpiryDate!!, "dd-MMM-yyyy")
                            val returnDoj = DateOfJourneyData(calendar1)

                            "${resourceRepository.getString(string.valid_on)} ${
                                onwardDoj.getDateOfJourney(4)
                            } - ${
                                returnDoj.getDateOfJourney(4)
                            }" to resourceRepository.getString(string.round_trip_payment)
                        }
                    }

                    // Appended rather than inserted at 0. The list is empty at this point, so the
                    // resulting position is the same.
                    orderSummary.add(
                        OrderItem.OrderItemDetail.OrderSummary.MetroSummary(
                            sourcePlace = itemInfo.srcName ?: "",
                            destinationPlace = itemInfo.dstName ?: "",
                            validity = pair.first, journeyType = pair.second
                        )
                    )
                    true
                }
                "COUPON" -> {

                    // A coupon is either a bus pass or an open ticket. A bus pass shows rides
                    // left, expiry days and the doj date. An open ticket's validity reads up to
                    // 11:59 pm on its doj.
                    if (itemInfo.isBusPassCoupon) {
                        callerUIId = resourceRepository.getString(string.bus_pass)
                        RBAnalyticsEventDispatcher.getInstance().busPassNordaliaScreenEvents.busPassPaymentLaunchScreenEvent(itemInfo, this)
                        orderSummary.add(
                            0, OrderItem.OrderItemDetail.OrderSummary.BusPassSummary(
                                rides = itemInfo.passDetails?.ridesLeft,
                                days = itemInfo.passDetails?.expiryDays,
                                expiryDate = DateOfJourneyData.parse(itemInfo.doj).getDateOfJourney(4),
                                travelsName = itemInfo.travelsName,
                                sourcePlace = itemInfo.srcName,
                                destinationPlace = itemInfo.dstName
                            )
                        )
                    } else {

                        // A null doj leaves the date part of the validity text empty instead of
                        // failing.
                        val dateOfJourney: DateOfJourneyData? =
                            itemInfo.doj?.let {
                                DateOfJourneyData(
                                    DateTimeUtils.getCalendar(
                                        it, "dd-MMM-yyyy"
                                    )
                                )
                            }
                        orderSummary.add(
                            0, OrderItem.OrderItemDetail.OrderSummary.CouponOrderSummary(
                                sourcePlace = itemInfo.srcName ?: "",
                                destinationPlace = itemInfo.dstName ?: "",
                                bookingType = resourceRepository.getString(string.open_ticket),
                                validity = resourceRepository.getString(
                                    string.ticket_valid_till,
                                    dateOfJourney?.getDateOfJourney(22)
                                        ?: "",
                                    "11:59 pm"
                                )
                            )
                        )
                    }
                    true
                }
                else -> {
                    throw IllegalStateException()
                }
            }

            // Add-on and generic items get one summary listing every non-bus item of the order
            if (!addOnsAreGeneratedFromSummary) {
                // This filters this.itemInfo, the whole response, not the current item. As a
                // result every non-BUS item of the order is listed, including rails, ferry, metro
                // or coupon entries. With three such items the count text reads "3 additional
                // services added".
                val addOns = this.itemInfo.filter {
                    it.itemType != "BUS"
                }.map {
                    // A key for name "Meal" with count 2 reads "Meal (2)". With a null name and
                    // count it reads "NA (0)", and count becomes "0".
                    AddOnState.AddOn(
                        name = "${it.name ?: "NA"} (${it.count ?: 0})",
                        uuid = it.uuId,
                        count = "${it.count ?: 0}",
                        status = it.tentativeStatus,
                        itemType = it.itemType,
                    )
                }
                // The count text is an English literal built from addOns.size, while the section
                // title comes from text_add_service.
                val activitySummary = OrderItem.OrderItemDetail.OrderSummary.ActivitySummary(
                    AddOnState(
                        addOns = addOns,
                        addOnsCountText = "${addOns.size} additional services added"
                    ),
                    resourceRepository.getString(string.text_add_service)
                )
                if (orderSummary.contains(
                        activitySummary
                    ).not()
                ) {
                    orderSummary.add(activitySummary)
                }
            }


            // Rails items label the second point with reserved_upto. Every other type uses
            // dropping_point.
            val dropppingTitle = when (itemInfo.itemType) {
                "RAILS" -> {
                    resourceRepository.getString(string.reserved_upto)
                }
                else -> resourceRepository.getString(string.dropping_point)
            }

            // Operator and type fall back from the bus field to the train field, then to an empty
            // string. Point names fall back to the source and destination names. This lets one
            // detail type serve both buses and trains.
            val travelDetails = OrderItem.OrderItemDetail.TravelDetail(
                operatorName = itemInfo.travelsName ?: itemInfo.trainName ?: "",
                busType = itemInfo.busType ?: itemInfo.trainNumber ?: "",
                boardingPointName = itemInfo.bpName ?: itemInfo.srcName ?: "",
                droppingPointName = itemInfo.dpName ?: itemInfo.dstName ?: "",
                boardingPointTitle = resourceRepository.getString(string.boarding_point),
                droppingPointTitle = dropppingTitle
            )

            // passengers is null when the item has none. Gender is lowercased and then
            // capitalized, so "MALE" becomes "Male". The seat shows seatNo, then berthPreference,
            // then "NA".
            val passengers = itemInfo.passengers?.map {
                OrderItem.OrderItemDetail.Passenger(
                    name = it.name,
                    gender = it.gender?.lowercase()?.capitalize(),
                    age = resourceRepository.getString(string.template_years, it.age.toString()),
                    seatIdentification = it.seatNo ?: it.berthPreference ?: "NA"
                )
            }

            // In the round-trip flow, each item's total shows only its own leg's fare. ONWARD
            // items use the onward total and every other journey type uses the return total.
            // Outside that flow, every item shows the same order-wide total.
            val taxDetails: TotalFare =
                if (BookingDataStore.getRoundTripBookingDataStore().isRoundTripFlowEnabled) {
                    when (itemInfo.journeyType) {
                        "ONWARD" -> orderFareSplitResponse.getTotalFareBasedOnJourneyType(
                            "ONWARD"
                        )
                        else -> orderFareSplitResponse.getTotalFareBasedOnJourneyType("RETURN")
                    }
                } else {
                    orderFareSplitResponse.getTotalFare()
                }


            // Entries whose journeyType is neither ONWARD nor RETURN drop out of this per-item
            // list but stay in the full fareBreakUp list passed alongside it. An item with a null
            // journeyType gets the RETURN entries.
            val selectedFareBreakUp =
                when (itemInfo.journeyType) {
                    "ONWARD" -> fareBreakUp.filter { it.journeyType == "ONWARD" }
                    else -> fareBreakUp.filter { it.journeyType == "RETURN" }
                }

            // The same orderSummary list object is handed to both the detail and its FareBreakUp,
            // so a change made through one is seen by the other.
            orderItems.add(
                OrderItem.OrderItemDetail(
                    id = itemInfo.uuId,
                    orderSummary = orderSummary,
                    sectionTitle = callerUIId,
                    travelDetail = travelDetails,
                    passengerSectionTitle = resourceRepository.getString(string.passengerDetails),
                    passengers = passengers,
                    fareBreakUp = OrderItem.FareBreakUp(
                        id = "FareBreakUp",
                        title = resourceRepository.getString(string.fare_breakup),
                        orderSummary = orderSummary,
                        tripFareBreakUp = selectedFareBreakUp,
                        fareBreakUps = fareBreakUp,
                        totalFare = taxDetails,
                        walletAmountUsed = getWalletAmountUsed(),
                        isRoundTripBooking = BookingDataStore.getRoundTripBookingDataStore().isRoundTripFlowEnabled
                    ),
                    tncText = tnCText,
                    roundTripFareBreakup = orderFareSplitResponse
                )
            )
            // Stops after the first bus-pass coupon. Items after it in itemInfo are not converted,
            // so the returned list ends with that pass.
            if (itemInfo.isBusPassCoupon) return orderItems
        }

        return orderItems
    }


    /**
     * Builds the wallet section from the wallet response, the offer response and the fare split.
     * When a wallet state is already on screen, it starts from that state, so fields not set here
     * keep their values.
     */
    private fun getRebBusWalletState(
        orderResponse: BusGetOrderV3Response?,
        response: BusGetOrderV3Response.RedBusWalletResponse?,
        offerResponse: BusGetOrderV3Response.OfferResponse?,
        orderFareSplitResponse: BusGetOrderV3Response.OrderFareSplitResponse,
        userSignInStatus: Boolean,
        currentRedBusWalletState: RedBusWalletState?
    ): RedBusWalletState {
        L.d("currentRedBusWalletState = ${currentRedBusWalletState}")
        // The server message is used only when the user is signed in and a wallet response exists;
        // otherwise the localized hint is shown. The colour depends on sign-in alone, so a
        // signed-in user with no response sees the hint in charcoal grey.
        val text = when {
            userSignInStatus && response != null -> response.message
            else -> resourceRepository.getString(string.wallet_hint)
        }
        val colorId = resourceRepository.getColor(
            if (userSignInStatus)
                color.charcoal_grey
            else
                color.refer_blue
        )

        // An offer that disables the wallet overrides the server's wallet flag. With no wallet
        // response at all, the wallet is off.
        val walletEnabled = when {
            offerResponse != null && offerResponse.isWalletDisabled -> false
            response == null -> false
            else -> response.isWalletEnabled
        }


        // A null order response counts as wallet disabled, so isActive is true only when
        // disableWallet is explicitly false.
        val enabled = when {
            orderResponse?.disableWallet ?: true -> false
            else -> true
        }

        // The use-wallet checkbox is hidden when the balance is 0.0 or the wallet response is
        // missing.
        val showBalance = when {
            (response?.totalWalletBalance ?: 0.0) == 0.0 -> false
            else -> true
        }

        // The analytics event is sent only when walletCore is non-zero.
        response?.let {
            if (it.walletCore != 0.0) {
                RBAnalyticsEventDispatcher.getInstance().paymentV3ScreenEvents.sendGftEventOnPaymentPageLoad(it.walletCore, it.walletOffer, it.walletOfferUsable, it.walletCoreUsable)
            }
        }

        // walletData is null when there is no wallet response. showPromoCash needs a positive
        // walletOffer. The usage-limit text appends a percent sign to splitPercent's text and
        // inserts the result into max_wallet_usage.
        val walletData = response?.run{
            RedBusWalletState.RedBusWalletData(
                isActive = enabled,
                isEnabled = walletEnabled,
                balance = CurrencyUtils.getFormattedFareWithCurrencySymbol(totalWalletBalance),
                coreCashWithCurrencySymbol = CurrencyUtils.getFormattedFareWithCurrencySymbol(walletCoreUsable),
                promoCashWithCurrencySymbol = CurrencyUtils.getFormattedFareWithCurrencySymbol(walletOfferUsable),
                totalCoreCashWithCurrencySymbol = CurrencyUtils.getFormattedFareWithCurrencySymbol(walletCore),
                totalPromoCashWithCurrencySymbol = CurrencyUtils.getFormattedFareWithCurrencySymbol(walletOffer),
                showPromoCash = walletOffer > 0,
                maxUsageLimit = resourceRepository.getString(string.max_wallet_usage, splitPercent.toString() + "%"),
                totalUsable = CurrencyUtils.getFormattedFareWithCurrencySymbol(totalDetectable),
                coreCash = walletCore,
                promoCash = walletOffer,
                totalWalletBalance = totalWalletBalance,
                noteOnPayableAmt = noteOnPayableAmt,
                isWalletPreselect = isWalletPreselect
            )
        }

        // A signed-in user whose total payable is exactly 0.0 gets the wallet section expanded.
        val noWalletButPayableZero = userSignInStatus && orderFareSplitResponse.totalPayable == 0.0

        // Checked in priority order. disableOffer forces selection, even if disableWallet is also
        // set. Otherwise disableWallet clears the selection. Otherwise a selection already on
        // screen is kept, and on first load the server's preselect flag decides, defaulting to
        // false.
        val isSelected = when {
            orderResponse?.disableOffer ?: false -> true
            orderResponse?.disableWallet ?: false -> false
            else -> when (currentRedBusWalletState) {
                null -> walletData?.isWalletPreselect ?: false
                else -> currentRedBusWalletState.isSelected
            }
        }

        // Copying keeps every field of the current state that is not listed here. Without a
        // current state, a new state is built with false as its first argument.
        val walletState = currentRedBusWalletState?.run {
            this.copy(
                isUserSignedIn = userSignInStatus,
                checkBoxTextWithColor = text to colorId,
                showCheckBoxToUseWalletCash = showBalance,
                isSelected = isSelected,
                isExpanded = noWalletButPayableZero,
                redBusWalletData = walletData,
                response = response
            )
        } ?: RedBusWalletState(
            false,
            isUserSignedIn = userSignInStatus,
            checkBoxTextWithColor = text to colorId,
            showCheckBoxToUseWalletCash = showBalance,
            isExpanded = noWalletButPayableZero,
            isSelected = isSelected,
            redBusWalletData = walletData,
            response = response
        )

        return walletState
    }


    /**
     * Expects params in this order: the request, the current OrderInfoState, the offer screen
     * state and the journey. The first and fourth are hard casts, so a wrong type, a null journey
     * or too few params throws on the calling thread before any request starts. The second and
     * third fall back to null when absent or of another type.
     */
    override fun execute(vararg params: Any?, callback: (Result<OrderInfoData>) -> Unit) {
        val getBusOrderV3Request = params[0] as BusGetOrderV3Request
        val currentOrderInfoState = params[1] as? OrderInfoState
        val offerScreenState = params[2] as? PaymentScreenOfferState
        val journey = params[3] as PaymentScreenState.Journey

        val extractedJourney = journey as? PaymentScreenState.Journey.Bus
        // 12-hour formatting applies only to Bus journeys. Every other journey takes the
        // non-12-hour branch.
        val is12HourFormat = extractedJourney?.is12HourFormat ?: false

        L.d("currentOrderInfoState = ${currentOrderInfoState}")
        // zipWith emits once both the order stream and the sign-in stream have produced a value,
        // and pairs the two. Network work runs on ioScheduler, mapping on computationScheduler,
        // and the callback on mainScheduler.
        val disposable = paymentRepository.getBusOrder(getBusOrderV3Request).zipWith(
            paymentRepository.getUserSignInStatus()
        ) { t1, t2 -> t1 to t2 }
            .subscribeOn(ioScheduler)
            .observeOn(computationScheduler)
            .map {
                val networkResponse = it.first
                val signInStatus = it.second
                // Each failure variant becomes a failed Result that carries that variant's
                // localized message. For server and network errors, that message may be null.
                when (networkResponse) {
                    is NetworkResponse.Success -> {
                        val value = networkResponse.body

                        // journey is passed in its original type, because the ferry branch checks
                        // for Bus itself.
                        val orderItems = value.getBusOrderItems(is12HourFormat = is12HourFormat, journey = journey)

                        // The header total uses the single-trip form even in the round-trip flow.
                        // It therefore shows totalPayable, plus a discount whenever offerDiscount
                        // is non-zero.
                        val taxDetails: TotalFare = value.orderFareSplitResponse.getTotalFare()

                        // Passing the previous wallet state keeps the user's wallet selection
                        // across repeated fetches.
                        val rebBusWalletState = getRebBusWalletState(
                            orderResponse = value,
                            response = value.walletResponse,
                            offerResponse = value.offerResponse,
                            orderFareSplitResponse = value.orderFareSplitResponse,
                            userSignInStatus = signInStatus,
                            currentRedBusWalletState = currentOrderInfoState?.redBusWalletState
                        )

                        Result.success(
                            OrderInfoData(
                                orderItems = orderItems,
                                totalFare = taxDetails,
                                redBusWalletState = rebBusWalletState,
                                response = value,
                                offerUsageState = OfferProcessor.getOfferUsageState(offerScreenState, value.offerResponse),
                                totalAmountSavedText = OfferProcessor.getTotalAmountSavedText(value, value.isDynamicOfferEnabled, resourceRepository),
                                isTotalPayableAmountZero = value.orderFareSplitResponse.totalPayable == 0.0,
                                isUserSignedIn = signInStatus
                            )
                        )
                    }
                    is NetworkResponse.ServerError -> {
                        Result.failure(Exception(networkResponse.body?.localizedMessage))
                    }
                    is NetworkResponse.NetworkError -> {
                        Result.failure(Exception(networkResponse.error?.localizedMessage))
                    }
                    is NetworkResponse.InternalError -> {
                        Result.failure(Exception(networkResponse.throwable.localizedMessage))
                    }
                }
            }.onErrorReturn { toFailureResult(it) }
            .observeOn(mainScheduler)
            .subscribe(callback)
        addDisposable(disposable)
    }

    companion object {
        @JvmStatic
        fun toFailureResult(throwable: Throwable): Result<Nothing> {
            throwable.printStackTrace()
            return Result.failure(Exception(throwable.localizedMessage))
        }
    }
}
