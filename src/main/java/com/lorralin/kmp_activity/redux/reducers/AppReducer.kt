/*
 * Builds the whole application state for each dispatched action by calling one reducer per feature
 * and putting their results into a new AppState. Every feature reducer gets the same action and
 * the whole previous AppState rather than only its own part, so a feature can read state that
 * other features own. The reducer keeps no state of its own; the store supplies the previous state
 * on each call.
 */
package com.lorralin.kmp_activity.redux.reducers

import com.lorralin.kmp_activity.feature.activityDetails.redux.activityReducer
import com.lorralin.kmp_activity.feature.bookingConfirmation.redux.BookingConfirmationReducer
import com.lorralin.kmp_activity.feature.bookingDetails.redux.BookingDetailsReducer
import com.lorralin.kmp_activity.feature.cart.redux.cartReducer
import com.lorralin.kmp_activity.feature.categoryDetails.redux.categoryReducer
import com.lorralin.kmp_activity.feature.checkout.redux.checkoutReducer
import com.lorralin.kmp_activity.feature.home.redux.homeReducer
import com.lorralin.kmp_activity.feature.orderStatus.redux.orderReducer
import com.lorralin.kmp_activity.feature.search.redux.searchReducer
import com.lorralin.kmp_activity.feature.topCategory.redux.CityCountryReducer
import com.lorralin.kmp_activity.redux.states.AppState
import tw.geothings.rekotlin.Action

/**
 * Matches the rekotlin reducer shape, taking the action and a nullable state and returning a
 * non-null state.
 */
fun appReducer(action: Action, state: AppState?): AppState {
    // Throws IllegalArgumentException when state is null, so the store must start with an initial
    // AppState such as AppState().
    val newState = requireNotNull(state)

    // Each field is rebuilt on every action, so a field added to AppState but left out here falls
    // back to its default each time.
    return AppState(
        home = homeReducer(action, newState),
        search = searchReducer(action, newState),
        activities = activityReducer(action, newState),
        category = categoryReducer(action, newState),
        cart = cartReducer(action, newState),
        topcategory = CityCountryReducer(action, newState),
        checkout = checkoutReducer(action, newState),
        order = orderReducer(action, newState),
        bookingDetail = BookingDetailsReducer(action, newState),
        bookingConifrmation = BookingConfirmationReducer(action, newState)
    )
}
