/*
 * Builds the tax-details screen's view model together with everything behind it. A network data
 * store feeds a repository that runs on the IO dispatcher, and a state reserve is seeded with an
 * empty TaxDetailsState, reduces with rucReducer and passes actions through skipMiddleware. Two
 * side effects are then given both the repository and that reserve, so they can answer dispatched
 * actions with API calls and screen updates. Nothing is cached, so every read of `viewModel`
 * creates the whole graph anew.
 */
package com.lorralin.profile.taxDetails.helper

import com.alrovex.flywheel.InitialState
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProviderImpl
import com.alrovex.flywheel.combineReducers
import com.alrovex.flywheel.utilities.skipMiddleware
import com.lorralin.core.base.flywheel.BaseFlywheelViewModel
import com.lorralin.core.base.flywheel.defaultStateReserveConfig
import com.lorralin.core.network.profile.taxDetails.TaxDetailsDataStore
import com.lorralin.core.network.profile.taxDetails.TaxDetailsRepoImpl
import com.lorralin.core.networkcommon.NetworkAssistant
import com.lorralin.core.utils.BusinessUnit
import com.lorralin.profile.taxDetails.domain.reducers.rucReducer
import com.lorralin.profile.taxDetails.domain.sideffects.TaxDetailsApiRequestSideEffect
import com.lorralin.profile.taxDetails.domain.sideffects.TaxDetailsScreenSideEffect
import com.lorralin.profile.taxDetails.entities.states.TaxDetailsState
import kotlinx.coroutines.Dispatchers

object TaxDependencyProvider {

    /**
     * A computed getter, not a stored value: each access returns a new view model with its own
     * repository, reserve and side effects, and nothing is shared between two reads.
     */
    val viewModel: BaseFlywheelViewModel<TaxDetailsState>
        get() {
            val dataStore =
                TaxDetailsDataStore(NetworkAssistant(businessUnit = BusinessUnit.BUS))
            val taxDetailsRepo = TaxDetailsRepoImpl(
                networkDataStore = dataStore,
                dispatchers = Dispatchers.IO
            )

            val initialState = TaxDetailsState()
            // The same initialState instance seeds the reserve here and the view model at the end,
            // so both start from one identical value.
            val initialStateReserve = InitialState.set(initialState)

            val reserveStateConfig = defaultStateReserveConfig

            // The reserve has to exist before the side effects below, because each of them takes
            // it as a constructor argument.
            val stateReserve = StateReserve(
                config = reserveStateConfig,
                initialState = initialStateReserve,
                reducer = combineReducers(rucReducer),
                middlewares = listOf(skipMiddleware)
            )

            val dispatcherProvider = DispatcherProviderImpl

            // Side effects register themselves with the state reserve on construction
            TaxDetailsApiRequestSideEffect(
                repository = taxDetailsRepo,
                stateReserve = stateReserve,
                dispatchers = dispatcherProvider
            )
            TaxDetailsScreenSideEffect(
                resourceRepository = taxDetailsRepo,
                stateReserve = stateReserve,
                dispatchers = dispatcherProvider
            )
            // The side effects are not kept in any local here; the view model only receives the
            // initial state and the reserve they were given.
            return BaseFlywheelViewModel(initialState, stateReserve)
        }

}
