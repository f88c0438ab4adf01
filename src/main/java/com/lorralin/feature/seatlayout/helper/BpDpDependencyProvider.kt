/*
 * Builds a fresh view model for the boarding and dropping point screen on each call. A state
 * reserve is put together from the default config, an initial-state middleware seeded with an
 * empty BpDpScreenState, the combined bpdpReducer and a skipMiddleware validator. Three
 * side-effect objects and the view model are then wired to that same reserve, so two returned view
 * models share no state.
 */
package com.lorralin.feature.seatlayout.helper

import com.alrovex.flywheel.InitialState
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProviderImpl
import com.alrovex.flywheel.combineReducers
import com.alrovex.flywheel.utilities.getDefaultStateReserveConfig
import com.alrovex.flywheel.utilities.skipMiddleware
import com.lorralin.core.base.flywheel.BaseFlywheelViewModel
import com.lorralin.core.network.seatLayout.repository.SeatLayoutDataStore
import com.lorralin.core.network.seatLayout.repository.SeatLayoutRepositoryImpl
import com.lorralin.core.networkcommon.NetworkAssistant
import com.lorralin.core.utils.BusinessUnit
import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import com.lorralin.feature.seatlayout.domain.reducers.bpdpReducer
import com.lorralin.feature.seatlayout.domain.sideeffects.BpDpAnalyticsSideEffect
import com.lorralin.feature.seatlayout.domain.sideeffects.BpDpSideEffect
import com.lorralin.feature.seatlayout.domain.sideeffects.network.BpDpRequestSideEffect
import com.lorralin.feature.seatlayout.entities.states.BpDpScreenState

object BpDpDependencyProvider {
    fun getBpDpViewModel(): BaseFlywheelViewModel<BpDpScreenState> {
        val initialState = BpDpScreenState()
        val coreCommunicator = AppCommunicatorHelper.coreCommunicatorInstance

        // Create the BpDp state reserve
        val validators = listOf(skipMiddleware)
        // The same initialState instance seeds the reserve here and the view model below, so both
        // start from one state.
        val initialStateMiddleware = InitialState.set(initialState)
        val stateReserve = StateReserve(
            getDefaultStateReserveConfig(),
            initialStateMiddleware,
            combineReducers(bpdpReducer),
            validators,
        )

        // The network stack is bound to BusinessUnit.BUS and reaches the screen only through the
        // repository built on it.
        val networkAssistant = NetworkAssistant(BusinessUnit.BUS)
        val repository = SeatLayoutRepositoryImpl(SeatLayoutDataStore(networkAssistant))
        val dispatcher = DispatcherProviderImpl


        // The side effects get the reserve and dispatcher but this method does not keep them. Only
        // the request side effect receives the repository.
        BpDpSideEffect(stateReserve, dispatcher, coreCommunicator)
        BpDpAnalyticsSideEffect(stateReserve, dispatcher)
        BpDpRequestSideEffect(repository, stateReserve, dispatcher)


        val vm = BaseFlywheelViewModel(initialState, stateReserve)


        return vm
    }
}
