/*
 * Handles order-info actions for metro bookings. It accepts a plain OrderProcessor and swallows
 * received order responses, and every other order-info action goes to ProcessOrderSideEffect
 * unchanged.
 */
package com.lorralin.feature.payment.domain.sideeffects.order.process_order

import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.lorralin.core.base.ResourceRepository
import com.lorralin.feature.payment.domain.processor.orderProcessor.OrderProcessor
import com.lorralin.feature.payment.entities.actions.PaymentAction
import com.lorralin.feature.payment.entities.states.RedPaymentScreenState
import com.lorralin.redpay.foundationv2.base.RedPayServices

class ProcessOrderMetroSideEffect(
    private val resourceRepository: ResourceRepository,
    private val isNewUserStrikeThroughEnabled: Boolean,
    private val isRbDisCount: Boolean,
    private val isRoundTripBooking: Boolean,
    private val orderProcessor: OrderProcessor,
    redPayServices: RedPayServices,
    stateReserve: StateReserve<RedPaymentScreenState>,
    dispatchers: DispatcherProvider,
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
     * Takes the general OrderInfoAction type and ignores both arguments; it exists so that the
     * received-order branch below has a target.
     */
    private fun handleMetroOrderResponse(
        action: PaymentAction.OrderInfoAction,
        state: RedPaymentScreenState
    ) {
        // Received order info is not processed further for metro bookings
    }

    /**
     * Because ReceivedOrderInfoAction is caught here and never passed to super.handleAction,
     * whatever the base class does with a received response is skipped for metro. Adding metro
     * handling means filling in handleMetroOrderResponse or forwarding to super.
     */
    override fun handleAction(action: PaymentAction.OrderInfoAction, state: RedPaymentScreenState) {
        when (action) {
            is PaymentAction.OrderInfoAction.ReceivedOrderInfoAction -> {
                handleMetroOrderResponse(action, state)
            }

            else -> super.handleAction(action, state)
        }
    }
}
