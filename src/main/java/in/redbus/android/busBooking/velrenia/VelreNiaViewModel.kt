/*
 * Builds the VelreNia screen ViewModel together with its store and the side effects that act on
 * that store. The companion factory creates repositories, thread and scheduler helpers, and
 * feature flags, then a single VelreNiaStore. It passes that store and the shared helpers into
 * each side-effect constructor and does not keep the objects those constructors return. Last, it
 * creates the ViewModel over the same store, the same CompositeDisposable and the coroutine
 * context of the same dispatcher provider. Each factory call yields a separate store and a
 * separate set of side effects.
 */
package `in`.redbus.android.busBooking.velrenia

import android.content.Context

import androidx.work.WorkManager

import com.google.android.play.core.splitinstall.SplitInstallManager
import com.google.android.play.core.splitinstall.SplitInstallManagerFactory
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.lorralin.analytics.AnalyticsEngine
import com.lorralin.core.networkcommon.NetworkAssistant
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.BusinessUnit
import com.lorralin.core.utils.data.MemCache
import com.lorralin.core.utils.flywheelUtils.CoroutineDispatcherProvider
import com.lorralin.core.utils.flywheelUtils.CoroutineScopeProvider
import com.lorralin.core.utils.flywheelUtils.ExecutorServices
import com.lorralin.core.utils.flywheelUtils.MainThread
import com.lorralin.core.utils.flywheelUtils.SchedulerProvider
import com.lorralin.core.utils.flywheelUtils.SideEffectThreadService
import com.lorralin.core.utils.flywheelUtils.ThreadExecutor

