/*
 * Builds the processor objects used by the payment screen by calling their constructors directly,
 * so each call returns a new instance. Every provider except the PhonePe SDK check passes on a
 * PaymentRepository and three RxJava Schedulers (io, computation, main) from the caller. Other
 * needs either come from the caller (Gson, PaymentsClient, FirebaseCrashlytics, a
 * ResourceRepository) or are read inside from process-wide singletons such as BookingDataStore,
 * MemCache, AppUtils and RBAnalyticsEventDispatcher. Those singleton values are read at the moment
 * of the call, so a processor sees the state that held when it was built. getProcessor is a
 * generic reflective route for processors whose constructor matches one fixed shape.
 */
package `in`.redbus.android.di.providers.usecases

import android.content.Context
import android.content.SharedPreferences

import com.facebook.appevents.AppEventsLogger
import com.facebook.network.connectionclass.ConnectionClassManager
import com.google.android.apps.nbu.paisa.inapp.client.api.PaymentsClient
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.data.MemCache
import com.lorralin.rbdatasecurity.SecurityInstanceProvider

import `in`.redbus.android.App
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.base.BaseProcessor
import `in`.redbus.android.base.ResourceRepository
import `in`.redbus.android.data.objects.BookingDataStore
import `in`.redbus.android.data.objects.CODDataStore
import `in`.redbus.android.di.providers.RepositoryProvider
import `in`.redbus.android.payment.paymentv3.processor.DoFraudCheck
import `in`.redbus.android.payment.paymentv3.processor.DoPaymentFormPost
import `in`.redbus.android.payment.paymentv3.processor.GetPaymentOffers
import `in`.redbus.android.payment.paymentv3.processor.GetPgSpecificOffer
import `in`.redbus.android.payment.paymentv3.processor.GetTransactionProcessingSteps
import `in`.redbus.android.payment.paymentv3.processor.GetUserSignInStatus
import `in`.redbus.android.payment.paymentv3.processor.GetUserSpecificPaymentInstruments
import `in`.redbus.android.payment.paymentv3.processor.GetWalletBalances
import `in`.redbus.android.payment.paymentv3.processor.LinkWallet
import `in`.redbus.android.payment.paymentv3.processor.MakePayment
import `in`.redbus.android.payment.paymentv3.processor.ProcessPayment
import `in`.redbus.android.payment.paymentv3.processor.RebookStatusProcessor
import `in`.redbus.android.payment.paymentv3.processor.UserEligibilityCheck
import `in`.redbus.android.payment.paymentv3.processor.ValidateUpi
import `in`.redbus.android.payment.paymentv3.processor.googlepay.CheckGooglePaySdkStatus
import `in`.redbus.android.payment.paymentv3.processor.googlepay.GetFormPostDataFromPaaS
import `in`.redbus.android.payment.paymentv3.processor.phonepe.CheckPhonePeSdkStatus
import `in`.redbus.android.payment.paymentv3.processor.phonepe.CheckPhonePeTransactionStatus
import `in`.redbus.android.payment.paymentv3.processor.phonepe.GetEncryptedPhonePeCommunicationData
import `in`.redbus.android.payment.paymentv3.processor.web.WebPaymentUrlProcessor
import `in`.redbus.android.payment.paymentv3.repository.PaymentRepository
import `in`.redbus.android.persistance.OfflineHelper

import io.reactivex.Scheduler

/**
 * A Kotlin object with no fields, so callers reach every function as a static-style call and
 * nothing is cached between calls.
 */
object PaymentScreenProcessorProvider {

    // Builds the requested processor reflectively through its
    // (PaymentRepository, ResourceRepository, Scheduler x3) constructor.
    inline fun <reified U : BaseProcessor<*>> getProcessor(
        applicationContext: Context,
        paymentRepository: PaymentRepository,
        ioScheduler: Scheduler,
        computationScheduler: Scheduler,
        mainScheduler: Scheduler
    ): U {
        // The resource repository is built from the application context on each call rather than
        // taken from the caller, so reflective callers cannot supply their own.
        val resourceRepository =
            RepositoryProvider.provideResourceRepository(applicationContext)
        // getConstructor matches the exact parameter types in order, so a processor without a
        // public constructor of exactly this shape fails at runtime with NoSuchMethodException,
        // not at compile time. Because all three Scheduler slots share one type, swapping io,
        // computation and main in either list still compiles, so the order here must match the
        // constructor's meaning. Exceptions thrown inside the constructor arrive wrapped by
        // newInstance. U must be reified, and the function inline, for U::class.java to be
        // available.
        return U::class.java.getConstructor(
            PaymentRepository::class.java,
            ResourceRepository::class.java,
            Scheduler::class.java,
            Scheduler::class.java,
            Scheduler::class.java
        ).newInstance(
            paymentRepository,
            resourceRepository,
            ioScheduler,
            computationScheduler,
            mainScheduler
        )
    }

