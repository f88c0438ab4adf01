/*
 * Turns an offline voucher screen state into the order details model shown on the voucher screen,
 * and maps payment method codes to an icon and a label. getVoucherOrderDetails is the entry point:
 * it reads the onward and return trips from the order details response and builds timeline points,
 * a trip summary, passengers, contact info and a fare breakup for each leg. It appends these items
 * in display order. The private helpers each convert one piece of response data and turn nulls
 * into empty strings or empty lists. The object holds no state, so its functions can be called in
 * any order.
 */
package com.lorralin.feature.payment.offlinevouchers.di

import com.belvalix.rubi.common.gems.timelineview.TimelineData
import com.lorralin.core.entities.orderdetails.OrderDetails
import com.lorralin.core.entities.payment.reqres.OrderInfoResponse
import com.lorralin.core.utils.AppUtils
import com.lorralin.feature.payment.R
import com.lorralin.feature.payment.entities.states.OrderInfoState
import com.lorralin.feature.payment.offlinevouchers.entities.OfflineVoucherScreenState
import com.lorralin.feature.payment.utilities.DateTimeUtils

object VoucherDetailsProvider {
    /**
     * Matching is exact and case-sensitive. ALFAMART and CONVENIENCE_STORE share one entry, and
     * any code not listed falls back to the coupon icon with the label Voucher.
     */
    fun getPaymentMethodDrawableAndDisplayName(paymentMethod:String): Pair<Int, String> {
        return when (paymentMethod) {
            "XENDITQR" -> R.drawable.coupon to "Viet Capital Bank"
            "INDOMARET" -> R.drawable.ic_indomaret to "Indomaret"
            "ALFAMART", "CONVENIENCE_STORE" -> R.drawable.ic_alfamart to "Alfamart"
            else -> R.drawable.coupon to "Voucher"
        }
    }


