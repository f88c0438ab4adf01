/*
 * Assembles a stage carriage vault by creating a state reserve from a default StageCarriageState
 * and the common reducer, attaching the seat-layout and analytics side effects, then wrapping it.
 * Nothing is cached, so each call gives an independent reserve, set of side effects and
 * repository.
 */
package com.lorralin.stagecarriage.di

import android.content.Context
import com.alrovex.flywheel.InitialState
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProviderImpl
import com.alrovex.flywheel.combineReducers
import com.lorralin.core.base.flywheel.defaultStateReserveConfig
import com.lorralin.core.network.seatLayout.repository.SeatLayoutDataStore
import com.lorralin.core.network.seatLayout.repository.SeatLayoutRepository
import com.lorralin.core.network.seatLayout.repository.SeatLayoutRepositoryImpl
import com.lorralin.core.networkcommon.NetworkAssistant
import com.lorralin.core.utils.BusinessUnit
import com.lorralin.stagecarriage.base.StageCarriageVault
import com.lorralin.stagecarriage.domain.reducers.stageCarriageStateCommonReducer
import com.lorralin.stagecarriage.domain.sideeffects.StageCarriageAnalyticsSideEffect
import com.lorralin.stagecarriage.domain.sideeffects.StageCarriageSideEffect
import com.lorralin.stagecarriage.entities.states.StageCarriageState
import kotlinx.coroutines.Dispatchers

object StageCarriageDependencyProvider {

    fun getStageCarriageVault(applicationContext: Context): StageCarriageVault {
        // Built first because both side effects take the reserve at construction time.
        val stateReserve = StateReserve(
            config = defaultStateReserveConfig,
            initialState = InitialState.set(StageCarriageState()),
            reducer = combineReducers(stageCarriageStateCommonReducer),
            null
        )

        val dispatcherProvider = DispatcherProviderImpl

        // Side effects attach themselves to the state reserve on construction.
        StageCarriageSideEffect(
            stateReserve = stateReserve,
            repository = repository,
            dispatchers = dispatcherProvider
        )
        // Given only the reserve and dispatchers, with no repository.
        StageCarriageAnalyticsSideEffect(
            stateReserve = stateReserve, dispatchers = dispatcherProvider
        )
        // Returned only after both side effects are attached, so the first action dispatched
        // through the vault already reaches them.
        return StageCarriageVault(stateReserve)
    }

    /**
     * A getter, not a stored value: each read builds a fresh repository whose network store uses
     * the BUS business unit and whose work runs on Dispatchers.IO.
     */
    val repository: SeatLayoutRepository
        get() =
            SeatLayoutRepositoryImpl(
                networkDataStore = SeatLayoutDataStore(NetworkAssistant(BusinessUnit.BUS)),
                dispatcher = Dispatchers.IO
            )
}
