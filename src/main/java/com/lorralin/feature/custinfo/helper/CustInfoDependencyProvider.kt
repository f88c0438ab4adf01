/*
 * Builds the customer-information screen's view model. It combines the screen reducers into one,
 * creates a state reserve with that reducer and only the skip middleware, and constructs every
 * side effect around that reserve. It then wraps the reserve in a BaseFlywheelViewModel. One
 * repository and one side-effect helper are created per call and handed to the side effects that
 * need them. The core communicator is read twice with a non-null assertion, so it must be set
 * before the first call.
 */
package com.lorralin.feature.custinfo.helper

import android.content.Context
import android.net.ConnectivityManager
import com.alrovex.flywheel.InitialState
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProviderImpl
import com.alrovex.flywheel.combineReducers
import com.alrovex.flywheel.utilities.getDefaultStateReserveConfig
import com.alrovex.flywheel.utilities.skipMiddleware
import com.lorralin.core.base.flywheel.AndroidResourceRepository
import com.lorralin.core.base.flywheel.BaseFlywheelViewModel
import com.lorralin.core.network.custinfo.repository.CustInfoDataStore
import com.lorralin.core.network.custinfo.repository.CustInfoRepositoryImpl
import com.lorralin.core.networkcommon.NetworkAssistant
import com.lorralin.core.utils.BusinessUnit
import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import com.lorralin.core.utils.sideeffects.NetworkConnectivityMonitorSideEffect
import com.lorralin.feature.custinfo.domain.reducers.custInfoAddOnsReducer
import com.lorralin.feature.custinfo.domain.reducers.custInfoCoTravelersReducer
import com.lorralin.feature.custinfo.domain.reducers.custInfoIntentReducer
import com.lorralin.feature.custinfo.domain.reducers.custInfoMpaxReducer
import com.lorralin.feature.custinfo.domain.reducers.custInfoReducer
import com.lorralin.feature.custinfo.domain.sideeffects.CustInfoActivityResultActionListenerSideEffect
import com.lorralin.feature.custinfo.domain.sideeffects.CustInfoAddonsSideEffect
import com.lorralin.feature.custinfo.domain.sideeffects.CustInfoAnalyticsEventActionSideEffect
import com.lorralin.feature.custinfo.domain.sideeffects.CustInfoFareBreakupSideEffect
import com.lorralin.feature.custinfo.domain.sideeffects.CustInfoInternetConnectivitySideEffect
import com.lorralin.feature.custinfo.domain.sideeffects.CustInfoMpaxDetailsSideEffect
import com.lorralin.feature.custinfo.domain.sideeffects.CustInfoMpaxInfoSideEffect
import com.lorralin.feature.custinfo.domain.sideeffects.CustInfoProceedToPaymentPageSideEffect
import com.lorralin.feature.custinfo.domain.sideeffects.GetCustInfoCoPassengerDetailsSideEffect
import com.lorralin.feature.custinfo.entities.states.CustInfoScreenState
import com.lorralin.streaks.base.StreaksVault

/**
 * Provides dependencies for the customer information module within the application.
 * This object acts as a factory for creating and providing instances of the `CustInfoViewModel`
 * along with its required dependencies.
 *
 * @property getCustInfoViewModel Function to retrieve the `ViewModel` for customer information.
 *
 * @throws NullPointerException if the core communicator instance is not available.
 */
object CustInfoDependencyProvider {
    /**
     * Each call builds a new reserve, repository, helper and set of side effects, so view models
     * from separate calls share nothing through this object, which holds no fields of its own.
     */
    fun getCustInfoViewModel(
        applicationContext: Context,
    ): BaseFlywheelViewModel<CustInfoScreenState> {
        // The same state instance goes both to the reserve and to the returned view model, so both
        // start from one object.
        val initialState = CustInfoScreenState()
        // The five reducers are merged in the listed order into the single reducer given to the
        // reserve; a new reducer for this screen has to be added to this list.
        val reducer = combineReducers(
            custInfoCoTravelersReducer,
            custInfoIntentReducer,
            custInfoMpaxReducer,
            custInfoReducer,
            custInfoAddOnsReducer
        )
        val streaksVault = StreaksVault.getInstance(applicationContext)
        // The cast assumes the system service is a ConnectivityManager; only the network monitor
        // side effect further down uses it.
        val connectivityManager =
            applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Every side effect constructed below is built on this one reserve, so they all work
        // against the same state.
        val reserve = StateReserve(
            config = getDefaultStateReserveConfig(),
            initialState = InitialState.set(
                initialState
            ),
            reducer = reducer,
            middlewares = listOf(skipMiddleware),
        )
        // Shared by all side effects below
        val custInfoRepository = CustInfoRepositoryImpl(CustInfoDataStore(NetworkAssistant(BusinessUnit.BUS)))
        val resourceRepository = AndroidResourceRepository(applicationContext)
        // The helper wraps the resource repository and goes to the three side effects that also
        // take the custom repository, while the internet-connectivity side effect takes the
        // resource repository directly.
        val sideEffectHelper = CustInfoSideEffectHelper(resourceRepository)
        // Side effects attach themselves to the reserve on construction
        CustInfoActivityResultActionListenerSideEffect(reserve, DispatcherProviderImpl)
        CustInfoAnalyticsEventActionSideEffect(reserve, DispatcherProviderImpl)
        // The non-null assertion throws NullPointerException if the core communicator is unset;
        // the two side effects above already exist at that point, but their reserve is never
        // returned.
        CustInfoFareBreakupSideEffect(
            AppCommunicatorHelper.coreCommunicatorInstance!!,
            reserve,
            DispatcherProviderImpl
        )
        CustInfoMpaxDetailsSideEffect(
            custInfoRepository,
            sideEffectHelper,
            reserve,
            DispatcherProviderImpl,
            streaksVault
        )
        CustInfoProceedToPaymentPageSideEffect(reserve, DispatcherProviderImpl)
        GetCustInfoCoPassengerDetailsSideEffect(
            custInfoRepository,
            sideEffectHelper,
            reserve,
            DispatcherProviderImpl
        )
        CustInfoAddonsSideEffect(
            custInfoRepository,
            sideEffectHelper,
            AppCommunicatorHelper.coreCommunicatorInstance!!,
            reserve,
            DispatcherProviderImpl
        )
        CustInfoMpaxInfoSideEffect(
            custInfoRepository,
            reserve,
            DispatcherProviderImpl
        )
        // The shared monitor receives the platform connectivity manager, whereas the
        // screen-specific connectivity side effect after it receives resources and the application
        // context.
        NetworkConnectivityMonitorSideEffect(
            connectivityManager = connectivityManager,
            stateReserve = reserve,
            dispatchers = DispatcherProviderImpl
        )
        CustInfoInternetConnectivitySideEffect(resourceRepository, reserve, DispatcherProviderImpl, applicationContext)
        return BaseFlywheelViewModel(
            initialState = initialState,
            stateReserve = reserve,
        )
    }
}
