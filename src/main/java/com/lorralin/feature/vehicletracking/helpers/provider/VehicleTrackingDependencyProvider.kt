/*
 * Builds the vehicle tracking screen's state store and ViewModel by hand. The single build method
 * gathers platform services and repositories from the app communicator. It creates one
 * StateReserve from four combined reducers, then constructs each side effect against that store.
 * Last, it wraps the store and the same initial state in a BaseFlywheelViewModel. The side effects
 * have to come after the store because each takes it as a constructor argument. Every call
 * produces a fresh store and a fresh set of side effects.
 */
package com.lorralin.feature.vehicletracking.helpers.provider

import android.content.Context
import android.net.ConnectivityManager
import com.google.android.gms.location.LocationServices
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.alrovex.flywheel.InitialState
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProviderImpl
import com.alrovex.flywheel.combineReducers
import com.alrovex.flywheel.utilities.skipMiddleware
import com.lorralin.core.base.flywheel.AndroidResourceRepository
import com.lorralin.core.base.flywheel.BaseFlywheelViewModel
import com.lorralin.core.base.flywheel.defaultStateReserveConfig
import com.lorralin.core.network.velrenia.repository.VelreNiaDataStore
import com.lorralin.core.network.velrenia.repository.VelreNiaRepositoryImpl
import com.lorralin.core.network.velrenia.repository.trip.TripRepository
import com.lorralin.core.network.velrenia.repository.trip.db.TripDatabase
import com.lorralin.core.network.vehicleTracking.repository.LiveTrackingNetworkDataStore
import com.lorralin.core.network.vehicleTracking.repository.LocationRepository
import com.lorralin.core.networkcommon.NetworkAssistant
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.BusinessUnit
import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import com.lorralin.core.utils.communicator.CommunicatorValueProvider
import com.lorralin.core.utils.data.MemCache
import com.lorralin.core.utils.sideeffects.NetworkConnectivityMonitorSideEffect
import com.lorralin.feature.vehicletracking.domain.reducers.vehicleTrackingDetailReducer
import com.lorralin.feature.vehicletracking.domain.reducers.vehicleTrackingFeedbackScreenReducer
import com.lorralin.feature.vehicletracking.domain.reducers.vehicleTrackingMapReducer
import com.lorralin.feature.vehicletracking.domain.reducers.vehicleTrackingScreenReducer
import com.lorralin.feature.vehicletracking.domain.sideeffects.GetRedTvContentSideEffect
import com.lorralin.feature.vehicletracking.domain.sideeffects.GetTicketDetailsForVehicleTrackingSideEffect
import com.lorralin.feature.vehicletracking.domain.sideeffects.GetVehicleTrackingFeedbackTagsSideEffect
import com.lorralin.feature.vehicletracking.domain.sideeffects.SubmitVehicleTrackingFeedbackSideEffect
import com.lorralin.feature.vehicletracking.domain.sideeffects.VehicleTrackingAnalyticsSideEffect
import com.lorralin.feature.vehicletracking.domain.sideeffects.VehicleTrackingScreenSideEffect
import com.lorralin.feature.vehicletracking.domain.sideeffects.socket.ListenForVehicleLocationUpdatesSideEffect
import com.lorralin.feature.vehicletracking.entities.states.VehicleTrackingScreenState
import kotlinx.coroutines.Dispatchers

internal object VehicleTrackingDependencyProvider {
    /**
     * Read once, when the object is first initialised. provideResourceRepository uses this cached
     * value, while getVehicleTrackingViewModel reads
     * AppCommunicatorHelper.coreCommunicatorInstance afresh on each call.
     */
    private val coreCommunicator: CommunicatorValueProvider? =
        AppCommunicatorHelper.coreCommunicatorInstance

    /**
     * Returns null when the communicator is missing or has no app context. The return null inside
     * run exits the whole function.
     */
    fun provideResourceRepository(): AndroidResourceRepository? = coreCommunicator?.run {
        AndroidResourceRepository(
            context = getAppContext() ?: return null
        )
    }