    fun provideCheckGooglePaySdkStatus(
        applicationContext: Context,
        isGooglePaySdkFlowEnabled: Boolean,
        paymentsClient: PaymentsClient,
        gson: Gson,
        ioScheduler: Scheduler,
        computationScheduler: Scheduler,
        mainScheduler: Scheduler
    ): CheckGooglePaySdkStatus {
        // Constructor order differs from this function's parameter order: client, flag, Gson and
        // context come first, then the three schedulers.
        return CheckGooglePaySdkStatus(
            paymentsClient, isGooglePaySdkFlowEnabled, gson, applicationContext,
            ioScheduler, computationScheduler, mainScheduler
        )
    }

    fun provideCheckPhonePeSdkStatus(
        firebaseCrashlytics: FirebaseCrashlytics
    ): CheckPhonePeSdkStatus {
        // This check needs only Crashlytics, with no repository, context or schedulers.
        return CheckPhonePeSdkStatus(firebaseCrashlytics)
    }

    fun provideCheckPhonePeTransactionStatus(
        applicationContext: Context,
        paymentRepository: PaymentRepository,
        ioScheduler: Scheduler,
        computationScheduler: Scheduler,
        mainScheduler: Scheduler
    ): CheckPhonePeTransactionStatus {

        // Only the repository and schedulers reach this processor.
        return CheckPhonePeTransactionStatus(
            paymentRepository, ioScheduler, computationScheduler, mainScheduler
        )
    }

    fun provideDoFraudCheck(
        applicationContext: Context,
        paymentRepository: PaymentRepository,
        ioScheduler: Scheduler,
        computationScheduler: Scheduler,
        mainScheduler: Scheduler
    ): DoFraudCheck {
        // The fraud-check flag and the round-trip flag are read once, here. The processor keeps
        // the values that held at construction, and later changes to MemCache or the round-trip
        // store are not seen by this instance. Note that ioScheduler sits between the two flags in
        // this constructor's argument list.
        return DoFraudCheck(
            applicationContext,
            paymentRepository,
            BookingDataStore.getInstance(),
            MemCache.getFeatureConfig().isFraudCheckEnabled,
            ioScheduler,
            BookingDataStore.getRoundTripBookingDataStore().getIsRoundTripFlowEnabled(),
            computationScheduler,
            mainScheduler
        )
    }

    fun provideGetEncryptedPhonePeCommunicationData(
        applicationContext: Context,
        paymentRepository: PaymentRepository,
        ioScheduler: Scheduler,
        computationScheduler: Scheduler,
        mainScheduler: Scheduler
    ): GetEncryptedPhonePeCommunicationData {
        // Unlike most providers here, this one also passes the context and a ResourceRepository
        // built from that same context.
        return GetEncryptedPhonePeCommunicationData(
            applicationContext, paymentRepository,
            RepositoryProvider.provideResourceRepository(applicationContext),
            ioScheduler, computationScheduler, mainScheduler
        )
    }

    fun provideGetFormPostDataFromPaaS(
        applicationContext: Context,
        paymentRepository: PaymentRepository,
        ioScheduler: Scheduler,
        computationScheduler: Scheduler,
        mainScheduler: Scheduler
    ): GetFormPostDataFromPaaS {
        // Built from the repository and schedulers alone.
        return GetFormPostDataFromPaaS(paymentRepository, ioScheduler, computationScheduler, mainScheduler)
    }

    fun provideGetPgSpecificOffer(
        applicationContext: Context,
        paymentRepository: PaymentRepository,
        ioScheduler: Scheduler,
        computationScheduler: Scheduler,
        mainScheduler: Scheduler
    ): GetPgSpecificOffer {
        // Same shape as the form-post provider above: repository plus io, computation and main
        // schedulers.
        return GetPgSpecificOffer(paymentRepository, ioScheduler, computationScheduler, mainScheduler)
    }

