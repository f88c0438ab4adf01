/*
 * Wraps an order details value as a single-field State for the review UI.
 */
package com.lorralin.feature.payment.entities.states

import com.alrovex.flywheel.State
import com.lorralin.core.entities.orderdetails.OrderDetails

data class ReviewBookinUIState(
    val orderDetailsResponse: OrderDetails
    ):State
