/*
 * Builds the view model for the co-passenger screen by wiring one repository, one state store and
 * two side effects together. The repository reads through a network data store and runs its work
 * on Dispatchers.IO. The StateReserve starts from a default CoPaxScreenState, reduces actions with
 * coPaxReducer and passes them through skipMiddleware. Each call to getViewModel creates a new,
 * separate set of these objects.
 */
package com.lorralin.profile.passengerInfo.coPax.helper

import com.alrovex.flywheel.InitialState
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProviderImpl
import com.alrovex.flywheel.combineReducers
import com.alrovex.flywheel.utilities.skipMiddleware
import com.lorralin.core.base.flywheel.BaseFlywheelViewModel
import com.lorralin.core.base.flywheel.defaultStateReserveConfig
import com.lorralin.core.network.profile.passengerInfo.PassengerInfoDataStore
import com.lorralin.core.network.profile.passengerInfo.PassengerInfoRepoImpl
import com.lorralin.core.networkcommon.NetworkAssistant
import com.lorralin.core.utils.BusinessUnit
import com.lorralin.profile.passengerInfo.coPax.domain.reducers.coPaxReducer
import com.lorralin.profile.passengerInfo.coPax.domain.sideeffects.CoPaxSideEffect
import com.lorralin.profile.passengerInfo.coPax.domain.sideeffects.DeleteCoPaxSideEffect
import com.lorralin.profile.passengerInfo.coPax.entities.states.CoPaxScreenState
import kotlinx.coroutines.Dispatchers

object CoPaxDependencyProvider {

    fun getViewModel(): BaseFlywheelViewModel<CoPaxScreenState> {
        val coPaxRepo = PassengerInfoRepoImpl(
            PassengerInfoDataStore(
                NetworkAssistant(
                    BusinessUnit.BUS
                )
            ),
            Dispatchers.IO
        )
        val initialState = CoPaxScreenState()
        val stateReserve =
            StateReserve(
                defaultStateReserveConfig,
                InitialState.set(initialState),
                combineReducers(coPaxReducer),
                listOf(skipMiddleware)
            )

        // Created only after stateReserve exists because it takes the store as a constructor
        // argument, together with the shared repository.
        CoPaxSideEffect(
            coPaxRepo,
            stateReserve,
            DispatcherProviderImpl
        )

        // Gets the same repository and store instances as CoPaxSideEffect, so both act on one
        // shared screen state.
        DeleteCoPaxSideEffect(
            coPaxRepo,
            stateReserve,
            DispatcherProviderImpl
        )

        // Uses the same initialState instance that seeded the store, so the view model and the
        // store start from identical state.
        val viewModel: BaseFlywheelViewModel<CoPaxScreenState> = BaseFlywheelViewModel(
            initialState,
            stateReserve
        )

        return viewModel
    }

}
