/*
 * Turns checkout actions into a new CheckoutState by copying the current slice from AppState.
 * Order creation, order info fetches and tentative booking release each map their actions onto
 * status, response fields and coupon flags. Coupon code checks reuse the order info fetch, so a
 * fetch failure becomes either a coupon error or a screen-wide error.
 */
package com.lorralin.kmp_activity.feature.checkout.redux

import com.lorralin.kmp_activity.feature.cart.model.CreateOrderRequest
import com.lorralin.kmp_activity.feature.checkout.model.OrderInfoRequest
import com.lorralin.kmp_activity.feature.checkout.model.ReleaseBookingRequest
import com.lorralin.kmp_activity.redux.states.AppState
import tw.geothings.rekotlin.Action

fun checkoutReducer(action: Action, state: AppState): CheckoutState {
    // Starts from the current slice, so an action that matches no branch returns it unchanged.
    var checkoutState = state.checkout

    when (action) {
        is CreateOrderRequest.CreateOrder -> {
            checkoutState = checkoutState.copy(
                status = AppState.Status.LOADING,
            )
        }

        is CreateOrderRequest.CreateOrder.Success -> {
            // Only stores the response and leaves status as it was; SUCCESS comes later from the
            // order info or release results.
            checkoutState = checkoutState.copy(
                createOrderResponse = action.createOrderResponse,
            )
        }

        is CreateOrderRequest.CreateOrder.Failure -> {
            checkoutState = checkoutState.copy(
                status = AppState.Status.ERROR,
            )
        }

        is OrderInfoRequest.FetchOrderInfo.Success -> {
            // The coupon error is the offer message unless the offer response equals "success"
            // ignoring case. For example, "SUCCESS" gives null, while "failed" with message
            // "Invalid code" gives "Invalid code".
            checkoutState = checkoutState.copy(
                status = AppState.Status.SUCCESS,
                orderInfoResponse = action.orderInfoResponse,
                isCouponCodeLoading = false,
                couponCodeErrorMessage = if (action.orderInfoResponse.offerResponse?.data?.response?.lowercase() != "success")
                    action.orderInfoResponse.offerResponse?.data?.message else null,
            )
        }

        is OrderInfoRequest.FetchOrderInfo -> {
            checkoutState = checkoutState.copy(
                isCouponCodeLoading = action.isCouponCodeLoading,
            )
        }


        is OrderInfoRequest.FetchOrderInfo.Failure -> {
            // A failure during a coupon check only sets the coupon error and leaves status
            // untouched; any other failure sets ERROR.
            if (action.isCouponCodeLoading) {
                checkoutState = checkoutState.copy(
                    isCouponCodeLoading = false,
                    couponCodeErrorMessage = action.message,
                )
            } else {
                checkoutState = checkoutState.copy(
                    status = AppState.Status.ERROR,
                )
            }
        }

        is ReleaseBookingRequest.ReleaseTentativeBooking.Success -> {
            checkoutState = checkoutState.copy(
                status = AppState.Status.SUCCESS,
                releaseTentativeBookingSuccess = action.response,
            )
        }

        is ReleaseBookingRequest.ReleaseTentativeBooking -> {
            checkoutState = checkoutState.copy(
                status = AppState.Status.SUCCESS,
            )
        }

        is OrderInfoRequest.ClearCouponCodeState -> {
            // Removes only the wallet response from the order info and keeps its other fields; an
            // order info that is null stays null.
            checkoutState = checkoutState.copy(
                orderInfoResponse = checkoutState.orderInfoResponse?.copy(
                    walletResponse = null,
                ),
                isCouponCodeLoading = false,
                couponCodeErrorMessage = null,
            )
        }
    }
    return checkoutState
}
