/*
 * Adapts the parent processor to ferry orders, which may be one-way or round trip.
 * getOrderDetailsInfo marks the order RETURN when any item has journey type RETURN, fails if the
 * first item is inactive, and builds the onward list through the parent's
 * getListUiItemsBasedOnJourneyType. A separate return list is assembled from ferry items on the
 * RETURN leg plus the response's ferryReturnTripInfo timeline, and both lists go to
 * updateDataOnState. The overrides drop seat numbers and bus type, limit the fare breakup to the
 * onward leg, and map country names to time-zone abbreviations.
 */
package com.lorralin.feature.payment.domain.processor.orderProcessor

import com.lorralin.core.base.ResourceRepository
import com.lorralin.core.entities.payment.reqres.OrderInfoResponse
import com.lorralin.core.utils.enums.Country
import com.lorralin.feature.payment.R
import com.lorralin.feature.payment.entities.states.OrderInfoState
import com.lorralin.feature.payment.entities.states.RedPaymentScreenState
import com.lorralin.redpay.foundationv2.entities.reqres.PaymentInstrumentsResponse

class FerryOrderProcessor(resourceRepository: ResourceRepository) :
    SGMYOrderProcessor(resourceRepository) {

    override fun getSeatNumberForTheItem(passengerResponse: OrderInfoResponse.ItemInfoResponse.PassengerResponse): String? {
        return null
    }

    override fun getBusType(itemInfo: OrderInfoResponse.ItemInfoResponse): String? = null

    override fun getFareBreakUpForJourneyType(
        fareBreakUp: List<OrderInfoResponse.FareBreakUpResponse>,
        journeyType: String
    ): List<OrderInfoResponse.FareBreakUpResponse>? {
        // Only the ONWARD journey type gets a breakup, filtered to matching lines; any other type,
        // including RETURN, gets null.
        return if (journeyType == "ONWARD") fareBreakUp
            .filter { it.journeyType == journeyType } else null
    }

    override fun getTimeZoneString(country: String?): String {
        // The country match ignores case, e.g. "singapore" gives "SGT"; a null or unlisted country
        // gives an empty string.
        val timeZone = when {
            country?.lowercase() == Country.INDONESIA.countryName.lowercase() -> "WIB"
            country?.lowercase() == Country.SINGAPORE.countryName.lowercase() -> "SGT"
            country?.lowercase() == Country.MALAYSIA.countryName.lowercase() -> "MYT"
            else -> ""
        }
        return timeZone
    }

    override fun getOrderDetailsInfo(
        response: OrderInfoResponse,
        state: RedPaymentScreenState,
        is12HourFormat: Boolean,
        resourceRepository: ResourceRepository,
        redWalletSectionResponse: PaymentInstrumentsResponse.PaymentSectionResponse?,
    ): Result<OrderInfoState> {
        val firstItem = response.itemInfo.firstOrNull()

        // A single RETURN item anywhere makes the whole order a round trip, even if the first item
        // is onward.
        val journeyType =
            if (response.itemInfo.filter { it.journeyType == "RETURN" }
                    .isNotEmpty()) "RETURN" else "ONWARD"

        // Activity is checked against the first item only; the failure carries a message-less
        // Exception.
        return if (!isActiveBooking(firstItem?.tentativeStatus)) {
            Result.failure(
                Exception()
            )
        } else {
            val listUiItems =
                getListUiItemsBasedOnJourneyType(
                    response,
                    state,
                    is12HourFormat,
                    resourceRepository,
                    journeyType
                )

            // Return List
            val listUiItemsBottomSheet =
                getFerryListUiItemsForReturn(response, state, is12HourFormat)

            Result.success(
                updateDataOnState(
                    response,
                    redWalletSectionResponse,
                    state,
                    onwardItem = listUiItems,
                    returnList = listUiItemsBottomSheet,
                    isRoundTripBooking = journeyType == "RETURN"
                )
            )
        }
    }

    /**
     * Returns null unless there is at least one ferry item on the RETURN leg and return-trip
     * timeline data is present.
     */
    private fun getFerryListUiItemsForReturn(
        response: OrderInfoResponse,
        state: RedPaymentScreenState,
        is12HourFormat: Boolean
    ): List<OrderInfoState.OrderItemDetails>? {
        val filterList =
            response.itemInfo.filter { it.itemType == "FERRY" }
                .filter { it.journeyType == "RETURN" }
        val timelineData = response.ferryReturnTripInfo
        val returnfilterData = if (filterList.isNotEmpty() && timelineData != null) {
            val srcName = timelineData.srcName
            val boardingPointName = timelineData.bpName
            val dstName = timelineData.dstName
            val droppingPointName = timelineData.dpName
            val bpTime = timelineData.bpTime
            val dpTime = timelineData.dpTime
            val duration = timelineData.duration
            // The seat count in the timeline is the passenger count of the first return ferry
            // item, or null if its passengers are null.
            val seatCount = filterList[0].passengers?.size
            val timelinedata =
                getTimeLineData(
                    is12HourFormat,
                    bpTime,
                    srcName,
                    boardingPointName,
                    dpTime,
                    dstName,
                    droppingPointName,
                    null,
                    null,
                    timelineData.travelsName,
                    null,
                    duration,
                    seatCount,
                    timelineData.dpCountry,
                    timelineData.arrCountry
                )
            // Wraps the return timeline with a null second argument; this object is passed as
            // bookingDetails below.
            OrderInfoState.OrderItemDetails.BusBookingDetails(timelinedata, null)
        } else null
        // The return leg uses totalReturnFare and no fare breakup lines, while the payable, wallet
        // and offer totals are whole-order figures. The seat text comes from the size of the first
        // journey passenger group in the screen state.
        return if (returnfilterData == null) null else getDetailsListBasedOnJourneyType(
            itemInfo = filterList,
            fareBreakupItem = null,
            customerInfo = response.customerInfo,
            totalFare = response.orderFareSplitResponse.totalReturnFare,
            bookingDetails = returnfilterData,
            seatCount = getSeatCount(state.input?.journey?.journeyPassengers?.firstOrNull()?.size),
            totalPayable = response.orderFareSplitResponse.totalPayable,
            totalWalletUsed = response.orderFareSplitResponse.totalWalletUsed,
            totalOfferAmountUsed = response.orderFareSplitResponse.offerDiscount,
            isGSTEnabled = response.isCustInfoEditEnabled,
            busDetailsRoutes = null,
            redDealName = response.displayText
        )
    }

    /**
     * Builds the final fare component from the split response, or null when that response is null.
     * The seat text goes through getSeatCount, and the return fare is included.
     */
    override fun getOrderFareSlipUiItem(
        orderFareSplitResponse: OrderInfoResponse.OrderFareSplitResponse?,
        seatCount: Int?,
    ): OrderInfoState.FinalFareComponentUiItem? {
        return orderFareSplitResponse?.let {
            OrderInfoState.FinalFareComponentUiItem(
                it.totalPayable,
                it.totalFare,
                it.offerDiscount,
                it.totalWalletUsed,
                it.totalDiscount,
                it.totalBaseFare,
                it.currencyType,
                null,
                null,
                getSeatCount(seatCount),
                it.totalReturnFare
            )
        }
    }

    /**
     * The title comes from the ferry booking details string resource.
     */
    override fun getOrderSummaryBottomSheetTitle(): String {
        return resourceRepository.getString(R.string.ferry_booking_details)
    }
}
