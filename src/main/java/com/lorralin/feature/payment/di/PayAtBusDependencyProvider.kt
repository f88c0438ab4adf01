/*
 * Builds the pay-at-bus view model by hand. A bus-scoped network assistant feeds a payment data
 * store and repository. A state reserve is made from the default config, a fresh
 * PayAtBusScreenState and the pay-at-bus reducer. The order-details side effect is built with that
 * same reserve before the view model receives it, so both work on one state.
 */
package com.lorralin.feature.payment.di

import android.app.Activity
import com.alrovex.flywheel.InitialState
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProviderImpl
import com.alrovex.flywheel.combineReducers
import com.alrovex.flywheel.utilities.getDefaultStateReserveConfig
import com.lorralin.core.network.payment.repository.PaymentNetworkDataStore
import com.lorralin.core.network.payment.repository.PaymentRepository
import com.lorralin.core.networkcommon.NetworkAssistant
import com.lorralin.core.utils.BusinessUnit
import com.lorralin.feature.payment.domain.reducers.payAtBusStateReducer
import com.lorralin.feature.payment.domain.sideeffects.order.GetPayAtBusOrderDetailsSideEffect
import com.lorralin.feature.payment.entities.states.PayAtBusScreenState
import com.lorralin.feature.payment.ui.PayAtBusViewModel

internal object PayAtBusDependencyProvider {

    fun getPayAtBusViewModel(activity: Activity): PayAtBusViewModel {
        // Each call builds a new network stack and reserve, and nothing is cached between calls.
        val networkAssistant = NetworkAssistant(BusinessUnit.BUS, activity.applicationContext)
        val paymentDatastore = PaymentNetworkDataStore(networkAssistant)
        val paymentRepository = PaymentRepository(paymentDatastore)
        val stateReserve = StateReserve(
            config = getDefaultStateReserveConfig(),
            initialState = InitialState.set(PayAtBusScreenState()),
            reducer = combineReducers(payAtBusStateReducer),
            middlewares = emptyList())
        // The created object is not stored here. It only receives the repository, the shared
        // reserve and DispatcherProviderImpl.
        GetPayAtBusOrderDetailsSideEffect(
            paymentRepository,
            stateReserve, DispatcherProviderImpl
        )
        return PayAtBusViewModel(stateReserve)
    }
}
