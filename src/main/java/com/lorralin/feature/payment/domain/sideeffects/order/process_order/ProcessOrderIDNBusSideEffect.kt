/*
 * Handles order-info actions for IDN bus bookings with IDNOrderProcessor, keeping all base
 * ProcessOrderSideEffect behaviour apart from the timer flag.
 */
package com.lorralin.feature.payment.domain.sideeffects.order.process_order

import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.lorralin.core.base.ResourceRepository
import com.lorralin.feature.payment.domain.processor.orderProcessor.IDNOrderProcessor
import com.lorralin.feature.payment.entities.states.RedPaymentScreenState
import com.lorralin.redpay.foundationv2.base.RedPayServices

class ProcessOrderIDNBusSideEffect(
    resourceRepository: ResourceRepository,
    isNewUserStrikeThroughEnabled: Boolean,
    isRbDisCount: Boolean,
    isRoundTripBooking: Boolean,
    orderProcessor: IDNOrderProcessor,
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
     * Always returns false, whatever the base class would compute, so the timer component is
     * reported as hidden for these bookings.
     */
    override fun getIsShowTimerComponent(): Boolean = false
}
