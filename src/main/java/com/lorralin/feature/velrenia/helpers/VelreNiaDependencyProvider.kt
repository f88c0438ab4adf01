/*
 * Builds the state graph behind one screen's view model: repositories over NetworkAssistant data
 * stores for the BUS business unit, a single StateReserve seeded with a fresh VelreNiaScreenState,
 * and a series of side effects. Data flows from the data stores into the repositories, from the
 * repositories into the side effects that need them, and from every side effect into the one
 * shared reserve. All side effects are built with the same reserve and the same dispatcher
 * provider, so they act on one state. Each call builds a new graph, apart from the instances
 * obtained through getInstance calls.
 */
package com.lorralin.feature.velrenia.helpers

import android.app.Activity
import androidx.work.WorkManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.alrovex.flywheel.InitialState
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProviderImpl
import com.alrovex.flywheel.combineReducers
import com.alrovex.flywheel.utilities.getDefaultStateReserveConfig
import com.alrovex.flywheel.utilities.getSkipMiddleware
import com.lorralin.core.base.flywheel.AndroidResourceRepository
import com.lorralin.core.base.flywheel.BaseFlywheelViewModel
import com.lorralin.core.network.velrenia.repository.VelreNiaDataStore
import com.lorralin.core.network.velrenia.repository.VelreNiaRepositoryImpl
import com.lorralin.core.network.velrenia.repository.trip.TripRepository
import com.lorralin.core.network.velrenia.repository.trip.db.TripDatabase
import com.lorralin.core.network.ugc.FeedbackDataStore
import com.lorralin.core.network.ugc.FeedbackRepositoryImpl
import com.lorralin.core.networkcommon.NetworkAssistant
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.BusinessUnit
import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import com.lorralin.core.utils.data.MemCache
import com.lorralin.feature.velrenia.domain.reducers.velreNiaMainReducer
import com.lorralin.feature.velrenia.domain.reducers.velreNiaMultiReducer
import com.lorralin.feature.velrenia.domain.reducers.velreNiaNavigatorReducer
import com.lorralin.feature.velrenia.domain.reducers.velreNiaBpFeedbackStateReducer
import com.lorralin.feature.velrenia.domain.reducers.velreNiaRedTvReducer
import com.lorralin.feature.velrenia.domain.reducers.velreNiaStudentValidationReducer
import com.lorralin.feature.velrenia.domain.sideeffects.AddToCalendarSideEffect
import com.lorralin.feature.velrenia.domain.sideeffects.VelreNiaActionListenerSideEffect
import com.lorralin.feature.velrenia.domain.sideeffects.VelreNiaAnalyticsSideEffect
import com.lorralin.feature.velrenia.domain.sideeffects.VelreNiaOnActivityResultActionListenerSideEffect
import com.lorralin.feature.velrenia.domain.sideeffects.CheckIfTicketIsCancellableSideEffect
import com.lorralin.feature.velrenia.domain.sideeffects.DownloadPdfTicketSideEffect
import com.lorralin.feature.velrenia.domain.sideeffects.GetBoardingPointImagesSideEffect
import com.lorralin.feature.velrenia.domain.sideeffects.GetBpFeedbackStateSideEffect
import com.lorralin.feature.velrenia.domain.sideeffects.GetVelreNiaItemsSideEffect
import com.lorralin.feature.velrenia.domain.sideeffects.GetCancelPolicyForTicketSideEffect
import com.lorralin.feature.velrenia.domain.sideeffects.GetNpsLinkStatusSideEffect
import com.lorralin.feature.velrenia.domain.sideeffects.GetRatedTripReviewDetailsSideEffect
import com.lorralin.feature.velrenia.domain.sideeffects.GetRedTvContentSideEffect
import com.lorralin.feature.velrenia.domain.sideeffects.GetRefundStatusSideEffect
import com.lorralin.feature.velrenia.domain.sideeffects.GetRestStopLocationsSideEffect
import com.lorralin.feature.velrenia.domain.sideeffects.GetRestStopsSideEffect
import com.lorralin.feature.velrenia.domain.sideeffects.GetTicketDetailsSideEffect
import com.lorralin.feature.velrenia.domain.sideeffects.GetTripRateCheckSideEffect
import com.lorralin.feature.velrenia.domain.sideeffects.GetVehicleTrackingLinkSideEffect
import com.lorralin.feature.velrenia.domain.sideeffects.GetVehicleTrackingSideEffect
import com.lorralin.feature.velrenia.domain.sideeffects.GiveRestStopFeedbackSideEffect
import com.lorralin.feature.velrenia.domain.sideeffects.RegisterGeoFenceSideEffect
import com.lorralin.feature.velrenia.domain.sideeffects.SubmitBpFeedBackSideEffect
import com.lorralin.feature.velrenia.domain.sideeffects.TicketDetailsLoadedSideEffect
import com.lorralin.feature.velrenia.domain.sideeffects.UpdateWakeUpCallStatusSideEffect
import com.lorralin.feature.velrenia.domain.sideeffects.ValidateStudentSideEffect
import com.lorralin.feature.velrenia.domain.sideeffects.VehicleTrackingFeedbackSideEffect
import com.lorralin.feature.velrenia.entities.states.VelreNiaScreenState
import com.lorralin.streaks.base.StreaksVault
import kotlinx.coroutines.Dispatchers

