/*
 * Wraps an order details value as a single-field State for the reserved-card UI.
 */
package com.lorralin.feature.payment.entities.states

import com.alrovex.flywheel.State
import com.lorralin.core.entities.orderdetails.OrderDetails

data class ReservedCardUIState(
    val orderDetailsResponse: OrderDetails
    ):State
