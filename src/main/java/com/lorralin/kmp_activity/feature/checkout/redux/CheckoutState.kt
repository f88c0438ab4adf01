/*
 * Defines the checkout slice of the app state, which checkoutReducer replaces by copy on each
 * handled action.
 */
package com.lorralin.kmp_activity.feature.checkout.redux

import com.lorralin.kmp_activity.feature.cart.model.CreateOrderResponse
import com.lorralin.kmp_activity.feature.checkout.model.OrderInfoResponse
import com.lorralin.kmp_activity.redux.states.AppState
import tw.geothings.rekotlin.StateType

/**
 * The defaults describe a fresh checkout: LOADING status, no responses, and no coupon loading or
 * error.
 */
data class CheckoutState(
    val status: AppState.Status = AppState.Status.LOADING,
    val createOrderResponse: CreateOrderResponse? = null,
    val orderInfoResponse: OrderInfoResponse? = null,
    val isWalletLoading: Boolean = false,
    val isCouponCodeLoading: Boolean = false,
    val couponCodeErrorMessage: String? = null,
    val couponeAppliedMessage: String? = null,
    val releaseTentativeBookingSuccess: Boolean? = null,
) : StateType
