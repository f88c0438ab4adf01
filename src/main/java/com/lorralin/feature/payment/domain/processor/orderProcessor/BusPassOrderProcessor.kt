/*
 * Builds the order summary for bus-pass bookings on top of the parent processor.
 * getOrderDetailsInfo rejects a booking whose first item is not active, keeps only the items and
 * fare lines typed "COUPON", and passes them to getDetailsListBasedOnJourneyType. That method
 * stacks the pass details, passengers, contact info and a fare breakup into one list. The list
 * becomes the onward list in the parent's updateDataOnState, with no return list. Seat numbers are
 * suppressed for every passenger.
 */
package com.lorralin.feature.payment.domain.processor.orderProcessor

import com.lorralin.core.base.ResourceRepository
import com.lorralin.core.entities.payment.reqres.OrderInfoResponse
import com.lorralin.feature.payment.R
import com.lorralin.feature.payment.entities.states.OrderInfoState
import com.lorralin.feature.payment.entities.states.RedPaymentScreenState
import com.lorralin.redpay.foundationv2.entities.reqres.PaymentInstrumentsResponse

class BusPassOrderProcessor(resourceRepository: ResourceRepository) :
    SGMYOrderProcessor(resourceRepository) {

    /**
     * Always null, so no seat number is attached to any passenger.
     */
    override fun getSeatNumberForTheItem(passengerResponse: OrderInfoResponse.ItemInfoResponse.PassengerResponse): String? {
        return null
    }

    override fun getDetailsListBasedOnJourneyType(
        itemInfo: List<OrderInfoResponse.ItemInfoResponse>?,
        fareBreakupItem: List<OrderInfoResponse.FareBreakUpResponse>?,
        customerInfo: OrderInfoResponse.CustomerInfo,
        totalFare: Double?,
        bookingDetails: OrderInfoState.OrderItemDetails.BusBookingDetails?,
        seatCount: String,
        totalPayable: Double,
        totalWalletUsed: Double?,
        totalOfferAmountUsed: Double?,
        isGSTEnabled: Boolean,
        busDetailsRoutes: List<String>?,
        redDealName: String?,
    ): List<OrderInfoState.OrderItemDetails> {
        // The order of additions sets display order: pass details, passengers, customer contact,
        // then fare breakup. bookingDetails, seatCount, isGSTEnabled, busDetailsRoutes and
        // redDealName are not used here.
        val orderItemDetailsList = mutableListOf<OrderInfoState.OrderItemDetails>()

        orderItemDetailsList.addAll(
            getBusPassDetails(
                itemInfo,
                null,
                resourceRepository
            )
        )
        // Only the first item's passengers are listed; a null or empty itemInfo passes null.
        orderItemDetailsList.add(getPassengersList(itemInfo?.firstOrNull()?.passengers))
        orderItemDetailsList.add(getCustomerContactInfo(customerInfo))
        orderItemDetailsList.add(
            getFareBreakupItem(
                fareBreakupItem,
                totalFare,
                null,
                totalPayable,
                totalWalletUsed,
                totalOfferAmountUsed,
                null
            )
        )

        return orderItemDetailsList
    }

    override fun getOrderDetailsInfo(
        response: OrderInfoResponse,
        state: RedPaymentScreenState,
        is12HourFormat: Boolean,
        resourceRepository: ResourceRepository,
        redWalletSectionResponse: PaymentInstrumentsResponse.PaymentSectionResponse?,
    ): Result<OrderInfoState> {
        val firstItem = response.itemInfo.firstOrNull()

        // A missing or inactive first item yields a failure carrying a bare Exception with no
        // message.
        return if (!isActiveBooking(firstItem?.tentativeStatus)) {
            Result.failure(
                Exception()
            )
        } else {
            // Item and fare lists are both narrowed to "COUPON" entries; if none match, empty
            // lists are passed on.
            val uiItems =
                getDetailsListBasedOnJourneyType(
                    itemInfo = response.itemInfo.filter { it.itemType == "COUPON" },
                    fareBreakupItem = response.fareBreakUp.filter { it.itemType == "COUPON" },
                    customerInfo = response.customerInfo,
                    totalFare = response.orderFareSplitResponse.totalFare,
                    bookingDetails = null,
                    seatCount = "",
                    totalPayable = response.orderFareSplitResponse.totalPayable,
                    totalWalletUsed = response.orderFareSplitResponse.totalWalletUsed,
                    totalOfferAmountUsed = response.orderFareSplitResponse.offerDiscount,
                    isGSTEnabled = response.isCustInfoEditEnabled,
                    busDetailsRoutes = null,
                    redDealName = null
                )
            // Calls the parent's updateDataOnState explicitly, with no return list and the
            // round-trip flag off.
            Result.success(
                super.updateDataOnState(
                    response,
                    redWalletSectionResponse,
                    state,
                    uiItems,
                    null,
                    isRoundTripBooking = false
                )
            )
        }
    }

    /**
     * The bottom sheet title comes from a string resource.
     */
    override fun getOrderSummaryBottomSheetTitle(): String {
        return resourceRepository.getString(R.string.bus_pass_details)
    }
}
