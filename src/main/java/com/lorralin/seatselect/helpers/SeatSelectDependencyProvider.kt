/*
 * Builds the seat-selection screen's state store and connects everything that reacts to it. A
 * single factory method creates the network data store, the repository and shared helpers. It then
 * creates a StateReserve from defaultStateReserveConfig, a fresh SeatSelectScreenState,
 * seatSelectScreenReducer and skipMiddleware. Every side effect is constructed with that same
 * reserve and DispatcherProviderImpl, and none of the constructed side effects is stored here.
 * Only the lifecycle side effect is also added as an observer of the activity's lifecycle. The
 * method returns a BaseFlywheelViewModel built from the initial state and the reserve.
 */
package com.lorralin.seatselect.helpers

import androidx.appcompat.app.AppCompatActivity

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.alrovex.flywheel.InitialState
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProviderImpl
import com.alrovex.flywheel.utilities.skipMiddleware
import com.lorralin.analytics.AnalyticsEngine
import com.lorralin.core.networkcommon.NetworkAssistant
import com.lorralin.core.utils.BusinessUnit
import com.lorralin.core.utils.data.MemCache
import com.lorralin.seat.SeatSelectLayout
import com.lorralin.seatselect.data.SeatIconProvider
import com.lorralin.seatselect.data.SeatSelectApiService
import com.lorralin.seatselect.data.SeatSelectNetworkDataStore
import com.lorralin.seatselect.data.SeatSelectRepository
import com.lorralin.seatselect.domain.reducers.seatSelectScreenReducer
import com.lorralin.seatselect.domain.sideeffects.SeatDataResponseSideEffect
import com.lorralin.seatselect.domain.sideeffects.SeatLevelFareSideEffect
import com.lorralin.seatselect.domain.sideeffects.SeatSelectAnalyticsSideEffect
import com.lorralin.seatselect.domain.sideeffects.SeatSelectConcludeSideEffect
import com.lorralin.seatselect.domain.sideeffects.SeatSelectErrorSideEffect
import com.lorralin.seatselect.domain.sideeffects.SeatSelectEventSideEffect
import com.lorralin.seatselect.domain.sideeffects.SeatSelectFooterSideEffect
import com.lorralin.seatselect.domain.sideeffects.SeatSelectHeaderSideEffect
import com.lorralin.seatselect.domain.sideeffects.SeatSelectInlineMessageStateSideEffect
import com.lorralin.seatselect.domain.sideeffects.SeatSelectLayoutSideEffect
import com.lorralin.seatselect.domain.sideeffects.SeatSelectLifecycleSideEffect
import com.lorralin.seatselect.domain.sideeffects.SeatSelectNavigateSideEffect
import com.lorralin.seatselect.domain.sideeffects.SeatSelectPricePloySideEffect
import com.lorralin.seatselect.domain.sideeffects.SeatSelectScreenSideEffect
import com.lorralin.seatselect.domain.sideeffects.SeatSelectVehicleDetailSideEffect
import com.lorralin.seatselect.domain.sideeffects.SeatSelectionSideEffect
import com.lorralin.seatselect.domain.sideeffects.SeatStatusSideEffect
import com.lorralin.seatselect.entities.states.SeatSelectScreenState

import `in`.redbus.android.App
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.base.flywheel.BaseFlywheelViewModel
import `in`.redbus.android.base.flywheel.defaultStateReserveConfig
import `in`.redbus.android.busBooking.BusBookingFlow
import `in`.redbus.android.communicator.ActionsCommunicator
import `in`.redbus.android.data.objects.search.AmenityIconMap
import `in`.redbus.android.di.providers.RepositoryProvider

import java.lang.ref.WeakReference

import kotlinx.coroutines.Dispatchers

/**
 * Holds no fields, so nothing is shared between calls except the singletons it reads.
 */
object SeatSelectDependencyProvider {

