/*
 * Builds the booking-flow screen's view model in four steps: an empty screen state, a StateReserve
 * with the booking flow reducer and skipMiddleware, the listener and analytics side effects bound
 * to that reserve, and a BaseFlywheelViewModel around it. Each call builds a new, independent set
 * of objects, so two calls never share a store.
 */
package com.lorralin.feature.ondcAuto.helper

import android.app.Activity
import com.alrovex.flywheel.InitialState
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProviderImpl
import com.alrovex.flywheel.utilities.getDefaultStateReserveConfig
import com.alrovex.flywheel.utilities.skipMiddleware
import com.lorralin.feature.ondcAuto.base.BaseFlywheelViewModel
import com.lorralin.feature.ondcAuto.ondcConfig
import com.lorralin.feature.ondcAuto.domain.reducers.ondcBookingFlowReducer
import com.lorralin.feature.ondcAuto.domain.sideeffects.OndcAutoBookingFlowAnalyticsSideEffect
import com.lorralin.feature.ondcAuto.domain.sideeffects.OndcAutoBookingFlowListenerSideEffect
import com.lorralin.feature.ondcAuto.entities.states.OndcAutoBookingFlowScreenState
import com.lorralin.feature.ondcAuto.network.NetworkAssistant
import com.lorralin.feature.ondcAuto.repository.OndcAutoBookingFlowDataStore
import com.lorralin.feature.ondcAuto.repository.OndcAutoBookingFlowRepositoryImpl
import com.lorralin.feature.ondcAuto.repository.OndcAutoDataStore
import com.lorralin.feature.ondcAuto.repository.OndcAutoRepositoryImpl

/** Builds the booking flow (select location on map) view model the same way as the location search one. */
object OndcAutoBookingFlowDependencyProvider {

    fun getViewModelForOndcAutoBookingFlow(context: Activity): BaseFlywheelViewModel<OndcAutoBookingFlowScreenState> {
        val initState = OndcAutoBookingFlowScreenState()
        // The booking-flow repository and the general Auto repository each get their own
        // NetworkAssistant, both built from the shared ondcConfig and the given activity.
        val bookingFlowRepository = OndcAutoBookingFlowRepositoryImpl(OndcAutoBookingFlowDataStore(NetworkAssistant(ondcConfig, context)))
        val ondcAutoRepository = OndcAutoRepositoryImpl(OndcAutoDataStore(networkAssistant = NetworkAssistant(ondcConfig, context)))
        val stateReserve = StateReserve(
            getDefaultStateReserveConfig(),
            InitialState.set(initState),
            ondcBookingFlowReducer,
            listOf(skipMiddleware),
        )
        // Both side effects are built only after stateReserve exists, because each one takes it;
        // their instances are not stored here.
        OndcAutoBookingFlowListenerSideEffect(bookingFlowRepository, ondcAutoRepository, stateReserve, DispatcherProviderImpl)
        OndcAutoBookingFlowAnalyticsSideEffect(stateReserve, DispatcherProviderImpl)
        // The same initState object is the reserve's initial state and the view model's, so the
        // two start out equal.
        return BaseFlywheelViewModel(initialState = initState, stateReserve = stateReserve)
    }
}
