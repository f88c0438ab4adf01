/*
 * Assembles the GST detail screen's view model on each call. A default GstDetailState seeds a
 * StateReserve built from the default config, the combined screen reducer and the skip middleware.
 * A network assistant for the BUS business unit feeds the data store, which the repository wraps
 * with the IO dispatcher. The screen and API request side effects are then built with that same
 * store before the view model wraps the state and store.
 */
package com.lorralin.profile.gstDetails.helper

import android.content.Context
import com.alrovex.flywheel.InitialState
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.StateReserveConfig
import com.alrovex.flywheel.attachments.DispatcherProviderImpl
import com.alrovex.flywheel.combineReducers
import com.alrovex.flywheel.utilities.getSkipMiddleware
import com.lorralin.core.base.flywheel.AndroidResourceRepository
import com.lorralin.core.base.flywheel.BaseFlywheelViewModel
import com.lorralin.core.base.flywheel.defaultStateReserveConfig
import com.lorralin.core.network.profile.gstdetails.GstDetailDataStore
import com.lorralin.core.network.profile.gstdetails.GstDetailRepositoryImpl
import com.lorralin.core.networkcommon.NetworkAssistant
import com.lorralin.core.utils.BusinessUnit
import com.lorralin.profile.gstDetails.domain.reducers.gstDetailScreenReducer
import com.lorralin.profile.gstDetails.domain.sideeffects.GstDetailApiRequestSideEffect
import com.lorralin.profile.gstDetails.domain.sideeffects.GstDetailScreenSideEffect
import com.lorralin.profile.gstDetails.entities.states.GstDetailState
import kotlinx.coroutines.CoroutineDispatcher

object GstDetailDependencyProvider {
    fun getGstDetailViewModel(context: Context): BaseFlywheelViewModel<GstDetailState> {
        // This one instance is both the store's initial state and the view model's starting state.
        val state = GstDetailState()
        val config: StateReserveConfig = defaultStateReserveConfig
        val reducer = combineReducers(gstDetailScreenReducer)
        val stateReserve = StateReserve(config, InitialState.set(state), reducer, listOf(getSkipMiddleware()))
        val networkAssistant = NetworkAssistant(BusinessUnit.BUS)
        val dataStore = GstDetailDataStore(networkAssistant)
        // Receives the application context rather than the context the caller passed in.
        val resourceRepository = AndroidResourceRepository(context.applicationContext)
        val dispatcherProvider = DispatcherProviderImpl
        val io: CoroutineDispatcher = dispatcherProvider.IO
        val repository = GstDetailRepositoryImpl(dataStore, io)
        // Side effects are created against stateReserve; no reference to them is kept here
        GstDetailScreenSideEffect(resourceRepository, stateReserve, dispatcherProvider)
        GstDetailApiRequestSideEffect(repository, stateReserve, dispatcherProvider)
        // Nothing is cached, so every call yields a separate store, network stack and set of side
        // effects.
        return BaseFlywheelViewModel(state, stateReserve)
    }
}
