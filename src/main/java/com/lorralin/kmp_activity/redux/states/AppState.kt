/*
 * Holds the single immutable state tree for the app, with one part per feature and a shared status
 * enum. Every property has a default, so AppState() gives a full starting state for the store.
 * appReducer builds a fresh copy on each action.
 */
package com.lorralin.kmp_activity.redux.states

import com.lorralin.kmp_activity.feature.activityDetails.redux.ActivityState
import com.lorralin.kmp_activity.feature.bookingConfirmation.redux.BookingConfirmationState
import com.lorralin.kmp_activity.feature.bookingDetails.redux.BookingDetailsState
import com.lorralin.kmp_activity.feature.cart.redux.CartState
import com.lorralin.kmp_activity.feature.categoryDetails.redux.CategoryState
import com.lorralin.kmp_activity.feature.checkout.redux.CheckoutState
import com.lorralin.kmp_activity.feature.home.redux.HomeState
import com.lorralin.kmp_activity.feature.orderStatus.redux.OrderState
import com.lorralin.kmp_activity.feature.search.redux.SearchState
import com.lorralin.kmp_activity.feature.topCategory.redux.CityCountryState
import tw.geothings.rekotlin.StateType

/**
 * Implements the rekotlin StateType marker so the store can hold it. As a data class it gives
 * value equality, so two states with equal feature parts compare equal.
 */
data class AppState(
    val home: HomeState = HomeState(),
    val search : SearchState = SearchState(),
    val activities: ActivityState = ActivityState(),
    val category : CategoryState = CategoryState(),
    val cart : CartState = CartState(),
    val topcategory: CityCountryState = CityCountryState(),
    val checkout: CheckoutState = CheckoutState(),
    val order : OrderState = OrderState(),
    val bookingDetail : BookingDetailsState = BookingDetailsState(),
    val bookingConifrmation: BookingConfirmationState =  BookingConfirmationState()
) : StateType {
    /**
     * Nested, so callers refer to it as AppState.Status; it names three states, success, loading
     * and error.
     */
    enum class Status {
        SUCCESS, LOADING, ERROR
    }
}
