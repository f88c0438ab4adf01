/*
 * Creates the my-bookings view model. It builds a store seeded with an empty
 * OndcAutoMyBookingsState, the bookings reducer wrapped in combineReducers, and skipMiddleware. It
 * also builds a booking repository backed by a NetworkAssistant from ondcConfig and the given
 * context. The store and the repository must both exist before the two side effects are
 * constructed, because both go into their constructors. Each call creates new instances, so
 * separate screens never share a store.
 */
package com.lorralin.feature.ondcAuto.helper

import android.content.Context
import com.alrovex.flywheel.InitialState
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProviderImpl
import com.alrovex.flywheel.combineReducers
import com.alrovex.flywheel.utilities.getDefaultStateReserveConfig
import com.alrovex.flywheel.utilities.skipMiddleware
import com.lorralin.feature.ondcAuto.base.BaseFlywheelViewModel
import com.lorralin.feature.ondcAuto.ondcConfig
import com.lorralin.feature.ondcAuto.domain.reducers.myBookingsScreenRecuder
import com.lorralin.feature.ondcAuto.domain.sideeffects.OndcAutoMyBookingsAnalyticsSideEffect
import com.lorralin.feature.ondcAuto.domain.sideeffects.OndcAutoMyBookingsSideEffect
import com.lorralin.feature.ondcAuto.entities.states.OndcAutoMyBookingsState
import com.lorralin.feature.ondcAuto.network.NetworkAssistant
import com.lorralin.feature.ondcAuto.repository.OndcAutoMyBookingDataStore
import com.lorralin.feature.ondcAuto.repository.OndcAutoMyBookingRepositoryImpl

object OndcAutoMyBookingsDependencyProvider {

    fun getMyBookingsScreenViewModel(applicationContext: Context): BaseFlywheelViewModel<OndcAutoMyBookingsState> {
        val initState = OndcAutoMyBookingsState()

        val stateReserve = StateReserve(
            getDefaultStateReserveConfig(),
            InitialState.set(initState),
            combineReducers(myBookingsScreenRecuder),
            listOf(skipMiddleware),
        )

        val ondcAutoMyBookingRepositoryImpl = OndcAutoMyBookingRepositoryImpl(
            OndcAutoMyBookingDataStore(networkAssistant = NetworkAssistant(ondcConfig, applicationContext))
        )

        // Neither side effect is stored; they are tied to the screen only through stateReserve,
        // which the view model below also receives.
        OndcAutoMyBookingsSideEffect(ondcAutoMyBookingRepositoryImpl, stateReserve, DispatcherProviderImpl)
        OndcAutoMyBookingsAnalyticsSideEffect(stateReserve, DispatcherProviderImpl)

        val viewModel = BaseFlywheelViewModel(
            initialState = initState, stateReserve = stateReserve,
        )
        return viewModel
    }
}
