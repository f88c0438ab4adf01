/*
 * Builds the next home state from the app state and an action. Personalized-data fetch actions
 * move the status through loading, success and error. Cart fetch results set the cart count.
 */
package com.lorralin.kmp_activity.feature.home.redux

import com.lorralin.kmp_activity.feature.cart.redux.GetCartRequest
import com.lorralin.kmp_activity.redux.cartResponse
import com.lorralin.kmp_activity.redux.states.AppState
import tw.geothings.rekotlin.Action

fun homeReducer(action: Action, state: AppState): HomeState {
    var home = state.home
    when (action) {
        is HomeRequest.FetchPersonalizedData -> {
            home = home.copy(status = AppState.Status.LOADING)
        }

        is HomeRequest.FetchPersonalizedData.Success -> {
            // Only status and perzData are replaced, so an error message from an earlier failure
            // stays in the state.
            home = home.copy(status = AppState.Status.SUCCESS, perzData = action.activities)
        }

        is HomeRequest.FetchPersonalizedData.Failure -> {
            home = home.copy(status = AppState.Status.ERROR, error = action.message)
        }

        is GetCartRequest.FetchCart.Success -> {
            // Besides returning state, this stores the whole cart response in a shared top-level
            // property.
            cartResponse = action.cartResponse
            // When cart data is null the previous count is kept; a cart list of three items sets
            // the count to 3.
            if (action.cartResponse.data?.cartData != null)
                home = home.copy(cartCount = action.cartResponse.data!!.cartData!!.size)
        }

        is GetCartRequest.FetchCart.Failure -> {
            home = home.copy(cartCount = 0)
        }
    }
    // Any action not matched above returns state.home unchanged.
    return home
}
