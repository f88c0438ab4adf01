/*
 * Builds a fresh view model for the account settings screen by wiring a Flywheel state reserve to
 * its reducer, network repositories and side effects. getAccountSettingsViewModel creates a
 * StateReserve seeded with an empty AccountSettingsScreenState, builds deactivation and logout
 * data stores on BusinessUnit.BUS, wraps them in repositories on Dispatchers.IO, and passes the
 * reserve to four side-effect classes. The view model returned gets the same initial state
 * instance and reserve. The shared app context comes from coreCommunicator, read once when the
 * object is first used.
 */
package com.lorralin.profile.accountSettings.helper

import com.alrovex.flywheel.InitialState
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProviderImpl
import com.alrovex.flywheel.combineReducers
import com.alrovex.flywheel.utilities.skipMiddleware
import com.lorralin.core.base.flywheel.AndroidResourceRepository
import com.lorralin.core.base.flywheel.BaseFlywheelViewModel
import com.lorralin.core.base.flywheel.defaultStateReserveConfig
import com.lorralin.core.network.profile.accountdeletion.AccountDeactivationDataStore
import com.lorralin.core.network.profile.accountdeletion.AccountDeactivationRepositoryImpl
import com.lorralin.core.network.profile.logout.LogoutDataStore
import com.lorralin.core.network.profile.logout.LogoutRepositoryImpl
import com.lorralin.core.networkcommon.NetworkAssistant
import com.lorralin.core.utils.BusinessUnit
import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import com.lorralin.core.utils.communicator.CommunicatorValueProvider
import com.lorralin.profile.accountSettings.domain.reducers.accountSettingsScreenReducer
import com.lorralin.profile.accountSettings.domain.sideeffects.AccountLogoutApiRequestSideEffect
import com.lorralin.profile.accountSettings.domain.sideeffects.AccountSettingsAnalyticSideEffect
import com.lorralin.profile.accountSettings.domain.sideeffects.AccountSettingsApiRequestSideEffect
import com.lorralin.profile.accountSettings.domain.sideeffects.AccountSettingsSideEffect
import com.lorralin.profile.accountSettings.entities.states.AccountSettingsScreenState
import kotlinx.coroutines.Dispatchers

object AccountSettingsDependencyProvider {

    /**
     * Evaluated once at object initialisation and nullable, so a missing communicator stays null
     * for the life of the process.
     */
    private val coreCommunicator: CommunicatorValueProvider? = AppCommunicatorHelper.getCoreCommunicatorInstance()

    /**
     * Nothing is cached: each call builds its own reserve, data stores and repositories, so two
     * view models never share state.
     */
    fun getAccountSettingsViewModel(): BaseFlywheelViewModel<AccountSettingsScreenState> {
        val initialState = AccountSettingsScreenState()
        // The !! throws NullPointerException when the communicator or its app context is null.
        val resourceRepository = provideResourceRepository()!!
        // Reducers are combined into one and the skip middleware is the only middleware in the
        // list.
        val reserve = StateReserve<AccountSettingsScreenState>(
            defaultStateReserveConfig,
            InitialState.set(initialState),
            combineReducers(accountSettingsScreenReducer),
            listOf(skipMiddleware)
        )

        val accountDeactivationDataStore = AccountDeactivationDataStore(
            NetworkAssistant(
                BusinessUnit.BUS
            )
        )

        val logoutDataStore = LogoutDataStore(
            NetworkAssistant(
                BusinessUnit.BUS
            )
        )

        // Both repositories receive Dispatchers.IO as their second argument.
        val deactivationRepository = AccountDeactivationRepositoryImpl(accountDeactivationDataStore, Dispatchers.IO)
        val logoutRepository = LogoutRepositoryImpl(logoutDataStore, Dispatchers.IO)
        val dispatcherProvider = DispatcherProviderImpl
        // The side-effect objects are built after the reserve exists and their instances are not
        // kept here; each receives the reserve and the dispatcher provider.
        AccountSettingsSideEffect(reserve, dispatcherProvider)
        AccountSettingsApiRequestSideEffect(deactivationRepository, resourceRepository, reserve, dispatcherProvider)
        AccountLogoutApiRequestSideEffect(logoutRepository, reserve, dispatcherProvider)
        AccountSettingsAnalyticSideEffect(reserve, dispatcherProvider)
        // The initial state passed here is the same instance the reserve was seeded with.
        return BaseFlywheelViewModel(initialState, reserve)
    }

    /**
     * Returns null when either the communicator or its app context is missing.
     */
    fun provideResourceRepository(): AndroidResourceRepository? {
        return coreCommunicator?.getAppContext()?.let { AndroidResourceRepository(it) }
    }
}
