/*
 * Assembles the whole streaks store. It builds a network-backed repository, then a StateReserve
 * that starts from a default StreaksState and uses combined reducers and two middlewares.
 * Side-effect objects are then attached to that reserve, and lifecycle callbacks are registered
 * with the Application. The result is returned wrapped in a StreaksVault. Each call builds a
 * separate, independent graph, which is why StreaksVault.getInstance runs it under a lock and
 * caches the result.
 */
package com.lorralin.streaks.di

import android.app.Application
import android.content.Context
import com.google.gson.Gson
import com.alrovex.flywheel.InitialState
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProviderImpl
import com.alrovex.flywheel.combineReducers
import com.alrovex.flywheel.utilities.skipMiddleware
import com.lorralin.analytics.AnalyticsEngine
import com.lorralin.core.base.AndroidResourceRepository
import com.lorralin.core.base.flywheel.defaultStateReserveConfig
import com.lorralin.core.network.streaks.StreaksNetworkDataStore
import com.lorralin.core.network.streaks.StreaksRepository
import com.lorralin.core.networkcommon.NetworkAssistant
import com.lorralin.core.utils.BusinessUnit
import com.lorralin.streaks.base.StreaksVault
import com.lorralin.streaks.domain.middlewares.setStreaksDataActionMiddleware
import com.lorralin.streaks.domain.reducers.streaksHowItWorksStateReducer
import com.lorralin.streaks.domain.reducers.streaksStateCommonReducer
import com.lorralin.streaks.domain.sideeffects.GetHowItWorksSideEffect
import com.lorralin.streaks.domain.sideeffects.StreaksActivityLifecycleCallbacksSideEffect
import com.lorralin.streaks.domain.sideeffects.StreaksAnalyticsSideEffect
import com.lorralin.streaks.domain.sideeffects.StreaksDataSideEffect
import com.lorralin.streaks.domain.sideeffects.StreaksSideEffect
import com.lorralin.streaks.domain.sideeffects.UpdateUserConsentSideEffect
import com.lorralin.streaks.entities.states.StreaksState

object StreaksDependencyProvider {

    /**
     * If the given context is not an Application, the safe cast skips lifecycle registration
     * without any error, while everything else is still built.
     */
    fun getStreaksVault(applicationContext: Context): StreaksVault {

        val gson = Gson()
        val androidResourceRepository = AndroidResourceRepository(applicationContext)

        // The data store talks through a NetworkAssistant tied to BusinessUnit.BUS and this
        // context.
        val networkDataStore = StreaksNetworkDataStore(networkAssistant = NetworkAssistant(
            BusinessUnit.BUS,
            applicationContext,
        ))

        // This one repository is shared by the how-it-works and user-consent side effects below.
        val repository = StreaksRepository(networkDataStore = networkDataStore)


        // InitialState.set supplies a ready default state, so state() has a value before any
        // action is dispatched.
        val initialState: InitialState<StreaksState> = InitialState.set(StreaksState())

        // Create the StateReserve instance
        val stateReserve = StateReserve(
            config = defaultStateReserveConfig,
            initialState = initialState,
            reducer = combineReducers(
                streaksStateCommonReducer,
                streaksHowItWorksStateReducer
            ),
            middlewares = listOf(
                setStreaksDataActionMiddleware,
                skipMiddleware
            )
        )

        //region Attach SideEffect Creators
        StreaksSideEffect(stateReserve, DispatcherProviderImpl)
        // These objects are not kept in variables, so they can act only through the stateReserve
        // they receive. They must be created after the reserve exists, and all of them share
        // DispatcherProviderImpl.
        StreaksDataSideEffect(stateReserve, DispatcherProviderImpl)
        GetHowItWorksSideEffect(repository, stateReserve, DispatcherProviderImpl)
        UpdateUserConsentSideEffect(repository, stateReserve, DispatcherProviderImpl)
        // Analytics goes through the AnalyticsEngine singleton and not through an instance owned
        // by this graph.
        StreaksAnalyticsSideEffect(AnalyticsEngine.getInstance(), stateReserve, DispatcherProviderImpl)
        //endregion

        //region Attach ActivityLifecycleCallbacks
        val streaksActivityLifecycleCallbacks = StreaksActivityLifecycleCallbacksSideEffect(stateReserve, DispatcherProviderImpl)
        (applicationContext as? Application)?.registerActivityLifecycleCallbacks(streaksActivityLifecycleCallbacks)
        //endregion

        return StreaksVault(stateReserve)
    }
}
