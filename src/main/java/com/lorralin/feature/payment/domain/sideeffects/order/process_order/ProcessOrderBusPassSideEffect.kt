/*
 * Handles order-info actions for bus-pass bookings. It inherits every behaviour from
 * ProcessOrderSideEffect except how the order summary list is built, which BusPassOrderProcessor
 * provides.
 */
package com.lorralin.feature.payment.domain.sideeffects.order.process_order

import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.lorralin.core.base.ResourceRepository
import com.lorralin.core.entities.payment.reqres.OrderInfoResponse
import com.lorralin.feature.payment.domain.processor.orderProcessor.BusPassOrderProcessor
import com.lorralin.feature.payment.entities.states.OrderInfoState
import com.lorralin.feature.payment.entities.states.RedPaymentScreenState
import com.lorralin.redpay.foundationv2.base.RedPayServices

class ProcessOrderBusPassSideEffect(
    private val resourceRepository: ResourceRepository,
    private val isNewUserStrikeThroughEnabled: Boolean,
    private val isRbDisCount: Boolean,
    private val isRoundTripBooking: Boolean,
    redPayServices: RedPayServices,
    stateReserve: StateReserve<RedPaymentScreenState>,
    dispatchers: DispatcherProvider,
    private val orderProcessor: BusPassOrderProcessor
) : ProcessOrderSideEffect(resourceRepository, isNewUserStrikeThroughEnabled, isRbDisCount, isRoundTripBooking, redPayServices, stateReserve, dispatchers, orderProcessor) {

    /**
     * Replaces the base summary entirely: journey, isRoundTripBooking, resourceRepository and
     * is12HourFormat are ignored, and the list comes only from getBusPassOrderSummary on the
     * response, unlike the SGMY variant, which appends such rows to the base list.
     */
    override fun getOrderSummary(
        response: OrderInfoResponse,
        journey: RedPaymentScreenState.Journey,
        isRoundTripBooking: Boolean,
        resourceRepository: ResourceRepository,
        is12HourFormat: Boolean
    ): ArrayList<OrderInfoState.OrderSummaryNew> = orderProcessor.getBusPassOrderSummary(response)

}
