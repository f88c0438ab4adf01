/*
 * Builds the bus-pass summary and the ordered detail sections shown for an order, working from an
 * order-info response. It extends OrderProcessor and uses that class's resourceRepository and
 * helper builders. The summary method picks out the bus-pass coupon items and turns each one into
 * a BusPassSummary. The details override assembles its sections in a fixed order: booking details
 * when given, bus pass details, passengers, customer contact, and finally the fare breakup when
 * one is supplied.
 */
package com.lorralin.feature.payment.domain.processor.orderProcessor

import com.lorralin.core.base.ResourceRepository
import com.lorralin.core.entities.payment.reqres.OrderInfoResponse
import com.lorralin.core.utils.data.DateOfJourneyData
import com.lorralin.feature.payment.R
import com.lorralin.feature.payment.entities.states.OrderInfoState.OrderItemDetails
import com.lorralin.feature.payment.entities.states.OrderInfoState.OrderSummaryNew

open class SGMYOrderProcessor(
    resourceRepository: ResourceRepository
):OrderProcessor(resourceRepository=resourceRepository) {

    /**
     * The result is empty when no item is a bus-pass coupon. Each match is inserted at index 0, so
     * coupons A then B come out as [B, A]. Expiry days and rides left stay null when passDetails
     * is null.
     */
    fun getBusPassOrderSummary(response : OrderInfoResponse) : ArrayList<OrderSummaryNew> {
        val busPassSummary = ArrayList<OrderSummaryNew>()

        response.itemInfo.forEach{
            if(it.isBusPassCoupon){
                resourceRepository.getString(R.string.bus_pass)
                // Bus pass summaries are placed at the front of the list
                busPassSummary.add(
                    0,
                    OrderSummaryNew.BusPassSummary(
                        it.passDetails?.expiryDays,
                        it.passDetails?.ridesLeft,
                        DateOfJourneyData.parse(it.doj).getDateOfJourney(4),
                        it.travelsName,
                        it.srcName,
                        it.dstName
                    )
                )
            }
        }

        return busPassSummary
    }

    override fun getDetailsListBasedOnJourneyType(
         itemInfo: List<OrderInfoResponse.ItemInfoResponse>?,
         fareBreakupItem: List<OrderInfoResponse.FareBreakUpResponse>?,
         customerInfo: OrderInfoResponse.CustomerInfo,
         totalFare: Double?,
         bookingDetails: OrderItemDetails.BusBookingDetails?,
         seatCount: String,
         totalPayable: Double,
         totalWalletUsed: Double?,
         totalOfferAmountUsed: Double?,
         isGSTEnabled: Boolean,
         busDetailsRoutes: List<String>?,
         redDealName: String?
    ):List<OrderItemDetails> {
        // The order of the adds below is the order in which the sections appear in the returned
        // list.
        val orderItemDetails = mutableListOf<OrderItemDetails>()

        if(bookingDetails != null){
            orderItemDetails.add(bookingDetails)
        }

        // The result is added with addAll, so this step can contribute zero, one or several
        // entries.
        orderItemDetails.addAll(getBusPassDetails(
            dataObject = itemInfo,
            title = resourceRepository.getString(R.string.bus_pass_details),
            resourceRepository = resourceRepository,
            true
        ))

        // Passengers are taken from the first item only. A null or empty itemInfo passes null to
        // getPassengersList, and its result is still added.
        orderItemDetails.add(getPassengersList(itemInfo?.firstOrNull()?.passengers))
        orderItemDetails.add(getCustomerContactInfo(customerInfo))

        // The fare breakup section is left out entirely when fareBreakupItem is null. Seat count
        // and deal name are passed as null whatever arguments were received.
        if(fareBreakupItem != null) {
            orderItemDetails.add(
                getFareBreakupItem(
                    fareBreakup = fareBreakupItem,
                    totalFare = totalFare,
                    seatCount = null,
                    totalPayable = totalPayable,
                    totalWalletUsed = totalWalletUsed,
                    totalOfferAmountUsed = totalOfferAmountUsed,
                    redDealName = null
                )
            )
        }

        return orderItemDetails
    }
}
