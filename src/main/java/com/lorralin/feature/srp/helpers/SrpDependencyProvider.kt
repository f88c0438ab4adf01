/*
 * Wires the search-results screen's data layer and state store together. A subclass supplies the
 * view model for an activity, while the shared methods build a repository that reads through a
 * network data store on the IO dispatcher, and a state reserve that starts from a default
 * SrpScreenState with five reducers and one middleware. addDefaultSideEffects then attaches
 * side-effect handlers to a given reserve. Each builder returns a new instance per call, so the
 * side effects act only on the reserve and repository actually passed in.
 */
package com.lorralin.feature.srp.helpers

import android.app.Activity
import com.alrovex.flywheel.InitialState
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProviderImpl
import com.alrovex.flywheel.combineReducers
import com.alrovex.flywheel.utilities.skipMiddleware
import com.lorralin.core.base.flywheel.BaseFlywheelViewModel
import com.lorralin.core.base.flywheel.ResourceRepository
import com.lorralin.core.base.flywheel.defaultStateReserveConfig
import com.lorralin.core.network.srp.repository.SRPNetworkDataStore
import com.lorralin.core.network.srp.repository.SRPRepository
import com.lorralin.core.network.srp.repository.SRPRepositoryImpl
import com.lorralin.core.networkcommon.NetworkAssistant
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.BusinessUnit
import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import com.lorralin.core.utils.communicator.CommunicatorValueProvider
import com.lorralin.feature.srp.domain.reducers.errorScreenReducer
import com.lorralin.feature.srp.domain.reducers.filterReducer
import com.lorralin.feature.srp.domain.reducers.srpInputStateReducer
import com.lorralin.feature.srp.domain.reducers.srpNavigationStateReducer
import com.lorralin.feature.srp.domain.reducers.srpScreenReducer
import com.lorralin.feature.srp.domain.sideeffects.FilterUpdationSideEffect
import com.lorralin.feature.srp.domain.sideeffects.GroupPaginateSideEffect
import com.lorralin.feature.srp.domain.sideeffects.GroupScreenSideEffect
import com.lorralin.feature.srp.domain.sideeffects.ProgrammeFeatureSideEffect
import com.lorralin.feature.srp.domain.sideeffects.SearchPaginateSideEffect
import com.lorralin.feature.srp.domain.sideeffects.SearchRoutesSideEffect
import com.lorralin.feature.srp.domain.sideeffects.SrpAnalyticsSideEffect
import com.lorralin.feature.srp.domain.sideeffects.SrpCalendarSideEffect
import com.lorralin.feature.srp.domain.sideeffects.SrpScreenSideEffect
import com.lorralin.feature.srp.entities.states.SrpScreenState
import com.lorralin.streaks.base.StreaksVault
import kotlinx.coroutines.Dispatchers

abstract class SrpDependencyProvider {

    /**
     * Implemented by the concrete provider to build the view model bound to the given activity's
     * screen state.
     */
    abstract fun getSRPScreenViewModel(activity: Activity): BaseFlywheelViewModel<SrpScreenState>

    /**
     * Creates a fresh repository on every call, using a NetworkAssistant for the BUS business unit
     * and running its work on Dispatchers.IO. The !! throws a NullPointerException if the core
     * communicator instance has not been set before this is called.
     */
    fun getSrpRepository(): SRPRepository {
        return SRPRepositoryImpl(
            SRPNetworkDataStore(
                NetworkAssistant(BusinessUnit.BUS), AppCommunicatorHelper.coreCommunicatorInstance!!
            ),
            Dispatchers.IO
        )
    }

    /**
     * Returns a new reserve each call whose initial state is a default SrpScreenState. The five
     * reducers are combined in the listed order, and skipMiddleware is the only middleware.
     */
    fun getStateReserve(): StateReserve<SrpScreenState> {
        val initialState = SrpScreenState()
        return StateReserve(
            initialState = InitialState.set(initialState),
            config = defaultStateReserveConfig,
            reducer = combineReducers(
                srpScreenReducer,
                srpInputStateReducer,
                srpNavigationStateReducer,
                filterReducer,
                errorScreenReducer
            ),
            middlewares = listOf(skipMiddleware)
        )
    }

    /**
     * Constructs nine side-effect objects, each given the same reserve and DispatcherProviderImpl,
     * without keeping references to them here. Only SearchRoutesSideEffect and
     * ProgrammeFeatureSideEffect receive the repository and resource repository.
     */
    fun addDefaultSideEffects(
        stateReserve: StateReserve<SrpScreenState>,
        repository: SRPRepository,
        resourceRepository: ResourceRepository,
        coreCommunicator: CommunicatorValueProvider
    ) {
        // One vault instance is shared by the four side effects that take it. The !! throws if
        // AppUtils.appContext is still null when this runs.
        val streaksVault = StreaksVault.getInstance(AppUtils.appContext!!)
        SrpScreenSideEffect(coreCommunicator, streaksVault, stateReserve, DispatcherProviderImpl)
        SearchRoutesSideEffect(
            repository,
            resourceRepository,
            coreCommunicator,
            streaksVault,
            stateReserve,
            DispatcherProviderImpl
        )
        SearchPaginateSideEffect(stateReserve, DispatcherProviderImpl)
        GroupPaginateSideEffect(stateReserve, DispatcherProviderImpl)
        ProgrammeFeatureSideEffect(
            repository,
            resourceRepository,
            coreCommunicator,
            streaksVault,
            stateReserve,
            DispatcherProviderImpl
        )
        GroupScreenSideEffect(stateReserve, DispatcherProviderImpl)
        SrpCalendarSideEffect(coreCommunicator, stateReserve, DispatcherProviderImpl)
        FilterUpdationSideEffect(stateReserve, DispatcherProviderImpl)
        SrpAnalyticsSideEffect(streaksVault, stateReserve, DispatcherProviderImpl)
    }

}