    /**
     * Returns three things: the onward items, the return items (null for a one-way order), and a
     * combined fare summary that is null unless a return trip is found. For each direction, the
     * first trip whose journeyType is ONWARD or RETURN is used. A missing response leaves the
     * onward list empty.
     */
    fun getVoucherOrderDetails(
        state: OfflineVoucherScreenState
    ):
            OrderInfoState.OrderDetails {
        val itemList: MutableList<OrderInfoState.OrderItemDetails> = mutableListOf()

        val returnItemList: MutableList<OrderInfoState.OrderItemDetails> = mutableListOf()
        val orderDetailsResponse = state.orderDetailsResponse
        val onwardTrip = orderDetailsResponse?.trips?.firstOrNull { it.journeyType == "ONWARD" }
        val returnTrip = orderDetailsResponse?.trips?.firstOrNull { it.journeyType == "RETURN" }
        // Onward items are added only when the response is present. The order of the additions
        // sets the on-screen order: voucher, bus booking, passengers, contact info, then fare
        // breakup.
        orderDetailsResponse?.let {
            val onwardJourneyData = state.orderDetailsUIState?.onwardJourneyDetails
            // Index 0 for boarding and 1 for dropping puts the boarding point first on the
            // timeline.
            val onwardBoardingPoint = voucherTimelineData(
                title = onwardJourneyData?.boardingTime,
                dateTime = onwardTrip?.bpdetails?.time,
                subtitle = "${onwardJourneyData?.bpName},${onwardJourneyData?.sourceCityName}",
                isHighlighted = false,
                index = 0
            )

            val onwardDroppingPoint = voucherTimelineData(
                title = onwardJourneyData?.droppingTime,
                dateTime = onwardTrip?.dpdetails?.time,
                subtitle = "${onwardJourneyData?.dpName},${onwardJourneyData?.destinationCityName}",
                isHighlighted = false,
                index = 1
            )

            val onwardTripSummary = createTripSummaryNewObject(
                onwardBoardingPoint, onwardDroppingPoint, onwardJourneyData?.travelsName, onwardJourneyData?.busType, onwardJourneyData?.seatCount, onwardJourneyData?.journeyDuration
            )
            itemList.add(OrderInfoState.OrderItemDetails.VoucherDetailsItem(state.voucherDetailsUIState))
            itemList.add(OrderInfoState.OrderItemDetails.BusBookingDetails(onwardTripSummary, null))
            val onwardPassengerList = createPassengerList(onwardTrip?.paxlist)

            itemList.add(
                OrderInfoState.OrderItemDetails.PassengerList(
                    onwardPassengerList, false
                )
            )
            itemList.add(
                OrderInfoState.OrderItemDetails.ContactInfo(
                    emailId = onwardTrip?.emailid, contactNumber = onwardTrip?.mobileno
                )
            )
            // The discount and wallet amounts come from the first subtraction component of type
            // RBOFFER or RBWALLET and default to 0.0 when that component is absent. fare is this
            // leg's own fare, while totalFare is the whole order's total.
            val fareBreakUpItems = createFareBreakUpItems(
                orderId = it.orderdetails.uuId,
                journeyType = "ONWARD",
                onwardList = it.farebreakup.Onward,
                seatCount = onwardJourneyData?.seatCount,
                fare = onwardTrip?.fare?.amount?.toDouble(),
                totalFare = it.farebreakup.TotalTripFare?.amount,
                discount = it.farebreakup.SubractionComponent?.firstOrNull { it.type == "RBOFFER" }?.value?.amount?.toDouble()
                    ?: 0.0,
                walletAmount = it.farebreakup.SubractionComponent?.firstOrNull { it.type == "RBWALLET" }?.value?.amount?.toDouble()
                    ?: 0.0

            )
            // Nothing is added when the onward component list is null or empty, because the helper
            // returns null in that case.
            fareBreakUpItems?.let { itemList.add(it) }
        }
        // Return items mirror the onward ones but have no contact info entry. The return trip's
        // bpdetails, dpdetails, fare and paxlist are read without null checks.
        if (returnTrip != null) {
            val returnData = state.orderDetailsUIState?.returnJourneyDetails
            val returnBoardingPoint = voucherTimelineData(
                title = returnData?.boardingTime,
                dateTime = returnTrip.bpdetails.time,
                subtitle = "${returnData?.bpName} , ${returnData?.sourceCityName}",
                isHighlighted = false,
                index = 0
            )

            val returnDroppingPoint = voucherTimelineData(
                title = returnData?.droppingTime,
                dateTime = returnTrip.dpdetails.time,
                subtitle = "${returnData?.dpName} , ${returnData?.destinationCityName}",
                isHighlighted = false,
                index = 1
            )

            val returnTripSummary = createTripSummaryNewObject(
                returnBoardingPoint, returnDroppingPoint, returnData?.travelsName, returnData?.busType, returnData?.seatCount, returnData?.journeyDuration
            )
            returnItemList.add(OrderInfoState.OrderItemDetails.VoucherDetailsItem(state.voucherDetailsUIState))
            returnItemList.add(OrderInfoState.OrderItemDetails.BusBookingDetails(returnTripSummary, null))

            val returnPassengerList = createPassengerList(returnTrip.paxlist)
            returnItemList.add(
                OrderInfoState.OrderItemDetails.PassengerList(
                    returnPassengerList, false
                )
            )

            // Built only when both the response and its total trip fare amount are non-null. The
            // return components are passed through the onwardList parameter, and no wallet amount
            // is given, so wallet usage appears only in the onward breakup.
            val returnFareBreakUpItems =
                orderDetailsResponse?.let {
                    it.farebreakup.TotalTripFare?.amount?.let { totalTripFare ->
                        createFareBreakUpItems(
                            orderId = it.orderdetails.uuId,
                            journeyType = "RETURN",
                            onwardList = it.farebreakup.`return`,
                            seatCount = returnData?.seatCount,
                            fare = returnTrip.fare.amount.toDouble(),
                            totalFare = totalTripFare.toDouble(),
                            discount = it.farebreakup.SubractionComponent?.firstOrNull { it.type == "RBOFFER" }?.value?.amount?.toDouble()
                                ?: 0.0,
                            walletAmount=null
                        )
                    }
                }
            returnFareBreakUpItems?.let { returnItemList.add(it) }
        }

        // Summary for round trips. The first three amounts all take the order total, or 0.0 when
        // it is missing. For example, an onward fare of 200 and a return fare of 300 with a total
        // of 500 give 500 for each of the first three and 300 for totalReturnFare. The currency
        // falls back from the response to the app currency, then to an empty string.
        val finalFareComponentUiItem =
            if (returnTrip?.fare != null)
                OrderInfoState.FinalFareComponentUiItem(
                    // Other version's names mapped by meaning; googlePay/applePay (both 0.0) -> wallet/total discount is a GUESS.
                    orderDetailsResponse?.farebreakup?.TotalTripFare?.amount
                        ?: 0.0,
                    totalFare = orderDetailsResponse?.farebreakup?.TotalTripFare?.amount
                        ?: 0.0,
                    totalBaseFare = orderDetailsResponse?.farebreakup?.TotalTripFare?.amount
                        ?: 0.0,
                    totalReturnFare = returnTrip.fare.amount.toDouble(),
                    totalOnwardFare = onwardTrip?.fare?.amount?.toDouble(),
                    totalWalletUsed = 0.0,
                    totalDiscount = 0.0,
                    currencyType = orderDetailsResponse?.farebreakup?.TotalTripFare?.currencyType
                        ?: AppUtils.getAppCurrencyUnicode() ?: "",
                    seatCount = state.orderDetailsUIState?.onwardJourneyDetails?.seatCount
                        ?: "",
                    offerDiscount = orderDetailsResponse?.farebreakup?.SubractionComponent?.firstOrNull { it.type == "RBOFFER" }?.value?.amount?.toDouble()
                        ?: 0.0
                )
            else null

        // takeIf turns an empty return list into null, so callers can tell a one-way order from a
        // round trip.
        return OrderInfoState.OrderDetails(itemList, returnItemList.takeIf { it.isNotEmpty() }, finalFareComponentUiItem)
    }

