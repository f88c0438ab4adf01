/*
 * Builds the preference switch feature by hand. A config repository is created on the IO
 * dispatcher, and a state store is seeded with the default component state and the preference
 * switch reducer, behind the skip middleware. The side effect is attached to that store, and the
 * store is then wrapped in a view model.
 */
package com.lorralin.core.preferenceSwitch.helpers

import com.alrovex.flywheel.InitialState
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProviderImpl
import com.alrovex.flywheel.combineReducers
import com.alrovex.flywheel.utilities.getDefaultStateReserveConfig
import com.alrovex.flywheel.utilities.getSkipMiddleware
import com.lorralin.core.base.flywheel.BaseFlywheelViewModel
import com.lorralin.core.network.allconfig.repository.AllConfigDataStore
import com.lorralin.core.network.allconfig.repository.AllConfigRepositoryImpl
import com.lorralin.core.network.ugc.FeedbackDataStore
import com.lorralin.core.networkcommon.NetworkAssistant
import com.lorralin.core.preferenceSwitch.domain.reducers.preferenceSwitchReducer
import com.lorralin.core.preferenceSwitch.domain.sideeffect.PreferenceSwitchSideEffect
import com.lorralin.core.preferenceSwitch.entities.states.PreferenceSwitchComponentState
import com.lorralin.core.utils.BusinessUnit
import kotlinx.coroutines.Dispatchers

object PreferenceSwitchDependencyProvider {

    /**
     * Every call builds a new store, repository and view model. Callers should keep one
     * reference.
     */
    fun getPreferenceSwitchViewModel(): BaseFlywheelViewModel<PreferenceSwitchComponentState> {
            val businessUnit = BusinessUnit.BUS

            val dataStore = FeedbackDataStore(NetworkAssistant(businessUnit))
            val configDataStore = AllConfigDataStore(NetworkAssistant(businessUnit))
            // The repository is given Dispatchers.IO as its dispatcher for config requests.
            val configRepositoryImpl = AllConfigRepositoryImpl(configDataStore, Dispatchers.IO)

            val initialState = PreferenceSwitchComponentState()

            // Only the preference switch reducer is combined, so every action reaches just this
            // one reducer.
            val reducers = combineReducers(preferenceSwitchReducer)

            val slices = InitialState.set(initialState)
            val runtimeConfigAttributes = getDefaultStateReserveConfig()

            // Arguments go in this order: runtime config, initial slices, combined reducers, then
            // the middleware list.
            val stateReserveInstance = StateReserve(
                runtimeConfigAttributes,
                slices,
                reducers,
                listOf(getSkipMiddleware()),
            )
            stateReserveInstance.apply {
                // The side effect receives the store itself as this, together with the config
                // repository and the dispatcher provider; the created object is not kept in a
                // variable here.
                PreferenceSwitchSideEffect(
                    configRepositoryImpl,
                    this,
                    DispatcherProviderImpl
                )
            }
            // The same initial state instance seeds both the store slices and the view model, so
            // both start from isConfirmLoading false.
            return BaseFlywheelViewModel(initialState, stateReserveInstance)
        }
}