/**
 * Holds no fields, so nothing survives between calls; every caller gets its own reserve and side
 * effects.
 */
object VelreNiaDependencyProvider {

    /**
     * Builds everything in dependency order: repositories first, then the reserve, then side
     * effects that take both, and finally wraps the initial state and reserve in the view model.
     * If the core communicator is null, the DownloadPdfTicketSideEffect step throws a
     * NullPointerException after the earlier side effects have already been constructed.
     */
    fun getVelreNiaViewModel(activity: Activity): BaseFlywheelViewModel<VelreNiaScreenState> {
        // Initial State Reserve creation
        val androidresourceRepository = AndroidResourceRepository(activity.applicationContext)
        // Each data store, and later the TripRepository, gets its own NetworkAssistant for
        // BusinessUnit.BUS rather than sharing one instance.
        val velreNiaDataStore =
            VelreNiaDataStore(NetworkAssistant(BusinessUnit.BUS))
        val feedbackDataStore =
            FeedbackDataStore(NetworkAssistant(BusinessUnit.BUS))
        // The two repositories are given Dispatchers.IO directly, while the side effects below get
        // their dispatchers from DispatcherProviderImpl.
        val feedbackRepositoryImpl =
            FeedbackRepositoryImpl(feedbackDataStore, dispatcher = Dispatchers.IO)
        // repositoryImpl is the repository most side effects below receive; only the trip-rate and
        // rated-review side effects take feedbackRepositoryImpl instead.
        val repositoryImpl =
            VelreNiaRepositoryImpl(velreNiaDataStore, dispatcher = Dispatchers.IO)
        // Uses the application context, as almost every dependency here does, so these objects
        // hold the application rather than the activity.
        val tripDatabase = TripDatabase.getInstance(activity.applicationContext)
        // This Gson instance goes only to TripRepository; the RedTv and vehicle-tracking side
        // effects each get a separate Gson().
        val gson = Gson()
        val tripRepository = TripRepository(
            database = tripDatabase, gson = gson, networkAssistant = NetworkAssistant(
                BusinessUnit.BUS
            )
        )
        // Read once per call; the same config object is passed to TicketDetailsLoadedSideEffect
        // both whole and through its rtrDelayInMilliseconds value.
        val featureConfig = MemCache.getFeatureConfig()
        // The same instance becomes the reserve's initial state and the view model's first
        // argument, so both start from one state object.
        val item = VelreNiaScreenState()
        // All six reducers share one VelreNiaScreenState.
        val reserve = StateReserve(
            config = getDefaultStateReserveConfig(),
            initialState = InitialState.set(item),
            reducer = combineReducers(
                velreNiaMainReducer, velreNiaMultiReducer,
                velreNiaNavigatorReducer, velreNiaStudentValidationReducer,
                velreNiaRedTvReducer, velreNiaBpFeedbackStateReducer
            ),
            middlewares = listOf(getSkipMiddleware())
        )
        // Side Effects and Side Effects action listener creation
        val coroutineDispatcherProvider = DispatcherProviderImpl
        // Receives the Crashlytics instance along with the reserve, so analytics work sees the
        // same state as every other side effect.
        val velreNiaAnalyticsSideEffect = VelreNiaAnalyticsSideEffect(
            firebaseCrashlytics = FirebaseCrashlytics.getInstance(), stateReserve = reserve,
            dispatcherProvider = coroutineDispatcherProvider
        )

        // Takes the resource repository and the application context but no network repository.
        val velreNiaActionListenerSideEffect =
            VelreNiaActionListenerSideEffect(
                resourceRepository = androidresourceRepository,
                stateReserve = reserve,
                dispatcherProvider = coroutineDispatcherProvider,
                context = activity.applicationContext
            )

        // The only side effect given both repositoryImpl and tripRepository, plus a StreaksVault
        // obtained from the application context.
        val getTicketDetailsSideEffect = GetTicketDetailsSideEffect(
            velreNiaRepository = repositoryImpl,
            tripRepository = tripRepository,
            stateReserve = reserve,
            dispatchers = coroutineDispatcherProvider,
            streaksVault = StreaksVault.getInstance(activity.applicationContext)
        )

        // Needs only resources and the reserve; it makes no repository calls through its
        // constructor arguments.
        val getVelreNiaItemsSideEffect = GetVelreNiaItemsSideEffect(
            resourceRepository = androidresourceRepository, stateReserve = reserve,
            dispatchers = coroutineDispatcherProvider
        )

        // Built with the same repository, reserve and dispatchers as its neighbours, but the
        // result is not stored in a local.
        ValidateStudentSideEffect(
            velreNiaRepository = repositoryImpl,
            stateReserve = reserve,
            dispatchers = coroutineDispatcherProvider
        )
        val updateWakeUpCallStatusSideEffect = UpdateWakeUpCallStatusSideEffect(
            velreNiaRepository = repositoryImpl,
            stateReserve = reserve,
            dispatchers = coroutineDispatcherProvider
        )
        // The last argument is positional, which Kotlin accepts only while every named argument
        // before it stays in its declared parameter position.
        val ticketDetailsLoadedSideEffect = TicketDetailsLoadedSideEffect(
            resourceRepository = androidresourceRepository,
            rtrDelayInMilliseconds = featureConfig.rtrDelayInMilliseconds,
            featureConfig = featureConfig,
            stateReserve = reserve,
            coroutineDispatcherProvider
        )
        // The parameter is named repository here, not velreNiaRepository, so argument names must
        // follow each constructor's own signature.
        val submitBpFeedBackSideEffect = SubmitBpFeedBackSideEffect(
            repository = repositoryImpl,
            stateReserve = reserve,
            dispatchers = coroutineDispatcherProvider
        )
        // Mixes named and positional arguments too; coroutineDispatcherProvider lands in whatever
        // parameter follows stateReserve.
        val getRedTvContentSideEffect = GetRedTvContentSideEffect(
            resourceRepository = androidresourceRepository,
            velreNiaRepository = repositoryImpl,
            gson = Gson(),
            stateReserve = reserve,
            coroutineDispatcherProvider
        )

        val getBpFeedbackStateSideEffect = GetBpFeedbackStateSideEffect(
            repository = repositoryImpl, resourceRepository = androidresourceRepository,
            stateReserve = reserve, dispatchers = coroutineDispatcherProvider
        )
        val getNpsLinkStatusSideEffect = GetNpsLinkStatusSideEffect(
            velreNiaRepository = repositoryImpl,
            stateReserve = reserve,
            dispatchers = coroutineDispatcherProvider
        )

        // Uses the feedback repository, which talks to the FeedbackDataStore rather than the
        // VelreNiaDataStore.
        val getTripRateCheckSideEffect = GetTripRateCheckSideEffect(
            feedbackRepository = feedbackRepositoryImpl,
            stateReserve = reserve,
            dispatchers = coroutineDispatcherProvider
        )

        // Gets no repository or context, only the reserve and dispatchers.
        val registerGeoFenceSideEffect = RegisterGeoFenceSideEffect(
            stateReserve = reserve,
            dispatchers = coroutineDispatcherProvider
        )
        // yourBusWebSocketUrl falls back to an empty string when the communicator or its URL is null.
        // The four unnamed arguments after it fill the next constructor parameters in declaration
        // order, so the named arguments must keep their declared positions.
        val getVehicleTrackingSideEffect = GetVehicleTrackingSideEffect(
            velreNiaRepository = repositoryImpl, resourceRepository = androidresourceRepository,
            gson = Gson(), firebaseCrashlytics = FirebaseCrashlytics.getInstance(),
            stateReserve = reserve, dispatcherProvider = coroutineDispatcherProvider,
            yourBusWebSocketUrl = AppCommunicatorHelper.getCoreCommunicatorInstance()
                ?.getYourBusWebSocketUrl() ?: "", "ANDROID", AppUtils.getAppCountryISO(),
            "LIVE-TRACKING", AppUtils.getCAPILanguageCode(AppUtils.getAppLanguage())
        )

        // Gets the main repository and resources; the vehicle-tracking side effect above it
        // additionally gets the socket settings.
        val getVehicleTrackingLinkSideEffect = GetVehicleTrackingLinkSideEffect(
            velreNiaRepository = repositoryImpl,
            resourceRepository = androidresourceRepository,
            stateReserve = reserve,
            dispatcherProvider = coroutineDispatcherProvider
        )

        val giveRestStopFeedbackSideEffect = GiveRestStopFeedbackSideEffect(
            velreNiaRepository = repositoryImpl,
            stateReserve = reserve, dispatchers = coroutineDispatcherProvider
        )

        // Like the refund and cancel-policy side effects, it reads through repositoryImpl and
        // reports into the shared reserve.
        val checkIfTicketIsCancellableSideEffect = CheckIfTicketIsCancellableSideEffect(
            velreNiaRepository = repositoryImpl,
            resourceRepository = androidresourceRepository,
            stateReserve = reserve, dispatchers = coroutineDispatcherProvider
        )

        // Takes only the reserve and dispatchers, so any activity-result data must reach it
        // through actions on that reserve.
        val velreNiaOnActivityResultActionListenerSideEffect =
            VelreNiaOnActivityResultActionListenerSideEffect(
                stateReserve = reserve, dispatchers = coroutineDispatcherProvider
            )

        val getRestStopsSideEffect = GetRestStopsSideEffect(
            velreNiaRepository = repositoryImpl,
            stateReserve = reserve,
            dispatchers = coroutineDispatcherProvider
        )

        val getRefundStatusSideEffect = GetRefundStatusSideEffect(
            repository = repositoryImpl,
            stateReserve = reserve,
            dispatchers = coroutineDispatcherProvider
        )
        val getRestStopLocationsSideEffect = GetRestStopLocationsSideEffect(
            velreNiaRepository = repositoryImpl,
            stateReserve = reserve,
            dispatchers = coroutineDispatcherProvider
        )

        // The one dependency handed the Activity itself rather than its application context; its
        // last two arguments are positional.
        val addToCalendarSideEffect = AddToCalendarSideEffect(
            stateReserve = reserve,
            coroutineDispatcherProvider,
            activity
        )

        // Unlike the websocket URL above, which falls back to an empty string, the !! operators
        // here throw when the core communicator, its OkHttp client, or the app version is null.
        // The communicator is looked up three separate times.
        val downloadPdfTicketSideEffect = DownloadPdfTicketSideEffect(
            applicationContext = activity.applicationContext,
            okHttpClient = AppCommunicatorHelper.getCoreCommunicatorInstance()
                ?.getOkHttpClient()!!,
            baseUrl = NetworkAssistant.getBaseUrl(businessUnit = BusinessUnit.BUS),
            resourceRepository = androidresourceRepository,
            workManager = WorkManager.getInstance(activity.applicationContext),
            appVersionName = AppCommunicatorHelper.getCoreCommunicatorInstance()!!
                .getAppVersion(),
            appVersionNumber = AppCommunicatorHelper.getCoreCommunicatorInstance()!!
                .getAppVersionNumber(), countryCode = AppUtils.getAppCountryISO(),
            languageCode = AppUtils.getCAPILanguageCode(AppUtils.getAppLanguage()),
            stateReserve = reserve, dispatchers = coroutineDispatcherProvider
        )

        val getCancelPolicyForTicketSideEffect = GetCancelPolicyForTicketSideEffect(
            velreNiaRepository = repositoryImpl,
            stateReserve = reserve,
            dispatchers = coroutineDispatcherProvider
        )
        val getBoardingPointImagesSideEffect = GetBoardingPointImagesSideEffect(
            repository = repositoryImpl,
            stateReserve = reserve,
            dispatchers = coroutineDispatcherProvider
        )
        // The second side effect built on feedbackRepositoryImpl; the rest use repositoryImpl or
        // no repository.
        val getRatedTripReviewDetailsSideEffect = GetRatedTripReviewDetailsSideEffect(
            feedbackRepository = feedbackRepositoryImpl,
            stateReserve = reserve,
            dispatchers = coroutineDispatcherProvider
        )
        // Uses the parameter name dispatcherProvider, as the analytics and tracking side effects
        // do, instead of dispatchers.
        val vehicleTrackingFeedbackSideEffect = VehicleTrackingFeedbackSideEffect(
            velreNiaRepository = repositoryImpl,
            stateReserve = reserve,
            dispatcherProvider = coroutineDispatcherProvider
        )

        // Returns the view model built from the original state instance and the reserve; the side
        // effects are reached only through that shared reserve.
        return BaseFlywheelViewModel(item, reserve)
    }
}
