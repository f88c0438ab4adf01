/*
 * Builds the seat layout screen's store and repository and attaches the shared side effects to a
 * store. The store combines the screen, view and detail reducers and runs skipMiddleware, while
 * each side effect receives the store, a dispatcher provider and, for most, the repository. Both
 * stateReserve and repository are getters that build a new object on every read. A subclass must
 * therefore read each one once and pass those same objects to addDefaultSideEffects and to its
 * view model. addDefaultSideEffects also needs AppCommunicatorHelper's core communicator to be set
 * before it is called.
 */
package com.lorralin.feature.seatlayout.helper

import android.app.Activity
import com.alrovex.flywheel.InitialState
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProviderImpl
import com.alrovex.flywheel.combineReducers
import com.alrovex.flywheel.utilities.skipMiddleware
import com.lorralin.core.base.AndroidResourceRepository
import com.lorralin.core.base.flywheel.BaseFlywheelViewModel
import com.lorralin.core.base.flywheel.defaultStateReserveConfig
import com.lorralin.core.network.seatLayout.repository.SeatLayoutDataStore
import com.lorralin.core.network.seatLayout.repository.SeatLayoutRepository
import com.lorralin.core.network.seatLayout.repository.SeatLayoutRepositoryImpl
import com.lorralin.core.networkcommon.NetworkAssistant
import com.lorralin.core.utils.BusinessUnit
import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import com.lorralin.feature.seatlayout.domain.reducers.seatLayoutDetailScreenReducer
import com.lorralin.feature.seatlayout.domain.reducers.seatLayoutScreenReducer
import com.lorralin.feature.seatlayout.domain.reducers.seatLayoutViewReducer
import com.lorralin.feature.seatlayout.domain.sideeffects.SeatLayoutConcludeActionSideEffect
import com.lorralin.feature.seatlayout.domain.sideeffects.SeatLayoutReviewsScreenSideEffects
import com.lorralin.feature.seatlayout.domain.sideeffects.SeatLayoutSideEffect
import com.lorralin.feature.seatlayout.domain.sideeffects.SeatSelectionSideEffect
import com.lorralin.feature.seatlayout.domain.sideeffects.network.InternetConnectivitySideEffect
import com.lorralin.feature.seatlayout.domain.sideeffects.network.SeatDetailExtraRequestSideEffect
import com.lorralin.feature.seatlayout.domain.sideeffects.network.SeatDetailRequestSideEffect
import com.lorralin.feature.seatlayout.domain.sideeffects.network.SeatLayoutAnalyticsSideEffect
import com.lorralin.feature.seatlayout.domain.sideeffects.network.SeatLayoutRequestSideEffect
import com.lorralin.feature.seatlayout.entities.states.SeatLayoutScreenState

/**
 * Country providers supply only the view model; the store, repository and shared side effects
 * are built here.
 */
abstract class SeatLayoutDependencyProvider {

    /**
     * Implementations bring the pieces together here. Reading stateReserve twice yields two
     * unrelated stores, so side effects attached to one would never see actions dispatched to the
     * other.
     */
    abstract fun getSeatLayoutViewModel(activity: Activity): BaseFlywheelViewModel<SeatLayoutScreenState>

    /** Each read builds a new store starting from a default SeatLayoutScreenState. */
    val stateReserve: StateReserve<SeatLayoutScreenState>
        get() = StateReserve(
            initialState = InitialState.set(SeatLayoutScreenState()),
            config = defaultStateReserveConfig,
            reducer = combineReducers(seatLayoutScreenReducer, seatLayoutViewReducer, seatLayoutDetailScreenReducer),
            middlewares = listOf(skipMiddleware)
        )

    /** Each read builds a new repository. */
    val repository: SeatLayoutRepository
        get() = SeatLayoutRepositoryImpl(SeatLayoutDataStore(NetworkAssistant(BusinessUnit.BUS)))

    /**
     * The side effects attach themselves to stateReserve when constructed; they are not kept here.
     * Throws IllegalStateException when the core communicator is not set up.
     */
    fun addDefaultSideEffects(
        stateReserve: StateReserve<SeatLayoutScreenState>,
        repository: SeatLayoutRepository,
        activity: Activity
    ) {
        // The communicator is read before any side effect is built. When it is missing, the call
        // fails with nothing yet attached to the store.
        val communicator = AppCommunicatorHelper.coreCommunicatorInstance ?: error("Required value was null.")
        // This single resource repository, built from the passed activity, is shared by the layout
        // request, layout and selection side effects below.
        val resourceRepository = AndroidResourceRepository(activity)
        // Every side effect gets the stateReserve and repository passed in, not fresh ones from
        // the getters, so they all work on the caller's instances.
        SeatLayoutRequestSideEffect(repository, resourceRepository, stateReserve, DispatcherProviderImpl)
        SeatDetailRequestSideEffect(repository, stateReserve, DispatcherProviderImpl)
        // Along with the conclude side effect below, this is the only one that also takes the core
        // communicator checked above.
        SeatDetailExtraRequestSideEffect(repository, communicator, stateReserve, DispatcherProviderImpl)
        SeatLayoutSideEffect(repository, resourceRepository, stateReserve, DispatcherProviderImpl)
        SeatSelectionSideEffect(repository, resourceRepository, stateReserve, DispatcherProviderImpl)
        SeatLayoutReviewsScreenSideEffects(repository, stateReserve, DispatcherProviderImpl)
        SeatLayoutConcludeActionSideEffect(communicator, stateReserve, DispatcherProviderImpl)
        InternetConnectivitySideEffect(repository, stateReserve, DispatcherProviderImpl)
        // This one takes only the store and the dispatcher provider, with no repository or
        // resources.
        SeatLayoutAnalyticsSideEffect(stateReserve, DispatcherProviderImpl)
    }
}