    private fun voucherTimelineData(
        title: String?, dateTime: String?, subtitle: String?, isHighlighted: Boolean, index: Int
    ): TimelineData {

        // Reformats a yyyy-MM-dd'T'HH:mm:ss timestamp to day and short month. A null or empty
        // input gives an empty string without calling the parser.
        val modifiedDate = if (!dateTime.isNullOrEmpty()) DateTimeUtils.getDate(dateTime, "yyyy-MM-dd'T'HH:mm:ss", "dd MMM") else ""
        return TimelineData(
            leadingPrimaryText = title.orEmpty(),
            leadingSecondaryText = modifiedDate,
            primaryText = subtitle ?: "",
            index = index
        )
    }


    private fun createFareBreakUpItems(
        orderId: String?,
        journeyType: String?,
        onwardList: List<OrderDetails.Onward>?, seatCount: String?, fare: Double?,
        totalFare: Double?,
        discount: Double?,
        walletAmount: Double?
    ): OrderInfoState.OrderItemDetails.FareBreakUpItems? {
        // Returning null means there is no breakup section; callers rely on this to skip adding an
        // item.
        if (onwardList.isNullOrEmpty()) return null

        // Each component becomes its own FareBreakUp holding one ADD entry of type BUS, with the
        // display name used as both item type and title. For example, two components named Base
        // fare and Service fee give two entries. The order id fills both id and uuid, or is empty
        // when null.
        val fareBreakUpList = onwardList.map { onwardItem ->
            val fareBreakUpResponse = listOf(
                OrderInfoResponse.FareBreakUpResponse.ItemFbResponse(
                    onwardItem.value.amount.toDouble(),
                    "ADD",
                    onwardItem.value.currencytype,
                    onwardItem.displayname,
                    "BUS"
                )
            )

            OrderInfoState.FareBreakUp(
                id = orderId.orEmpty(),
                itemType = onwardItem.displayname,
                title = onwardItem.displayname,
                journeyType = journeyType,
                uuid = orderId.orEmpty(),
                fareBreakUps = fareBreakUpResponse
            )
        }
        // totalFare here holds the leg fare and totalPayable holds the order total, exactly as the
        // caller passed them.
        return OrderInfoState.OrderItemDetails.FareBreakUpItems(
            items = fareBreakUpList,
            seats = seatCount, totalFare = fare,
            totalPayable = totalFare,
            totalWalletUsed = walletAmount,
            totalOfferAmountUsed = discount
        )
    }

    /**
     * A null list gives an empty list. Ages that are not plain integers become null through
     * toIntOrNull, so "25" gives 25 and "25 years" gives null.
     */
    private fun createPassengerList(passengerDetails: List<OrderDetails.Paxlist>?): List<OrderInfoState.Passenger> {
        return passengerDetails?.map {
            OrderInfoState.Passenger(
                name = it.name, gender = it.gender, age = it.age.toIntOrNull(), seatIdentification = it.seatname
            )
        } ?: emptyList()
    }


    /**
     * Used for both legs, so the return timeline points also go into the fields named onward. Null
     * text fields become empty strings.
     */
    private fun createTripSummaryNewObject(
        boardingPoint: TimelineData?, droppingPoint: TimelineData?, travelsName: String?, busType: String?, seatCount: String?, journeyDuration: String?
    ): OrderInfoState.TripSummaryViewState.TripSummaryData {
        return OrderInfoState.TripSummaryViewState.TripSummaryData(
            onwardSourceTimeLineData = boardingPoint,
            onwardDestinationTimeLineData = droppingPoint,
            travelerName = travelsName.orEmpty(),
            busType = busType.orEmpty(),
            seatCount = seatCount.orEmpty(),
            journeyDuration = journeyDuration.orEmpty()
        )
    }


}
