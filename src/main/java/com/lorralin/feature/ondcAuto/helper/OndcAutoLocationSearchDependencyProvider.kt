/*
 * Builds a new location-search view model on every call. It makes two network-backed repositories
 * from the shared ondcConfig and the given Activity: one for location search and one general. It
 * then creates a store seeded with a fresh screen state, the location picker reducer and
 * skipMiddleware. Both side-effect objects are built against that same store, and the view model
 * receives the store plus the same initial state instance. Nothing is cached, so each call yields
 * a separate store and state.
 */
package com.lorralin.feature.ondcAuto.helper

import android.app.Activity
import com.alrovex.flywheel.InitialState
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProviderImpl
import com.alrovex.flywheel.utilities.getDefaultStateReserveConfig
import com.alrovex.flywheel.utilities.skipMiddleware
import com.lorralin.feature.ondcAuto.base.BaseFlywheelViewModel
import com.lorralin.feature.ondcAuto.OndcServicesInput
import com.lorralin.feature.ondcAuto.ondcConfig
import com.lorralin.feature.ondcAuto.domain.reducers.ondcLocationPickerReducer
import com.lorralin.feature.ondcAuto.domain.sideeffects.OndcAutoLocationSearchAnalyticsSideEffect
import com.lorralin.feature.ondcAuto.domain.sideeffects.OndcAutoLocationSearchSideEffect
import com.lorralin.feature.ondcAuto.entities.states.OndcAutoLocationSearchScreenState
import com.lorralin.feature.ondcAuto.network.NetworkAssistant
import com.lorralin.feature.ondcAuto.repository.OndcAutoDataStore
import com.lorralin.feature.ondcAuto.repository.OndcAutoLocationSearchDataStore
import com.lorralin.feature.ondcAuto.repository.OndcAutoLocationSearchRepositoryImpl
import com.lorralin.feature.ondcAuto.repository.OndcAutoRepositoryImpl

object OndcAutoLocationSearchDependencyProvider {

    fun getViewModelForOndcLocationSearch(context: Activity): BaseFlywheelViewModel<OndcAutoLocationSearchScreenState> {

        // One instance serves as both the store's initial state and the view model's initialState,
        // so the two start from the same value.
        val initState = OndcAutoLocationSearchScreenState()
        val servicesInput: OndcServicesInput = ondcConfig
        val locationSearchDataStore =
            OndcAutoLocationSearchDataStore(networkAssistant = NetworkAssistant(servicesInput, context))
        val locationSearchRepository = OndcAutoLocationSearchRepositoryImpl(locationSearchDataStore)

        // A second NetworkAssistant is built rather than reusing the one above; both get the same
        // config and Activity.
        val ondcAutoDataStore = OndcAutoDataStore(networkAssistant = NetworkAssistant(servicesInput, context))
        val ondcAutoRepositoryImpl = OndcAutoRepositoryImpl(ondcAutoDataStore)

        val stateReserve = StateReserve(
            getDefaultStateReserveConfig(),
            InitialState.set(initState),
            ondcLocationPickerReducer,
            listOf(skipMiddleware),
        )
        // Neither side effect is kept in a variable; the store passed in is their only link to the
        // returned view model.
        OndcAutoLocationSearchSideEffect(locationSearchRepository, ondcAutoRepositoryImpl, stateReserve, DispatcherProviderImpl)
        OndcAutoLocationSearchAnalyticsSideEffect(stateReserve, DispatcherProviderImpl)
        return BaseFlywheelViewModel(initialState = initState, stateReserve = stateReserve)
    }
}