    fun provideGetUserSignInStatus(
        applicationContext: Context,
        paymentRepository: PaymentRepository,
        ioScheduler: Scheduler,
        computationScheduler: Scheduler,
        mainScheduler: Scheduler
    ): GetUserSignInStatus {
        // Repository plus the three schedulers.
        return GetUserSignInStatus(paymentRepository, ioScheduler, computationScheduler, mainScheduler)
    }

    fun provideGetWalletBalances(
        applicationContext: Context,
        paymentRepository: PaymentRepository,
        ioScheduler: Scheduler,
        computationScheduler: Scheduler,
        mainScheduler: Scheduler
    ): GetWalletBalances {
        // Repository plus the three schedulers.
        return GetWalletBalances(paymentRepository, ioScheduler, computationScheduler, mainScheduler)
    }

    fun provideLinkWallet(
        applicationContext: Context,
        paymentRepository: PaymentRepository,
        ioScheduler: Scheduler,
        computationScheduler: Scheduler,
        mainScheduler: Scheduler
    ): LinkWallet {

        // Repository plus the three schedulers.
        return LinkWallet(paymentRepository, ioScheduler, computationScheduler, mainScheduler)
    }

    fun provideMakePayment(
        applicationContext: Context,
        paymentRepository: PaymentRepository,
        ioScheduler: Scheduler,
        computationScheduler: Scheduler,
        mainScheduler: Scheduler
    ): MakePayment {

        // Repository plus the three schedulers.
        return MakePayment(paymentRepository, ioScheduler, computationScheduler, mainScheduler)
    }

    fun providePaymentFormPost(
        applicationContext: Context,
        paymentRepository: PaymentRepository,
        gson: Gson,
        ioScheduler: Scheduler,
        computationScheduler: Scheduler,
        mainScheduler: Scheduler
    ): DoPaymentFormPost {
        // The caller's Gson instance is handed through, so serialization settings come from
        // whoever calls this.
        return DoPaymentFormPost(
            paymentRepository, gson, ioScheduler, computationScheduler, mainScheduler
        )
    }

    fun providePaymentOffer(
        applicationContext: Context,
        paymentRepository: PaymentRepository,
        resourceRepository: ResourceRepository,
        ioScheduler: Scheduler,
        computationScheduler: Scheduler,
        mainScheduler: Scheduler
    ): GetPaymentOffers {

        // The ResourceRepository comes from the caller here rather than being built from the
        // context, as it is in getProcessor and the rebook provider.
        return GetPaymentOffers(
            paymentRepository, resourceRepository, ioScheduler, computationScheduler, mainScheduler
        )
    }

    fun providePaymentProcessingSteps(
        applicationContext: Context,
        paymentRepository: PaymentRepository,
        gson: Gson,
        ioScheduler: Scheduler,
        computationScheduler: Scheduler,
        mainScheduler: Scheduler
    ): GetTransactionProcessingSteps {
        // Takes the caller's Gson between the repository and the schedulers, the same order as the
        // form-post and process-payment providers.
        return GetTransactionProcessingSteps(
            paymentRepository, gson, ioScheduler, computationScheduler, mainScheduler
        )
    }

    fun provideProcessPayment(
        applicationContext: Context,
        paymentRepository: PaymentRepository,
        gson: Gson,
        ioScheduler: Scheduler,
        computationScheduler: Scheduler,
        mainScheduler: Scheduler
    ): ProcessPayment {
        // Same argument shape as the transaction-steps provider: repository, Gson, then io,
        // computation, main.
        return ProcessPayment(
            paymentRepository, gson, ioScheduler, computationScheduler, mainScheduler
        )
    }

    fun provideRebookStatusProcessor(
        applicationContext: Context,
        paymentRepository: PaymentRepository,
        ioScheduler: Scheduler,
        computationScheduler: Scheduler,
        mainScheduler: Scheduler
    ): RebookStatusProcessor {
        // The analytics sink is the paymentV3ScreenEvents member of the dispatcher singleton,
        // fetched at construction time.
        return RebookStatusProcessor(
            paymentRepository,
            RepositoryProvider.provideResourceRepository(applicationContext),
            RBAnalyticsEventDispatcher.getInstance().paymentV3ScreenEvents,
            ioScheduler, computationScheduler, mainScheduler
        )
    }

