/*
 * Assembles the seat-layout detail screen's view model. It creates a StateReserve seeded with an
 * empty SeatLayoutDetailsScreenState, the combined screen reducers and the skip middleware, plus
 * two bus-unit repositories that run on Dispatchers.IO. Three side-effect classes are built
 * against that same store, and the returned view model wraps the same initial state and store.
 */
package com.lorralin.feature.velrenia.helpers

import com.alrovex.flywheel.InitialState
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProviderImpl
import com.alrovex.flywheel.combineReducers
import com.alrovex.flywheel.utilities.getDefaultStateReserveConfig
import com.alrovex.flywheel.utilities.getSkipMiddleware
import com.lorralin.core.base.flywheel.BaseFlywheelViewModel
import com.lorralin.core.network.velrenia.repository.VelreNiaDataStore
import com.lorralin.core.network.velrenia.repository.VelreNiaRepositoryImpl
import com.lorralin.core.network.seatLayout.repository.SeatLayoutDataStore
import com.lorralin.core.network.seatLayout.repository.SeatLayoutRepositoryImpl
import com.lorralin.core.networkcommon.NetworkAssistant
import com.lorralin.core.utils.BusinessUnit
import com.lorralin.feature.velrenia.domain.reducers.getSeatLayoutDetailScreenReducer
import com.lorralin.feature.velrenia.domain.sideeffects.SeatDetailExtraRequestSideEffect
import com.lorralin.feature.velrenia.domain.sideeffects.SeatDetailRequestSideEffect
import com.lorralin.feature.velrenia.domain.sideeffects.SeatLayoutReviewsScreenSideEffects
import com.lorralin.feature.velrenia.entities.states.SeatLayoutDetailsScreenState
import kotlinx.coroutines.Dispatchers

object SeatLayoutDetailsDependencyProvider {
    fun getSeatLayoutDetailsDependencyProvider(routeId : Int): BaseFlywheelViewModel<SeatLayoutDetailsScreenState> {
        val initialState = SeatLayoutDetailsScreenState()
        val reducers = getSeatLayoutDetailScreenReducer()
        val store = StateReserve(
            getDefaultStateReserveConfig(),
            InitialState.set(initialState),
            combineReducers(reducers),
            listOf(getSkipMiddleware())
        )
        // Each repository gets its own NetworkAssistant for BusinessUnit.BUS, and the seat-layout
        // repository is handed to both seat-detail side effects.
        val velreNiaRepository = VelreNiaRepositoryImpl(VelreNiaDataStore(NetworkAssistant(
            BusinessUnit.BUS)), Dispatchers.IO)
        val seatLayoutRepository = SeatLayoutRepositoryImpl(SeatLayoutDataStore(NetworkAssistant(
            BusinessUnit.BUS)), Dispatchers.IO)
        // The side-effect instances are not kept in variables here; each one receives the store
        // and DispatcherProviderImpl, and routeId goes only to the extra-request and reviews side
        // effects.
        SeatDetailRequestSideEffect(seatLayoutRepository, store, DispatcherProviderImpl)
        SeatDetailExtraRequestSideEffect(routeId, seatLayoutRepository, velreNiaRepository, store, DispatcherProviderImpl)
        SeatLayoutReviewsScreenSideEffects(routeId, store, DispatcherProviderImpl)
        return BaseFlywheelViewModel(initialState, store)
    }
}
