/*
 * Assembles the profile screen's view model by hand. It creates one state store seeded with a
 * fresh ProfileScreenState, combines the screen and API reducers, and adds the skip middleware.
 * Repositories, a resource provider and the streaks vault are then handed to side-effect objects
 * bound to that store. The returned view model wraps the same initial state and store.
 */
package com.lorralin.profile.myAccount.helper

import android.content.Context
import com.alrovex.flywheel.InitialState
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProviderImpl
import com.alrovex.flywheel.combineReducers
import com.alrovex.flywheel.utilities.getDefaultStateReserveConfig
import com.alrovex.flywheel.utilities.skipMiddleware
import com.lorralin.core.base.flywheel.AndroidResourceRepository
import com.lorralin.core.base.flywheel.BaseFlywheelViewModel
import com.lorralin.core.network.allconfig.repository.AllConfigDataStore
import com.lorralin.core.network.allconfig.repository.AllConfigRepositoryImpl
import com.lorralin.core.network.profile.profileRepository.ProfileDataStore
import com.lorralin.core.network.profile.profileRepository.ProfileRepositoryImpl
import com.lorralin.core.network.profile.walletRepository.WalletDataStore
import com.lorralin.core.network.profile.walletRepository.WalletRepositoryImpl
import com.lorralin.core.networkcommon.NetworkAssistant
import com.lorralin.core.utils.BusinessUnit
import com.lorralin.profile.myAccount.domain.reducers.profileApiReducer
import com.lorralin.profile.myAccount.domain.reducers.profileScreenReducer
import com.lorralin.profile.myAccount.domain.sideeffects.ProfileAllConfigRequestSideEffect
import com.lorralin.profile.myAccount.domain.sideeffects.ProfileAnalyticsSideEffect
import com.lorralin.profile.myAccount.domain.sideeffects.ProfileApiRequestSideEffect
import com.lorralin.profile.myAccount.domain.sideeffects.ProfileScreenSideEffect
import com.lorralin.profile.myAccount.domain.sideeffects.ProfileWalletApiRequestSideEffect
import com.lorralin.profile.myAccount.entities.states.ProfileScreenState
import com.lorralin.streaks.base.StreaksVault
import kotlinx.coroutines.Dispatchers

object ProfileDependencyProvider {

    /**
     * Each call builds a new, independent store, repositories and network clients; nothing is
     * cached here, so two calls never share state.
     */
    fun getProfileViewModel(context: Context): BaseFlywheelViewModel<ProfileScreenState> {
        // This single instance is given both to the store as its initial state and to the returned
        // view model, so both start from the same values.
        val profileScreenState = ProfileScreenState()

        val streaksConfigRepository = StreaksVault.getInstance(context)

        val stateReserve = StateReserve(
            config = getDefaultStateReserveConfig(),
            initialState = InitialState.set(profileScreenState),
            reducer = combineReducers(
                profileScreenReducer,
                profileApiReducer
            ),
            middlewares = listOf(
                skipMiddleware
            )
        )

        // Each of the three repositories gets its own NetworkAssistant for the BUS business unit
        // and runs its work on Dispatchers.IO.
        val profileRepository = ProfileRepositoryImpl(
            ProfileDataStore(
                NetworkAssistant(
                    businessUnit = BusinessUnit.BUS
                )
            ),
            Dispatchers.IO
        )

        val walletRepository = WalletRepositoryImpl(
            WalletDataStore(
                NetworkAssistant(
                    businessUnit = BusinessUnit.BUS
                )
            ),
            Dispatchers.IO
        )

        val allConfigRepository = AllConfigRepositoryImpl(
            AllConfigDataStore(
                NetworkAssistant(
                    businessUnit = BusinessUnit.BUS
                )
            ),
            Dispatchers.IO
        )

        // Takes the application context so the resource repository does not keep the caller's
        // context, which may be an activity, alive.
        val resourceProvider = AndroidResourceRepository(context.applicationContext)

        // DispatcherProviderImpl is an object, so every side effect receives the same instance.
        val dispatcherProvider = DispatcherProviderImpl

        // Side effects attach themselves to the state reserve when constructed
        ProfileApiRequestSideEffect(profileRepository, stateReserve, dispatcherProvider)
        ProfileWalletApiRequestSideEffect(walletRepository, stateReserve, dispatcherProvider)
        ProfileAllConfigRequestSideEffect(allConfigRepository, stateReserve, dispatcherProvider)
        // Only this side effect receives the resource provider and the streaks vault.
        ProfileScreenSideEffect(resourceProvider, stateReserve, dispatcherProvider, streaksConfigRepository)
        ProfileAnalyticsSideEffect(stateReserve, dispatcherProvider)
        // All side effects are constructed above, so they are attached to the store before the
        // view model is handed out.
        return BaseFlywheelViewModel(profileScreenState, stateReserve)
    }
}
