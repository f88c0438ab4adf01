/*
 * Immutable flywheel state for the pay-at-bus screen. The order details load starts at
 * DataState.Initial, each card's UI state stays null until it is built, and isReserved defaults to
 * true.
 */
package com.lorralin.feature.payment.entities.states

import com.alrovex.flywheel.State
import com.lorralin.core.entities.orderdetails.OrderDetails

data class PayAtBusScreenState(
    val orderDetailsResponse: DataState<OrderDetails?> = DataState.Initial,
    val reviewBookingUIState: ReviewBookinUIState? = null,
    val reservedCardUIState: ReservedCardUIState? = null,
    val paymentDetailsCardUIState: PaymentDetailsCardUIState? = null,
    val needHelpCardUIState: NeedHelpCardUIState? = null,
    val howToPayCardUIState: HowToPayCardUIState? = null,
    val isReserved: Boolean = true,
    val openVelreNia: Boolean = false,
    val pabStatus: String? = null,
) : State
