/*
 * Builds the refer-and-earn view model by hand. A bus-unit data store feeds a repository on the IO
 * dispatcher. A StateReserve is seeded with the default state, the combined reducer and the skip
 * middleware. Both side effects are created against that reserve before the view model wraps it.
 */
package com.lorralin.profile.referAndEarn.helper

import com.alrovex.flywheel.InitialState
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProviderImpl
import com.alrovex.flywheel.combineReducers
import com.alrovex.flywheel.utilities.skipMiddleware
import com.lorralin.core.base.flywheel.BaseFlywheelViewModel
import com.lorralin.core.base.flywheel.defaultStateReserveConfig
import com.lorralin.core.network.profile.ReferAndEarnRepo.ReferAndEarnDataStore
import com.lorralin.core.network.profile.ReferAndEarnRepo.ReferAndEarnRepoImpl
import com.lorralin.core.networkcommon.NetworkAssistant
import com.lorralin.core.utils.BusinessUnit
import com.lorralin.profile.referAndEarn.domain.reducers.refAndEarnReducer
import com.lorralin.profile.referAndEarn.domain.sideeffects.ReferAndEarnAPISideEffect
import com.lorralin.profile.referAndEarn.domain.sideeffects.ReferAndEarnSideEffect
import com.lorralin.profile.referAndEarn.entities.states.ReferAndEarnState
import kotlinx.coroutines.Dispatchers

object ReferAndEarnDependencyHelper {

    // A new view model is built on every access
    val viewModel: BaseFlywheelViewModel<ReferAndEarnState>
        get() {
            // Requests go through a NetworkAssistant fixed to the bus business unit, which matches
            // the BookingType in getReqBody.
            val store = ReferAndEarnDataStore(NetworkAssistant(BusinessUnit.BUS))
            val repository = ReferAndEarnRepoImpl(store, Dispatchers.IO)
            // The same instance seeds both the reserve and the view model, so both start from
            // identical defaults.
            val initialState = ReferAndEarnState()
            val stateReserve = StateReserve(
                config = defaultStateReserveConfig,
                initialState = InitialState.set(initialState),
                combineReducers(refAndEarnReducer),
                middlewares = listOf(skipMiddleware)
            )
            // The side effects are built after the reserve exists and before the view model. Their
            // instances are not kept here.
            ReferAndEarnAPISideEffect(repository, stateReserve,DispatcherProviderImpl)
            ReferAndEarnSideEffect(stateReserve,DispatcherProviderImpl)
            return BaseFlywheelViewModel(
                initialState,
                stateReserve
            )
        }
}