    fun getVehicleTrackingViewModel(): BaseFlywheelViewModel<VehicleTrackingScreenState> {
        val context = AppCommunicatorHelper.coreCommunicatorInstance?.getAppContext()

        // A missing communicator or OkHttp client throws a NullPointerException here, before
        // anything else is built.
        val okHttpClient = AppCommunicatorHelper.coreCommunicatorInstance?.getOkHttpClient()!!

        // Null when there is no context, and passed to LocationRepository.get as it is.
        val fusedLocationProviderClient = context?.applicationContext
            ?.let { LocationServices.getFusedLocationProviderClient(it) }

        val dispatcherProviderImpl = DispatcherProviderImpl

        val liveTrackingNetworkDataStore = LiveTrackingNetworkDataStore(
            networkAssistant = NetworkAssistant(
                businessUnit = BusinessUnit.BUS,
                applicationContext = context?.applicationContext
            )
        )

        // Null without a context, in which case the ticket details side effect below is not
        // created.
        val tripRepository = context?.let {
            TripRepository(
                database = TripDatabase.getInstance(it),
                gson = Gson(),
                networkAssistant = NetworkAssistant(
                    businessUnit = BusinessUnit.BUS,
                    applicationContext = it.applicationContext
                )

            )
        }
        // Used only by the feedback tags side effect below.
        val vehicleTrackingCore = LocationRepository.get(
            okHttpClient = okHttpClient,
            fusedLocationProviderClient = fusedLocationProviderClient,
            liveTrackingNetworkDataStore = liveTrackingNetworkDataStore,
            applicationContext = context?.applicationContext
        )
        // A null context makes this cast throw, so from this point on the function needs an app
        // context.
        val connectivityManager =
            context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val osrmRoutingUrl = MemCache.getURLConfig().osrmRoutingURL

        // Throws if provideResourceRepository returns null. The same repository instance is shared
        // by several of the side effects below.
        val androidResourceRepository = provideResourceRepository()!!

        // The same initial state instance is passed to both the store and the ViewModel.
        val initialState = VehicleTrackingScreenState()

        // The four reducers are combined into one that works on a single
        // VehicleTrackingScreenState, with skipMiddleware as the only middleware. The store must
        // exist before the side effects, since every one of them takes it.
        val store = StateReserve(
            config = defaultStateReserveConfig,
            initialState = InitialState.set(initialState),
            reducer = combineReducers(
                vehicleTrackingDetailReducer,
                vehicleTrackingScreenReducer,
                vehicleTrackingMapReducer,
                vehicleTrackingFeedbackScreenReducer,
            ),
            middlewares = listOf(
                skipMiddleware,
            )
        )

        // This NetworkAssistant is given no application context, unlike the other two, and the
        // repository is given Dispatchers.IO.
        val velreNiaRepository = VelreNiaRepositoryImpl(
            networkDataStore = VelreNiaDataStore(
                networkAssistant = NetworkAssistant(
                    businessUnit = BusinessUnit.BUS
                )
            ),
            dispatcher = Dispatchers.IO
        )

        // None of the side effect instances are kept. Each one is tied to the store only through
        // the stateReserve it is given.
        VehicleTrackingScreenSideEffect(
            resourceRepository = androidResourceRepository,
            stateReserve = store,
            dispatchers = dispatcherProviderImpl
        )
        // Takes its arguments by position: the client, the resource repository, a Gson, the web
        // socket URL from the communicator, the fixed labels "LIVE-TRACKING" and "ANDROID", the
        // country code, the language code, the crash reporter, the store and the dispatchers.
        ListenForVehicleLocationUpdatesSideEffect(
            okHttpClient,
            androidResourceRepository,
            Gson(),
            AppCommunicatorHelper.coreCommunicatorInstance?.getYourBusWebSocketUrl() ?: "",
            "LIVE-TRACKING",
            "ANDROID",
            AppUtils.getAppCountryISO(),
            AppUtils.getCAPILanguageCode(AppUtils.getAppLanguage()),
            FirebaseCrashlytics.getInstance(),
            store,
            dispatcherProviderImpl
        )
        tripRepository?.let {
            GetTicketDetailsForVehicleTrackingSideEffect(
                tripRepository = it,
                stateReserve = store,
                dispatchers = dispatcherProviderImpl,
            )
        }
        GetVehicleTrackingFeedbackTagsSideEffect(
            locationRepository = vehicleTrackingCore,
            resourceRepository = androidResourceRepository,
            stateReserve = store,
            dispatchers = dispatcherProviderImpl
        )
        // The context is asserted non-null here, so a missing one throws.
        SubmitVehicleTrackingFeedbackSideEffect(
            context = context!!.applicationContext,
            gson = Gson(),
            stateReserve = store,
            dispatchers = dispatcherProviderImpl,
        )
        VehicleTrackingAnalyticsSideEffect(
            stateReserve = store,
            dispatchers = dispatcherProviderImpl
        )
        NetworkConnectivityMonitorSideEffect(
            connectivityManager = connectivityManager,
            stateReserve = store,
            dispatchers = dispatcherProviderImpl,
        )
        // Each consumer in this method gets its own Gson instance rather than a shared one.
        GetRedTvContentSideEffect(
            resourceRepository = androidResourceRepository,
            velreNiaRepository = velreNiaRepository,
            gson = Gson(),
            stateReserve = store,
            dispatchers = dispatcherProviderImpl,
        )
        // The ViewModel is built with the same store that was passed to every side effect above.
        return BaseFlywheelViewModel(
            initialState = initialState,
            stateReserve = store
        )
    }
}
