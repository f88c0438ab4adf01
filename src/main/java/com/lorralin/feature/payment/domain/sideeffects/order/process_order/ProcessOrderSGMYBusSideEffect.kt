/*
 * Handles order-info actions for SGMY bus bookings with SGMYOrderProcessor. It changes only the
 * order summary, which keeps the base list and adds bus-pass rows after it.
 */
package com.lorralin.feature.payment.domain.sideeffects.order.process_order

import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.lorralin.core.base.ResourceRepository
import com.lorralin.core.entities.payment.reqres.OrderInfoResponse
import com.lorralin.feature.payment.domain.processor.orderProcessor.SGMYOrderProcessor
import com.lorralin.feature.payment.entities.states.OrderInfoState
import com.lorralin.feature.payment.entities.states.RedPaymentScreenState
import com.lorralin.redpay.foundationv2.base.RedPayServices

class ProcessOrderSGMYBusSideEffect(
    resourceRepository: ResourceRepository,
    isNewUserStrikeThroughEnabled: Boolean,
    isRbDisCount: Boolean,
    isRoundTripBooking: Boolean,
    redPayServices: RedPayServices,
    stateReserve: StateReserve<RedPaymentScreenState>,
    dispatchers: DispatcherProvider,
    private val orderProcessor: SGMYOrderProcessor
) : ProcessOrderSideEffect(
    resourceRepository,
    isNewUserStrikeThroughEnabled,
    isRbDisCount,
    isRoundTripBooking,
    redPayServices,
    stateReserve,
    dispatchers,
    orderProcessor
) {

    /**
     * All five arguments are forwarded to the base implementation, so journey, round-trip and
     * time-format handling stay the same as for other buses.
     */
    override fun getOrderSummary(
        response: OrderInfoResponse,
        journey: RedPaymentScreenState.Journey,
        isRoundTripBooking: Boolean,
        resourceRepository: ResourceRepository,
        is12HourFormat: Boolean
    ): ArrayList<OrderInfoState.OrderSummaryNew> {
        val orderSummaryList = super.getOrderSummary(
            response,
            journey,
            isRoundTripBooking,
            resourceRepository,
            is12HourFormat
        )
        // This appends in place to the list the base returned, so base rows come first and
        // bus-pass rows follow. For example, two base rows plus one bus-pass row give three
        // entries in that order.
        orderSummaryList.addAll(orderProcessor.getBusPassOrderSummary(response))
        return orderSummaryList
    }
}
