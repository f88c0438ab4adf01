/*
 * Creates the thank-you screen view model. It builds a store from an empty
 * OndcAutoThankyouScreenState, the thank-you reducer via combineReducers, and skipMiddleware. It
 * also builds a repository over a NetworkAssistant made from ondcConfig and the given context,
 * then attaches two side effects to that store. Every call produces its own store, repository and
 * view model, with no shared state between calls.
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
import com.lorralin.feature.ondcAuto.domain.reducers.thankyouScreenRecuder
import com.lorralin.feature.ondcAuto.domain.sideeffects.OndcAutoThankyouScreenAnalyticsSideEffect
import com.lorralin.feature.ondcAuto.domain.sideeffects.OndcThankyouScreenSideEffect
import com.lorralin.feature.ondcAuto.entities.states.OndcAutoThankyouScreenState
import com.lorralin.feature.ondcAuto.network.NetworkAssistant
import com.lorralin.feature.ondcAuto.repository.OndcAutoThankyouScreenDataStore
import com.lorralin.feature.ondcAuto.repository.OndcAutoThankyouScreenRepositoryImpl

object OndcAutoThankyouScreenDependencyProvider {

    fun getThankyouScreenViewModel(applicationContext: Context): BaseFlywheelViewModel<OndcAutoThankyouScreenState> {
        val initState = OndcAutoThankyouScreenState()

        val stateReserve = StateReserve(
            getDefaultStateReserveConfig(),
            InitialState.set(initState),
            combineReducers(thankyouScreenRecuder),
            listOf(skipMiddleware),
        )

        val repository = OndcAutoThankyouScreenRepositoryImpl(
            OndcAutoThankyouScreenDataStore(networkAssistant = NetworkAssistant(ondcConfig, applicationContext))
        )

        // The argument order differs from the bookings provider: here the store comes first and
        // the repository last.
        OndcThankyouScreenSideEffect(stateReserve, DispatcherProviderImpl, repository)
        OndcAutoThankyouScreenAnalyticsSideEffect(stateReserve, DispatcherProviderImpl)

        // initState is the same instance given to InitialState.set, so the view model and the
        // store start aligned.
        val viewModel = BaseFlywheelViewModel(
            initialState = initState, stateReserve = stateReserve,
        )
        return viewModel
    }
}
