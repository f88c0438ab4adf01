/*
 * Builds the vehicle detail screen's view model by wiring one shared state store to its data
 * sources and side effects. It creates a network-backed repository, looks up shared resources,
 * analytics and booking singletons, and sets up a StateReserve from an empty
 * VehicleDetailScreenState, the screen reducer and skipMiddleware. Each side effect is then
 * constructed with that same store and DispatcherProviderImpl, and most also receive the
 * repository, the resource repository or Gson. Their instances are not kept in locals, except the
 * navigation one, which is also registered on the given lifecycle. The returned
 * BaseFlywheelViewModel wraps the same state object and store.
 */
package com.lorralin.vehicledetail.helpers

import android.app.Activity
import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.alrovex.flywheel.InitialState
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProviderImpl
import com.alrovex.flywheel.utilities.skipMiddleware
import com.lorralin.analytics.AnalyticsEngine
import com.lorralin.core.networkcommon.NetworkAssistant
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.BusinessUnit
import com.lorralin.vehicledetail.data.VehicleDetailNetworkDataStore
import com.lorralin.vehicledetail.data.VehicleDetailRepository
import com.lorralin.vehicledetail.domain.reducers.vehicleDetailScreenReducer
import com.lorralin.vehicledetail.domain.sideffects.VehicleDetailAnalyticsSideEffect
import com.lorralin.vehicledetail.domain.sideffects.VehicleDetailDealSideEffect
import com.lorralin.vehicledetail.domain.sideffects.VehicleDetailErrorSideEffect
import com.lorralin.vehicledetail.domain.sideffects.VehicleDetailEventSideEffect
import com.lorralin.vehicledetail.domain.sideffects.VehicleDetailNavigateSideEffect
import com.lorralin.vehicledetail.domain.sideffects.VehicleDetailRatingReviewMetaResponseSideEffect
import com.lorralin.vehicledetail.domain.sideffects.VehicleDetailResponseSideEffect
import com.lorralin.vehicledetail.domain.sideffects.VehicleDetailScreenSideEffect
import com.lorralin.vehicledetail.domain.sideffects.VehicleDetailTryAndApplyOfferSideEffect
import com.lorralin.vehicledetail.domain.sideffects.VehicleDetailUserImagesSideEffect
import com.lorralin.vehicledetail.entities.states.VehicleDetailScreenState
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.base.flywheel.BaseFlywheelViewModel
import `in`.redbus.android.base.flywheel.defaultStateReserveConfig
import `in`.redbus.android.busBooking.BusBookingFlow
import `in`.redbus.android.communicator.ActionsCommunicator
import `in`.redbus.android.data.objects.BookingDataStore
import `in`.redbus.android.di.providers.RepositoryProvider
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers

object VehicleDetailScreenDependencyProvider {
    fun getVehicleDetailScreenViewModel (lifeCycle: Lifecycle, activity: Activity): BaseFlywheelViewModel<VehicleDetailScreenState> {
        // The network layer and repository get the application context rather than the activity,
        // so they hold no direct reference to the activity.
        val networkDataStore = VehicleDetailNetworkDataStore(NetworkAssistant(BusinessUnit.BUS, activity.applicationContext))
        // One Gson instance is shared by the repository and the response, rating-review and
        // user-images side effects.
        val gson = Gson()
        // The same BookingDataStore instance goes to both the repository and
        // VehicleDetailResponseSideEffect.
        val bookingDataStore = BookingDataStore.getInstance()
        val repository = VehicleDetailRepository(networkDataStore,activity.applicationContext, Dispatchers.IO, gson,
            bookingDataStore
        )
        val sharedRepository = RepositoryProvider.provideResourceRepository(activity)
        val analytics = RBAnalyticsEventDispatcher.getInstance()
        // This one state object becomes the store's initial state and is also handed to the view
        // model.
        val state = VehicleDetailScreenState()
        val store = StateReserve(
            defaultStateReserveConfig,
            InitialState.set(state),
            vehicleDetailScreenReducer,
            listOf(skipMiddleware)
        )

        // The cast throws ClassCastException if the activity is not a ComponentActivity. The
        // WeakReference lets the event and navigation side effects reach the activity without
        // keeping it from being garbage collected.
        val reference = WeakReference((activity as ComponentActivity))
        BusBookingFlow.getInstance()

        VehicleDetailScreenSideEffect(
            repository,
            sharedRepository,
            ActionsCommunicator,
            store,
            DispatcherProviderImpl
        )

        VehicleDetailEventSideEffect(
            activity = reference,
            resourceRepository = sharedRepository,
            stateReserve = store,
            dispatchers = DispatcherProviderImpl
        )
        val vehicleDetailNavigateSideEffect =
            VehicleDetailNavigateSideEffect(
                activityRef = reference,
                stateReserve = store,
                dispatchers = DispatcherProviderImpl
            )
        // addObserver requires a LifecycleObserver, so the navigation side effect is one and
        // follows the screen's lifecycle events.
        lifeCycle.addObserver(vehicleDetailNavigateSideEffect)
        VehicleDetailAnalyticsSideEffect(
            analytics = analytics,
            analyticsEngine = AnalyticsEngine.getInstance(),
            stateReserve = store,
            dispatchers = DispatcherProviderImpl
        )
        VehicleDetailErrorSideEffect(
            firebaseCrashlytics = FirebaseCrashlytics.getInstance(),
            stateReserve = store,
            dispatchers = DispatcherProviderImpl
        )
        VehicleDetailResponseSideEffect(
            repository,
            sharedRepository,
            bookingDataStore,
            gson,
            store,
            DispatcherProviderImpl
        )
        VehicleDetailRatingReviewMetaResponseSideEffect(
            repository,
            sharedRepository,
            gson,
            store,
            DispatcherProviderImpl
        )

        VehicleDetailUserImagesSideEffect(
            repository,
            sharedRepository,
            gson,
            store,
            DispatcherProviderImpl
        )
        // The currency name is read once here, when the view model is built, and passed in as a
        // plain value.
        VehicleDetailTryAndApplyOfferSideEffect(
            vehicleDetailRepository = repository,
            resourceRepository = sharedRepository,
            currencyName = AppUtils.getAppCurrencyName(),
            stateReserve = store,
            dispatchers = DispatcherProviderImpl
        )
        VehicleDetailDealSideEffect(
            repository,
            sharedRepository,
            store,
            DispatcherProviderImpl
        )
        // The view model gets the same store that every side effect above was given, so they all
        // share one stream of actions and state.
        return BaseFlywheelViewModel<VehicleDetailScreenState>(state, store)
    }
}