    /**
     * Every call builds a new repository, reserve and set of side effects, so two calls for one
     * activity give two independent reserves and add a second lifecycle observer.
     */
    fun getSeatSelectScreenViewModel(activity: AppCompatActivity): BaseFlywheelViewModel<SeatSelectScreenState> {
        // Gets the application context rather than the activity, with the service created from the
        // app component's bus Retrofit instance.
        val networkDataStore = SeatSelectNetworkDataStore(
            NetworkAssistant(
                BusinessUnit.BUS, activity.applicationContext
            ), App.getAppComponent().provideBusRetrofit().create(SeatSelectApiService::class.java)
        )
        // One Gson instance is shared by the repository and by the data-response, seat-level-fare
        // and conclude side effects.
        val gson = Gson()
        // The same booking data store goes to the repository and to the lifecycle, analytics,
        // data-response, header and conclude side effects, so they all read and write one store.
        val dataStore = BusBookingFlow.getInstance().bookingDataStore
        // Receives Dispatchers.IO directly, while the side effects get their dispatchers from
        // DispatcherProviderImpl.
        val repository = SeatSelectRepository(
            networkDataStore, activity.applicationContext, Dispatchers.IO, gson, dataStore
        )
        // Unlike the data stores, this is given the activity itself, not its application context.
        val androidRepo = RepositoryProvider.provideResourceRepository(activity)
        val seatIconProvider = SeatIconProvider(activity, AmenityIconMap.getInstance())
        val rbAnalyticsDisptcher = RBAnalyticsEventDispatcher.getInstance()
        // The same state instance seeds the reserve and the view model
        val initialState = SeatSelectScreenState()
        val stateReserve = StateReserve(
            defaultStateReserveConfig,
            InitialState.set(initialState),
            seatSelectScreenReducer,
            listOf(skipMiddleware)
        )
        // Left-hand-drive countries map to LEFT and all others to RIGHT; only
        // SeatSelectionSideEffect receives this value.
        val driverSide =
            if (App.getCountryFeatures().isLeftHandDrive) SeatSelectLayout.DriverSide.LEFT else SeatSelectLayout.DriverSide.RIGHT
        // The constructed object is discarded, as are all side effects below except the lifecycle
        // one.
        SeatSelectScreenSideEffect(
            repository,
            androidRepo,
            ActionsCommunicator,
            stateReserve,
            DispatcherProviderImpl
        )
        // The lifecycle, event and navigate side effects share this weak reference, so holding it
        // does not keep the activity from being garbage collected.
        val ref = WeakReference(activity)
        val lifecycleSideEffect = SeatSelectLifecycleSideEffect(
            ref, dataStore, stateReserve, DispatcherProviderImpl
        )
        // Registering ties this side effect to the activity's lifecycle events; no other side
        // effect here is registered this way.
        activity.lifecycle.addObserver(lifecycleSideEffect)

        SeatSelectEventSideEffect(
            ref, androidRepo, stateReserve, DispatcherProviderImpl
        )
        SeatSelectNavigateSideEffect(
            BusBookingFlow.getInstance(), ref, stateReserve, DispatcherProviderImpl
        )
        // The feature config is read once, when the screen is built.
        SeatSelectAnalyticsSideEffect(
            rbAnalyticsDisptcher,
            AnalyticsEngine.getInstance(),
            dataStore,
            MemCache.getFeatureConfig(),
            stateReserve,
            DispatcherProviderImpl
        )
        SeatSelectErrorSideEffect(
            FirebaseCrashlytics.getInstance(), stateReserve, DispatcherProviderImpl
        )
        SeatDataResponseSideEffect(
            repository,
            androidRepo,
            seatIconProvider,
            dataStore,
            gson,
            stateReserve,
            DispatcherProviderImpl
        )
        SeatSelectHeaderSideEffect(
            androidRepo, seatIconProvider, dataStore, stateReserve, DispatcherProviderImpl
        )
        SeatSelectInlineMessageStateSideEffect(androidRepo, stateReserve, DispatcherProviderImpl)
        SeatSelectFooterSideEffect(
            repository, androidRepo, stateReserve, DispatcherProviderImpl
        )
        // isSeatNumberShown is evaluated here, so this side effect keeps the value from creation
        // time even if the config changes later.
        SeatSelectLayoutSideEffect(
            repository,
            androidRepo,
            seatIconProvider,
            MemCache.getFeatureConfig().isSeatNumberShown,
            stateReserve,
            DispatcherProviderImpl
        )
        // The only side effect that receives driverSide.
        SeatSelectionSideEffect(
            seatIconProvider,
            repository,
            androidRepo,
            driverSide,
            stateReserve,
            DispatcherProviderImpl
        )
        SeatSelectPricePloySideEffect(
            seatIconProvider, androidRepo, stateReserve, DispatcherProviderImpl
        )

        SeatLevelFareSideEffect(
            repository, androidRepo, gson, stateReserve, DispatcherProviderImpl
        )
        SeatStatusSideEffect(
            repository, androidRepo, stateReserve, DispatcherProviderImpl
        )
        SeatSelectVehicleDetailSideEffect(
            repository, stateReserve, DispatcherProviderImpl
        )
        SeatSelectConcludeSideEffect(
            repository, androidRepo, dataStore, gson, stateReserve, DispatcherProviderImpl
        )

        // The view model holds only the state and the reserve; it holds no reference to the side
        // effects built above.
        val viewModel = BaseFlywheelViewModel(
            initialState, stateReserve
        )
        return viewModel
    }
}