import `in`.redbus.android.App
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.base.oneway.BaseOneWayViewModel
import `in`.redbus.android.busBooking.velrenia.domain.VelreNiaStore
import `in`.redbus.android.busBooking.velrenia.domain.sideaffects.VelreNiaActionListenerSideEffect
import `in`.redbus.android.busBooking.velrenia.domain.sideaffects.VelreNiaAddonsActionSideEffect
import `in`.redbus.android.busBooking.velrenia.domain.sideaffects.VelreNiaAnalyticsActionListenerSideEffect
import `in`.redbus.android.busBooking.velrenia.domain.sideaffects.VelreNiaGoogleWalletSideEffect
import `in`.redbus.android.busBooking.velrenia.domain.sideaffects.VelreNiaOnActivityResultActionListenerSideEffect
import `in`.redbus.android.busBooking.velrenia.domain.sideaffects.CancelPushForTicketSideEffect
import `in`.redbus.android.busBooking.velrenia.domain.sideaffects.CheckIfTicketIsCancellableSideEffect
import `in`.redbus.android.busBooking.velrenia.domain.sideaffects.DownloadPdfTicketSideEffect
import `in`.redbus.android.busBooking.velrenia.domain.sideaffects.GetAdditionalOffersTileSideEffect
import `in`.redbus.android.busBooking.velrenia.domain.sideaffects.GetAmenitiesSideEffect
import `in`.redbus.android.busBooking.velrenia.domain.sideaffects.GetBoardingPointImagesSideEffect
import `in`.redbus.android.busBooking.velrenia.domain.sideaffects.GetBpFeedbackStateSideEffect
import `in`.redbus.android.busBooking.velrenia.domain.sideaffects.GetBusArrivalDelayHistorySideEffect
import `in`.redbus.android.busBooking.velrenia.domain.sideaffects.GetVelreNiaFlexiBoardingSideEffect
import `in`.redbus.android.busBooking.velrenia.domain.sideaffects.GetVelreNiaItemRulesSideEffect
import `in`.redbus.android.busBooking.velrenia.domain.sideaffects.GetVelreNiaItemsSideEffect
import `in`.redbus.android.busBooking.velrenia.domain.sideaffects.GetVelreNiaScratchCardSideEffect
import `in`.redbus.android.busBooking.velrenia.domain.sideaffects.GetBusFeaturesMetaSideEffect
import `in`.redbus.android.busBooking.velrenia.domain.sideaffects.GetCancelPolicyForTicketSideEffect
import `in`.redbus.android.busBooking.velrenia.domain.sideaffects.GetCancelReschedulePolicySideEffect
import `in`.redbus.android.busBooking.velrenia.domain.sideaffects.GetExistingAddonsSideEffect
import `in`.redbus.android.busBooking.velrenia.domain.sideaffects.GetNpsLinkStatusSideEffect
import `in`.redbus.android.busBooking.velrenia.domain.sideaffects.GetPackageCancellationPolicySideEffect
import `in`.redbus.android.busBooking.velrenia.domain.sideaffects.GetPointContainerSideEffect
import `in`.redbus.android.busBooking.velrenia.domain.sideaffects.GetPostFunnelAddonsSideEffect
import `in`.redbus.android.busBooking.velrenia.domain.sideaffects.GetRedTvContentSideEffect
import `in`.redbus.android.busBooking.velrenia.domain.sideaffects.GetRefundStatusSideEffect
import `in`.redbus.android.busBooking.velrenia.domain.sideaffects.GetRestStopLocationsSideEffect
import `in`.redbus.android.busBooking.velrenia.domain.sideaffects.GetRestStopsSideEffect
import `in`.redbus.android.busBooking.velrenia.domain.sideaffects.GetTTDCrossSellDataSideEffect
import `in`.redbus.android.busBooking.velrenia.domain.sideaffects.GetTicketDetailItemsSideEffect
import `in`.redbus.android.busBooking.velrenia.domain.sideaffects.GetTicketDetailsSideEffect
import `in`.redbus.android.busBooking.velrenia.domain.sideaffects.GetTripRateCheckSideEffect
import `in`.redbus.android.busBooking.velrenia.domain.sideaffects.GetVehicleTrackingLinkSideEffect
import `in`.redbus.android.busBooking.velrenia.domain.sideaffects.GetVehicleTrackingSideEffect
import `in`.redbus.android.busBooking.velrenia.domain.sideaffects.GiveRestStopFeedbackSideEffect
import `in`.redbus.android.busBooking.velrenia.domain.sideaffects.RegisterGeoFenceSideEffect
import `in`.redbus.android.busBooking.velrenia.domain.sideaffects.RegisterPartnerOffersSideEffect
import `in`.redbus.android.busBooking.velrenia.domain.sideaffects.SubmitBpFeedBackSideEffect
import `in`.redbus.android.busBooking.velrenia.domain.sideaffects.TicketDetailsLoadedSideEffect
import `in`.redbus.android.busBooking.velrenia.domain.sideaffects.TriggerFeedbackForCTAsSideEffect
import `in`.redbus.android.busBooking.velrenia.domain.sideaffects.UpdateWakeUpCallStatusSideEffect
import `in`.redbus.android.busBooking.velrenia.domain.sideaffects.ValidateStudentSideEffect
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaScreenState
import `in`.redbus.android.communicator.VehicleTrackingCommunicator
import `in`.redbus.android.data.objects.BookingDataStore
import `in`.redbus.android.data.repository.trip.TripRepository
import `in`.redbus.android.data.repository.trip.db.TripDatabase
import `in`.redbus.android.di.providers.RepositoryProvider
import `in`.redbus.android.myBookings.LocalAmenitiesPushScheduler
import `in`.redbus.android.myBookings.LocalRestStopPushScheduler
import `in`.redbus.android.myBookings.LocalUgcPushHelper
import `in`.redbus.android.util.Utils

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.lang.ref.WeakReference

import kotlin.coroutines.CoroutineContext

/**
 * Constructor arguments go unchanged to BaseOneWayViewModel, typed to VelreNiaScreenState. This
 * constructor creates no side effects, so use getVelreNiaV2ViewModel to get an instance wired to
 * them.
 */
