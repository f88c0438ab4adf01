/*
 * Builds the refund accounts view model by wiring a Flywheel state reserve to a network repository
 * and three side effects. One default state seeds both the reserve and the view model. The two
 * reducers are merged into one. Every side effect gets the same repository and reserve, so
 * whatever they dispatch passes through that single store. The reserve and the repository are
 * built before the side effects because each side effect takes them as constructor arguments.
 */
package com.lorralin.profile.bankNeft.helper

import android.content.Context
import com.alrovex.flywheel.InitialState
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProviderImpl
import com.alrovex.flywheel.combineReducers
import com.alrovex.flywheel.utilities.skipMiddleware
import com.lorralin.core.base.flywheel.AndroidResourceRepository
import com.lorralin.core.base.flywheel.BaseFlywheelViewModel
import com.lorralin.core.base.flywheel.defaultStateReserveConfig
import com.lorralin.core.network.profile.refundAccounts.RefundAccRepoImpl
import com.lorralin.core.network.profile.refundAccounts.RefundAccountsDataStore
import com.lorralin.core.networkcommon.NetworkAssistant
import com.lorralin.core.utils.BusinessUnit
import com.lorralin.profile.bankNeft.domain.reducers.refundAccUIDataReducer
import com.lorralin.profile.bankNeft.domain.reducers.refundAccountUIReducer
import com.lorralin.profile.bankNeft.domain.sideeffects.GetNEFTAPISideEffect
import com.lorralin.profile.bankNeft.domain.sideeffects.NeftFormUpdateSideEffect
import com.lorralin.profile.bankNeft.domain.sideeffects.SaveNEFTAPISideEffect
import com.lorralin.profile.bankNeft.entities.states.RefundAccountsState

object RefundAccountsDependencyProvider {

    /**
     * Nothing is cached, so each call builds a new graph, and two callers get separate stores,
     * repositories and side effects.
     */
    fun refundAccViewModel(context: Context): BaseFlywheelViewModel<RefundAccountsState> {
        val initialState = RefundAccountsState()
        // The UI reducer is listed before the data reducer in the combined reducer, and
        // skipMiddleware is the only middleware installed.
        val stateReserve = StateReserve(
            defaultStateReserveConfig,
            InitialState.set(initialState),
            combineReducers(
                refundAccountUIReducer, refundAccUIDataReducer
            ),
            listOf(skipMiddleware)
        )
        // The data store sends its requests through a network assistant scoped to
        // BusinessUnit.BUS.
        val dataStore = RefundAccountsDataStore(NetworkAssistant(BusinessUnit.BUS))
        AndroidResourceRepository(context.applicationContext)
        val dispatcherProvider = DispatcherProviderImpl
        // The repository is given the IO dispatcher from the same provider that the side effects
        // receive.
        val repository = RefundAccRepoImpl(dataStore, dispatcherProvider.IO)
        // Side effects attach themselves to the state reserve on construction
        GetNEFTAPISideEffect(repository, stateReserve, dispatcherProvider)
        NeftFormUpdateSideEffect(repository, stateReserve, dispatcherProvider)
        SaveNEFTAPISideEffect(repository, stateReserve, dispatcherProvider)
        // The view model wraps the same reserve the side effects were attached to and starts from
        // the same initial state.
        return BaseFlywheelViewModel(initialState, stateReserve)
    }
}
