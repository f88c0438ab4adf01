/*
 * Holds module-wide globals and the lazily built store, which starts from fetchAppState's default
 * feature states, reduces with appReducer and passes dispatched actions through appMiddleware.
 * activityConfig and analyticsController are lateinit, so they must be assigned before use;
 * isActivityConfigIntialised checks the first without throwing.
 */
package com.lorralin.kmp_activity.redux

import com.lorralin.kmp_activity.communicator.ActivityServicesInput
import com.lorralin.kmp_activity.communicator.AnalyticsController
import com.lorralin.kmp_activity.feature.activityDetails.redux.ActivityState
import com.lorralin.kmp_activity.feature.cart.model.CartResponse
import com.lorralin.kmp_activity.feature.cart.redux.CartState
import com.lorralin.kmp_activity.feature.categoryDetails.redux.CategoryState
import com.lorralin.kmp_activity.feature.checkout.redux.CheckoutState
import com.lorralin.kmp_activity.feature.home.redux.HomeState
import com.lorralin.kmp_activity.feature.search.redux.SearchState
import com.lorralin.kmp_activity.redux.middleware.appMiddleware
import com.lorralin.kmp_activity.redux.reducers.appReducer
import com.lorralin.kmp_activity.redux.states.AppState
import tw.geothings.rekotlin.Store

/**
 * Stays null until some code assigns a cart response.
 */
var cartResponse: CartResponse? = null
/**
 * Reading this before assignment throws UninitializedPropertyAccessException.
 */
lateinit var activityConfig: ActivityServicesInput

lateinit var analyticsController: AnalyticsController

// Store of the activity module, created on first access
val store: Store<AppState> by lazy { Store(reducer = ::appReducer ,state = fetchAppState(), middleware = listOf(appMiddleware)) }

/**
 * Each call returns a new AppState with every feature state at its defaults.
 */
fun fetchAppState(): AppState {
    return AppState(
        home = HomeState(),
        search = SearchState(),
        activities = ActivityState(),
        category = CategoryState(),
        cart = CartState(),
        checkout = CheckoutState()
    )
}

/**
 * True once activityConfig has been assigned.
 */
fun isActivityConfigIntialised() = ::activityConfig.isInitialized