    /**
     * This provider takes no context; its only non-scheduler input beyond the repository is global
     * app state.
     */
    fun provideUserEligibilityCheck(
        paymentRepository: PaymentRepository,
        ioScheduler: Scheduler,
        computationScheduler: Scheduler,
        mainScheduler: Scheduler
    ): UserEligibilityCheck {

        // The country ISO code is read once. A country change after construction does not reach an
        // existing instance.
        return UserEligibilityCheck(
            paymentRepository, AppUtils.getAppCountryISO(),
            ioScheduler, computationScheduler, mainScheduler
        )
    }

    fun provideUserSpecificPayment(
        applicationContext: Context,
        paymentRepository: PaymentRepository,
        ioScheduler: Scheduler,
        computationScheduler: Scheduler,
        mainScheduler: Scheduler
    ): GetUserSpecificPaymentInstruments {
        // Repository plus the three schedulers.
        return GetUserSpecificPaymentInstruments(
            paymentRepository, ioScheduler, computationScheduler, mainScheduler
        )
    }

    fun provideValidateUpi(
        applicationContext: Context,
        paymentRepository: PaymentRepository,
        ioScheduler: Scheduler,
        computationScheduler: Scheduler,
        mainScheduler: Scheduler
    ): ValidateUpi {
        // Repository plus the three schedulers.
        return ValidateUpi(paymentRepository, ioScheduler, computationScheduler, mainScheduler)
    }

    /**
     * Two contexts are taken. context is used for the secure preferences and the AppEventsLogger,
     * while applicationContext only feeds the ResourceRepository.
     */
    fun provideWebPaymentUrlProcessor(
        context: Context,
        applicationContext: Context,
        paymentRepository: PaymentRepository,
        ioScheduler: Scheduler,
        computationScheduler: Scheduler,
        mainScheduler: Scheduler
    ): WebPaymentUrlProcessor {
        val resourceRepository =
            RepositoryProvider.provideResourceRepository(applicationContext)
        // Country, currency and language are captured as values at build time, so the processor
        // keeps them even if the app's settings change later.
        val app_country = AppUtils.getAppCountry()
        val app_currency = AppUtils.getAppCurrencyName()
        val app_language = AppUtils.getAppLanguage()
        // The preference file name must stay exactly as written for previously stored secure
        // values to be found; a different name opens a separate store.
        val sharedPreferences: SharedPreferences =
            SecurityInstanceProvider.getInstance().getSecureSharedPrefInstance(
                context, "SharedPrefsCommonSharedPreferencesSecure"
            )
        // Feature and URL configuration are taken from the in-memory cache as they stand now.
        val featureConfig = MemCache.getFeatureConfig()
        val urlConfig = MemCache.getURLConfig()
        val bookingDataStore = BookingDataStore.getInstance()
        val codDataStore = CODDataStore.getInstance()
        // Both sessions come from the application's dependency component, so they are whatever
        // instances that component hands out.
        val voucherReminderSession = App.getAppComponent().provideVoucherReminderSession()
        val detailResumeSession = App.getAppComponent().provideDetailResumeSession()
        val offlineHelper = OfflineHelper.getInstance()
        val firebaseCrashlytics = FirebaseCrashlytics.getInstance()
        val eventDispatcher = RBAnalyticsEventDispatcher.getInstance()
        // A new Facebook event logger is created on every call, bound to the given context.
        val appEventsLogger = AppEventsLogger.newLogger(context)
        // The connection-class manager and the other getInstance results above are shared
        // singletons, unlike the logger.
        val connectionClassManager = ConnectionClassManager.getInstance()

        // All twenty arguments are positional, so their order here must follow the constructor's
        // parameter order exactly.
        return WebPaymentUrlProcessor(
            app_country,
            app_currency,
            app_language,
            paymentRepository,
            resourceRepository,
            sharedPreferences,
            featureConfig,
            urlConfig,
            bookingDataStore,
            codDataStore,
            voucherReminderSession,
            detailResumeSession,
            offlineHelper,
            firebaseCrashlytics,
            eventDispatcher,
            appEventsLogger,
            connectionClassManager,
            ioScheduler,
            computationScheduler,
            mainScheduler
        )
    }
}
