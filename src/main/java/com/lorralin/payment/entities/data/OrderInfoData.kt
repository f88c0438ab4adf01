/*
 * Groups the order details used at payment: line items, fare total, wallet and offer states,
 * savings text, sign-in status and the raw OrderInfoResponse.
 */
package com.lorralin.payment.entities.data

import com.lorralin.payment.entities.reqres.OrderInfoResponse
import com.lorralin.payment.entities.states.OrderInfoState
import com.lorralin.payment.entities.states.PaymentScreenOfferState
import com.lorralin.payment.entities.states.RedBusWalletState

/**
 * Only the offer state and savings text may be null; isTotalPayableAmountZero is false unless
 * passed.
 */
data class OrderInfoData(
    val orderItems: List<OrderInfoState.OrderItem>,
    val totalFare: OrderInfoState.TotalFare,
    val redBusWalletState: RedBusWalletState,
    val offerUsageState: PaymentScreenOfferState.OfferUsageState?,
    val totalAmountSavedText: String?,
    val response: OrderInfoResponse,
    val isTotalPayableAmountZero: Boolean = false,
    val isUserSignedIn: Boolean
)
