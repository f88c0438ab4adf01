/*
 * Connects the order-info side effect for Latam bus bookings to LatamOrderProcessor and adds no
 * behaviour of its own.
 */
package com.lorralin.feature.payment.domain.sideeffects.order.process_order

import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.lorralin.core.base.ResourceRepository
import com.lorralin.feature.payment.domain.processor.orderProcessor.LatamOrderProcessor
import com.lorralin.feature.payment.entities.states.RedPaymentScreenState
import com.lorralin.redpay.foundationv2.base.RedPayServices

/**
 * Passes every argument through unchanged and overrides nothing, so Latam orders follow the base
 * ProcessOrderSideEffect flow with LatamOrderProcessor as the processor.
 */
class ProcessOrderLatamBusSideEffect(
    private val resourceRepository: ResourceRepository,
    private val isNewUserStrikeThroughEnabled: Boolean,
    private val isRbDisCount: Boolean,
    private val isRoundTripBooking: Boolean,
    private val orderProcessor: LatamOrderProcessor,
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
)
