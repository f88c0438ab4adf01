/*
 * Builds the Auto home screen's view model: it creates an empty home state, puts it in a
 * StateReserve driven by homeScreenReducer, binds the home and analytics side effects to that
 * reserve, and returns a BaseFlywheelViewModel over it. Every call creates new repositories,
 * network helpers and store, so no screen shares state with another.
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
import com.lorralin.feature.ondcAuto.domain.reducers.homeScreenReducer
import com.lorralin.feature.ondcAuto.domain.sideeffects.OndcAutoHomeScreenAnalyticsSideEffect
import com.lorralin.feature.ondcAuto.domain.sideeffects.OndcAutoHomeScreenSideEffect
import com.lorralin.feature.ondcAuto.entities.states.OndcAutoHomeScreenState
import com.lorralin.feature.ondcAuto.network.NetworkAssistant
import com.lorralin.feature.ondcAuto.repository.OndcAutoDataStore
import com.lorralin.feature.ondcAuto.repository.OndcAutoHomeDataStore
import com.lorralin.feature.ondcAuto.repository.OndcAutoHomeRepositoryImpl
import com.lorralin.feature.ondcAuto.repository.OndcAutoRepositoryImpl

/** Builds the Auto home screen's view model the same way as the location search one. */
object OndcAutoHomeDependencyProvider {

    fun getViewModelForOndcAutoHome(context: Activity): BaseFlywheelViewModel<OndcAutoHomeScreenState> {
        val initState = OndcAutoHomeScreenState()
        // The home repository and the general Auto repository each get their own NetworkAssistant,
        // both made from ondcConfig and this activity.
        val homeRepository = OndcAutoHomeRepositoryImpl(OndcAutoHomeDataStore(NetworkAssistant(ondcConfig, context)))
        val ondcAutoRepository = OndcAutoRepositoryImpl(OndcAutoDataStore(networkAssistant = NetworkAssistant(ondcConfig, context)))
        val stateReserve = StateReserve(
            getDefaultStateReserveConfig(),
            InitialState.set(initState),
            homeScreenReducer,
            listOf(skipMiddleware),
        )
        // These need the finished stateReserve, so they come after it; nothing here keeps a
        // reference to them.
        OndcAutoHomeScreenSideEffect(homeRepository, ondcAutoRepository, stateReserve, DispatcherProviderImpl)
        OndcAutoHomeScreenAnalyticsSideEffect(stateReserve, DispatcherProviderImpl)
        // Passing initState again keeps the view model's starting state the same as the reserve's.
        return BaseFlywheelViewModel(initialState = initState, stateReserve = stateReserve)
    }
}