class VelreNiaViewModel(store: VelreNiaStore, mainThread: ThreadExecutor, coroutineContext: CoroutineContext, compositeDisposable: CompositeDisposable) :
    BaseOneWayViewModel<VelreNiaScreenState>(store, mainThread, coroutineContext, compositeDisposable) {

    companion object {
        /**
         * Each call builds new repositories, a new store and new side effects, so two ViewModels
         * made this way never share a store. MainThread keeps only a weak reference to the passed
         * context.
         */
        fun getVelreNiaV2ViewModel(context: Context): VelreNiaViewModel {
            // Repositories get the application context, which outlives any single activity, rather
            // than the passed context.
            val resourceRepository = RepositoryProvider.provideResourceRepository(context.applicationContext)

            // Built on the bus Retrofit instance from the app component.
            val journeyRepository = RepositoryProvider.provideJourneyRepository(
                App.getAppComponent().provideBusRetrofit(), context.applicationContext
            )
            // Built over the TripDatabase singleton with its own Gson instance. Only
            // GetTicketDetailsSideEffect receives this repository.
            val tripRepository = TripRepository(TripDatabase.getInstance(context.applicationContext), Gson())
            // Uses the app's OkHttp client and its separate yourBus Retrofit. Only the
            // vehicle-tracking, tracking-link and arrival-delay-history side effects receive it.
            val yourBusRepository = RepositoryProvider.provideYourBusRepository(
                App.getAppComponent().provideOkHttpClient(),
                App.getAppComponent().provideYourBusRetrofit(),
                context.applicationContext
            )

            // Reaches only the two side effects that check cancellability and fetch the cancel
            // policy.
            val cancellationRepository = RepositoryProvider.provideCancellationRepository(context.applicationContext)

            // Every side effect below receives this one SideEffectThreadService, so all of them
            // share it.
            val threadService: SideEffectThreadService = SideEffectThreadService()
            // Wraps the one-way ViewModel coroutine context. Side effects take this provider, and
            // its coroutineContext also becomes the ViewModel's context on the last line, so both
            // are given the same context.
            val coroutineDispatcherProvider: CoroutineDispatcherProvider =
                CoroutineDispatcherProvider(CoroutineScopeProvider.getOneWayViewModelCoroutineContext())
            // An Rx scheduler built with Schedulers.from over the ExecutorServices.sideEffect
            // executor. Every side effect handed this provider also gets the shared
            // CompositeDisposable.
            val oneWaySideEffectSchedulerProvider =
                SchedulerProvider(Schedulers.from(ExecutorServices.sideEffect))
            // The same instance reaches the Rx-based side effects and the ViewModel, so the
            // ViewModel holds the very container those side effects were given.
            val compositeDisposable = CompositeDisposable()

            // Feature flags are read once, here. The two booleans are passed on as values, so
            // later config changes do not reach the side effects that got them. Only the analytics
            // and ticket-loaded side effects also receive featureConfig itself.
            val featureConfig = MemCache.getFeatureConfig()
            val isPilgrimagePackageEnabled = featureConfig.isPilgrimagePackageEnabled()
            val isGeofencingEnabled = featureConfig.isGeofencingEnabled()
            val rtrDelayInMilliseconds = featureConfig.rtrDelayInMilliseconds
            // Used only by VelreNiaActionListenerSideEffect.
            val splitInstallManager: SplitInstallManager = SplitInstallManagerFactory.create(context)
            // This dispatcher, the AnalyticsEngine instance and the booking data store go only to
            // the analytics side effect.
            val analyticsEvent = RBAnalyticsEventDispatcher.getInstance()
            val bookingDataStore = BookingDataStore.getInstance()

            // Shared by the action-listener, analytics and point-container side effects. Vehicle
            // tracking obtains the default instance again through getInstance.
            val firebaseCrashlytics = FirebaseCrashlytics.getInstance()


            // Created before any side effect because each of them, and finally the ViewModel, is
            // given this one store.
            val store = VelreNiaStore()
            // Side-effect objects are not stored, so each has effect only through what its
            // constructor does with the store and its other arguments. This one, the analytics one
            // and TicketDetailsLoadedSideEffect are the only ones given both the coroutine
            // provider and the Rx scheduler with its disposable.
            VelreNiaActionListenerSideEffect(
                journeyRepository,
                resourceRepository,
                splitInstallManager,
                firebaseCrashlytics,
                store,
                threadService,
                coroutineDispatcherProvider,
                oneWaySideEffectSchedulerProvider,
                compositeDisposable
            )

            VelreNiaAnalyticsActionListenerSideEffect(
                journeyRepository,
                resourceRepository,
                analyticsEvent,
                AnalyticsEngine.getInstance(),
                featureConfig,
                bookingDataStore,
                firebaseCrashlytics,
                store, threadService, coroutineDispatcherProvider, oneWaySideEffectSchedulerProvider, compositeDisposable
            )

            // Gets neither the coroutine provider nor the Rx scheduler. The same holds for the
            // items, point-container, ticket-detail-items and addons-action side effects.
            VelreNiaOnActivityResultActionListenerSideEffect(
                resourceRepository, store, threadService
            )

            // The only side effect given the trip repository, alongside the journey repository,
            // and it runs with the Rx scheduler.
            GetTicketDetailsSideEffect(
                journeyRepository, tripRepository, resourceRepository, store, threadService,
                oneWaySideEffectSchedulerProvider, compositeDisposable
            )

            GetVelreNiaItemRulesSideEffect(journeyRepository, store, threadService, oneWaySideEffectSchedulerProvider, compositeDisposable)


            // Receives the geofencing and pilgrimage booleans and the delay read above, plus the
            // whole featureConfig object.
            TicketDetailsLoadedSideEffect(
                journeyRepository,
                resourceRepository,
                isGeofencingEnabled,
                store,
                rtrDelayInMilliseconds,
                isPilgrimagePackageEnabled,
                featureConfig,
                threadService,
                coroutineDispatcherProvider,
                oneWaySideEffectSchedulerProvider,
                compositeDisposable
            )

            // Shares the pilgrimage flag with TicketDetailsLoadedSideEffect, so both see the same
            // value read at creation.
            GetVelreNiaItemsSideEffect(
                resourceRepository,
                isPilgrimagePackageEnabled,
                store, threadService
            )

            // Besides the repository and the Crashlytics handle, this side effect takes the
            // application context directly.
            GetPointContainerSideEffect(
                resourceRepository,
                firebaseCrashlytics,
                context.applicationContext, store, threadService
            )

            GetTicketDetailItemsSideEffect(resourceRepository, store, threadService)

            GetBoardingPointImagesSideEffect(journeyRepository, store, threadService, coroutineDispatcherProvider)

            // An Rx-scheduled side effect that receives both the journey and the resource
            // repositories.
            GetAmenitiesSideEffect(journeyRepository, resourceRepository, store, threadService,
                oneWaySideEffectSchedulerProvider, compositeDisposable)

            // The rest-stop list, feedback and location side effects each take the same journey
            // repository and coroutine provider.
            GetRestStopsSideEffect(journeyRepository, store, threadService, coroutineDispatcherProvider)
            GiveRestStopFeedbackSideEffect(journeyRepository, store, threadService, coroutineDispatcherProvider)


            GetRestStopLocationsSideEffect(journeyRepository, store, threadService, coroutineDispatcherProvider)


            GetBusFeaturesMetaSideEffect(journeyRepository, resourceRepository, store, threadService, coroutineDispatcherProvider)



            // Tracking settings are fixed at creation: the yourBus WebSocket URL, the platform
            // string, the app country ISO code and the CAPI language code derived from the app
            // language. An app-language change made later does not alter the strings this instance
            // already holds.
            GetVehicleTrackingSideEffect(
                yourBusRepository,
                resourceRepository,
                Gson(),
                VehicleTrackingCommunicator.getYourBusWebSocketUrl(),
                "ANDROID",
                AppUtils.getAppCountryISO(),
                Utils.getCAPILanguageCode(AppUtils.getAppLanguage()),
                FirebaseCrashlytics.getInstance(), store, threadService, coroutineDispatcherProvider
            )

            UpdateWakeUpCallStatusSideEffect(journeyRepository, store, threadService, coroutineDispatcherProvider)

            GetBusArrivalDelayHistorySideEffect(yourBusRepository, resourceRepository, store, threadService,
                oneWaySideEffectSchedulerProvider, compositeDisposable)

            // The two cancellation side effects share the cancellation repository and both receive
            // the Rx scheduler and disposable.
            CheckIfTicketIsCancellableSideEffect(
                cancellationRepository, resourceRepository, store, threadService,
                oneWaySideEffectSchedulerProvider, compositeDisposable
            )
            GetCancelPolicyForTicketSideEffect(
                cancellationRepository, resourceRepository, store, threadService,
                oneWaySideEffectSchedulerProvider, compositeDisposable
            )
            GetRefundStatusSideEffect(journeyRepository, resourceRepository, store, threadService, coroutineDispatcherProvider)
            // Takes no repository, only the store and the thread service.
            VelreNiaAddonsActionSideEffect(store, threadService)
            GetExistingAddonsSideEffect(
                journeyRepository, resourceRepository, store, threadService,
                oneWaySideEffectSchedulerProvider, compositeDisposable
            )
            GetPostFunnelAddonsSideEffect(journeyRepository, resourceRepository, store, threadService, coroutineDispatcherProvider)
            GetAdditionalOffersTileSideEffect(journeyRepository, resourceRepository, store, threadService, coroutineDispatcherProvider)
            GetPackageCancellationPolicySideEffect(journeyRepository, store, threadService, coroutineDispatcherProvider)

            GetVelreNiaScratchCardSideEffect(journeyRepository, resourceRepository, store, threadService, coroutineDispatcherProvider)

            // The country is read once at creation with AppUtils.getAppCountry, unlike the ISO
            // code used for tracking and PDF download.
            GetVelreNiaFlexiBoardingSideEffect(
                journeyRepository, resourceRepository, AppUtils.getAppCountry(),
                store, threadService, coroutineDispatcherProvider
            )


            GetTripRateCheckSideEffect(journeyRepository, resourceRepository, store, threadService, coroutineDispatcherProvider)

            // Built regardless of the value of isGeofencingEnabled, since that flag goes only to
            // TicketDetailsLoadedSideEffect.
            RegisterGeoFenceSideEffect(context.applicationContext, store, threadService, oneWaySideEffectSchedulerProvider, compositeDisposable)
            GetCancelReschedulePolicySideEffect(journeyRepository, resourceRepository, store, threadService, coroutineDispatcherProvider)
            // WorkManager is fetched from the application context here and again for the PDF
            // download. Both calls return the process-wide instance.
            RegisterPartnerOffersSideEffect(store, WorkManager.getInstance(context.applicationContext), threadService, coroutineDispatcherProvider)
            // The base URL, version name and number, country and language are all read when the
            // factory runs, so this instance keeps those values for its lifetime.
            DownloadPdfTicketSideEffect(
                context.applicationContext,
                App.getAppComponent().provideOkHttpClient(),
                NetworkAssistant.getBaseUrl(BusinessUnit.BUS),
                resourceRepository, WorkManager.getInstance(context.applicationContext),
                App.getVersionName(),
                App.getVersionNumber(),
                AppUtils.getAppCountryISO(),
                Utils.getCAPILanguageCode(AppUtils.getAppLanguage()), store, threadService, coroutineDispatcherProvider
            )
            // Three local push helpers are created fresh here, for this side effect alone.
            CancelPushForTicketSideEffect(LocalUgcPushHelper(context.applicationContext), LocalAmenitiesPushScheduler(context.applicationContext), LocalRestStopPushScheduler(
                context.applicationContext), store, threadService, oneWaySideEffectSchedulerProvider, compositeDisposable)
            GetVehicleTrackingLinkSideEffect(yourBusRepository, resourceRepository, store, threadService, coroutineDispatcherProvider)
            SubmitBpFeedBackSideEffect(journeyRepository, store, threadService, coroutineDispatcherProvider)
            // Receives its own new Gson instance, as do the trip repository and vehicle tracking.
            GetRedTvContentSideEffect(journeyRepository,Gson(), store, threadService, coroutineDispatcherProvider)
            ValidateStudentSideEffect(journeyRepository, store, threadService, coroutineDispatcherProvider)
            GetBpFeedbackStateSideEffect(journeyRepository, resourceRepository, store, threadService, coroutineDispatcherProvider)
            TriggerFeedbackForCTAsSideEffect(journeyRepository, store, threadService, coroutineDispatcherProvider)
            GetNpsLinkStatusSideEffect(journeyRepository, store, threadService, coroutineDispatcherProvider)
            GetTTDCrossSellDataSideEffect(journeyRepository, resourceRepository, store, threadService, coroutineDispatcherProvider)
            // After this line every side effect exists, and the ViewModel below is built last.
            VelreNiaGoogleWalletSideEffect(context, resourceRepository, store, threadService, coroutineDispatcherProvider)
            // MainThread holds the context only weakly, so this executor does not keep an activity
            // alive. The coroutine context comes from the same provider the side effects received.
            return VelreNiaViewModel(store, MainThread(WeakReference(context)), coroutineDispatcherProvider.coroutineContext, compositeDisposable)
        }
    }
}
