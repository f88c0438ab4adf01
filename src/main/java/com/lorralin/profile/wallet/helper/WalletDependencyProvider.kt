/*
 * Assembles the wallet screen's state machine. A StateReserve is seeded with an empty
 * WalletScreenState and the wallet reducer. A network-backed wallet repository and three
 * side-effect handlers are built around that same reserve, and a view model exposes it. The
 * reserve is built first because every later piece takes it as an argument.
 */
package com.lorralin.profile.wallet.helper

import com.alrovex.flywheel.InitialState
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProviderImpl
import com.alrovex.flywheel.combineReducers
import com.alrovex.flywheel.utilities.skipMiddleware
import com.lorralin.core.base.flywheel.BaseFlywheelViewModel
import com.lorralin.core.base.flywheel.defaultStateReserveConfig
import com.lorralin.core.network.profile.walletRepository.WalletDataStore
import com.lorralin.core.network.profile.walletRepository.WalletRepositoryImpl
import com.lorralin.core.networkcommon.NetworkAssistant
import com.lorralin.core.utils.BusinessUnit
import com.lorralin.profile.wallet.domain.reducers.walletScreenReducer
import com.lorralin.profile.wallet.domain.sideeffects.WalletApiRequestSideEffect
import com.lorralin.profile.wallet.domain.sideeffects.WalletEventSideEffect
import com.lorralin.profile.wallet.domain.sideeffects.WalletScreenSideEffect
import com.lorralin.profile.wallet.entities.states.WalletScreenState
import kotlinx.coroutines.Dispatchers

object WalletDependencyProvider {
    /**
     * This is a custom getter, so each read builds a fresh reserve, repository, side effects and
     * view model; two reads give independent view models with separate state.
     */
    val walletViewModel: BaseFlywheelViewModel<WalletScreenState>
        get() {
            // The same instance seeds both the reserve and the view model, so both start from one
            // identical state.
            val newState = WalletScreenState()

            val reserve = StateReserve(
                config = defaultStateReserveConfig,
                initialState = InitialState.set(newState),
                reducer = combineReducers(walletScreenReducer),
                middlewares = listOf(skipMiddleware)
            )
            val walletRepository = WalletRepositoryImpl(WalletDataStore(
                networkAssistant = NetworkAssistant(businessUnit = BusinessUnit.BUS)
            ), Dispatchers.IO)


            // The three side-effect objects are built for their constructors alone: no reference
            // is stored here. Each receives the same reserve the view model uses.
            WalletApiRequestSideEffect(
                walletRepository = walletRepository,
                stateReserve = reserve,
                dispatchers = DispatcherProviderImpl
            )

            WalletScreenSideEffect(stateReserve = reserve, dispatchers = DispatcherProviderImpl)

            WalletEventSideEffect(stateReserve = reserve, dispatchers = DispatcherProviderImpl)

            val walletVm = BaseFlywheelViewModel(
                initialState = newState,
                stateReserve = reserve,
            )

            return walletVm
        }
}
