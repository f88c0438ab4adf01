/*
 * Assembles the payment screen's state store and its payment services. A subclass supplies
 * getPaymentViewModel, and the other methods build the pieces it needs. These are a combined
 * reducer, a StateReserve seeded with an initial state and three store-level middlewares, and a
 * PaymentRepository whose network layer is tagged with a business unit. A RedPayServices is
 * configured with country, currency, third-party payment communicators, an OkHttp client carrying
 * PaymentHeaderInterceptor and its own middleware chain, and a set of side effects is wired to
 * that StateReserve and RedPayServices. The StateReserve must exist before getRedPayServices and
 * addCommonSideEffect are called, and addCommonSideEffect also needs the services and repository
 * built earlier.
 */
package com.lorralin.feature.payment.di

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.alrovex.flywheel.Action
import com.alrovex.flywheel.InitialState
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProviderImpl
import com.alrovex.flywheel.combineReducers
import com.alrovex.flywheel.utilities.getDefaultStateReserveConfig
import com.alrovex.flywheel.utilities.skipMiddleware
import com.lorralin.analytics.AnalyticsEngine
import com.lorralin.core.base.ResourceRepository
import com.lorralin.core.network.payment.repository.PaymentNetworkDataStore
import com.lorralin.core.network.payment.repository.PaymentRepository
import com.lorralin.core.networkcommon.NetworkAssistant
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.BusinessUnit
import com.lorralin.core.utils.OfflineHelper
import com.lorralin.core.utils.SplitManagerUtils
import com.lorralin.core.utils.DevUtils
import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import com.lorralin.core.utils.data.FeatureConfig
import com.lorralin.core.utils.data.MemCache
import com.lorralin.core.utils.data.URLConfig
import com.lorralin.core.utils.sideeffects.NetworkConnectivityMonitorSideEffect
import com.lorralin.feature.payment.domain.communicator.AmazonPayCommunicatorImpl
import com.lorralin.feature.payment.domain.communicator.GooglePayCommunicatorImpl
import com.lorralin.feature.payment.domain.communicator.PhonePeCommunicatorImpl
import com.lorralin.feature.payment.domain.middlewares.CreatePaymentSessionMiddleware
import com.lorralin.feature.payment.domain.middlewares.CustomWebMiddleware
import com.lorralin.feature.payment.domain.middlewares.PaymentBackPressMiddleware
import com.lorralin.feature.payment.domain.middlewares.PaymentInstrumentConfirmationAbExperimentMiddleWare
import com.lorralin.feature.payment.domain.middlewares.PaymentInstrumentMiddleware
import com.lorralin.feature.payment.domain.middlewares.PaymentInstrumentsResponseMiddleware
import com.lorralin.feature.payment.domain.middlewares.PaymentNavigationMiddleware
import com.lorralin.feature.payment.domain.middlewares.paymentScreenExitMiddleware
import com.lorralin.feature.payment.domain.middlewares.addonsMiddleware
import com.lorralin.feature.payment.domain.processor.orderProcessor.OrderProcessor
import com.lorralin.feature.payment.domain.reducers.createOrderStateReducer
import com.lorralin.feature.payment.domain.reducers.getOrderDetailsStateReducer
import com.lorralin.feature.payment.domain.reducers.orderInfoStateCommonReducer
import com.lorralin.feature.payment.domain.reducers.orderInfoStateReducer
import com.lorralin.feature.payment.domain.reducers.payNowStateReducer
import com.lorralin.feature.payment.domain.reducers.paymentAnalyticsStateReducer
import com.lorralin.feature.payment.domain.reducers.paymentScreenOfferStateReducer
import com.lorralin.feature.payment.domain.reducers.paymentScreenStateCommonReducer
import com.lorralin.feature.payment.domain.reducers.paymentUiMetaStateReducer
import com.lorralin.feature.payment.domain.reducers.rebookStatusStateReducer
import com.lorralin.feature.payment.domain.sideeffects.PaymentCommonSideEffect
import com.lorralin.feature.payment.domain.sideeffects.PaymentTimerDisplayAbExperimentSideEffect
import com.lorralin.feature.payment.domain.sideeffects.addons.PaymentAddonsSideEffect
import com.lorralin.feature.payment.domain.sideeffects.analytics.PaymentAnalyticsSideEffect
import com.lorralin.feature.payment.domain.sideeffects.collection.PaymentCollectionFlowSideEffect
import com.lorralin.feature.payment.domain.sideeffects.collection.PaymentFraudCheckSideEffect
import com.lorralin.feature.payment.domain.sideeffects.exit.RebookStatusSideEffect
import com.lorralin.feature.payment.domain.sideeffects.exit.ReleaseSeatSideEffect
import com.lorralin.feature.payment.domain.sideeffects.logger.PaymentErrorReporterSideEffect
import com.lorralin.feature.payment.domain.sideeffects.logger.PaymentLoggerSideEffect
import com.lorralin.feature.payment.domain.sideeffects.navigation.PaymentNavigateActionSideEffect
import com.lorralin.feature.payment.domain.sideeffects.navigation.PaymentOnActivityResultSideEffect
import com.lorralin.feature.payment.domain.sideeffects.offer.CardOfferSideEffect
import com.lorralin.feature.payment.domain.sideeffects.offer.GetBinBasedOfferSideEffect
import com.lorralin.feature.payment.domain.sideeffects.offer.GetInstallmentInstrumentOfferSideEffect
import com.lorralin.feature.payment.domain.sideeffects.offer.GetPaymentOffersSideEffect
import com.lorralin.feature.payment.domain.sideeffects.offer.OfferSideEffect
import com.lorralin.feature.payment.domain.sideeffects.offer.ValidateBinBasedOfferSideEffect
import com.lorralin.feature.payment.domain.sideeffects.order.CheckOrderStatusPollingSideEffect
import com.lorralin.feature.payment.domain.sideeffects.order.GetOrderDetailsSideEffect
import com.lorralin.feature.payment.domain.sideeffects.order.GetOrderInfoSideEffect
import com.lorralin.feature.payment.domain.sideeffects.order.OrderInfoStateSideEffect
import com.lorralin.feature.payment.domain.sideeffects.order.RedBusWalletSideEffect
import com.lorralin.feature.payment.domain.sideeffects.ui.uiMeta.HandleNoInternetConnectivitySideEffect
import com.lorralin.feature.payment.domain.sideeffects.web.PaymentUrlProcessorSideEffect
import com.lorralin.feature.payment.domain.sideeffects.web.WebPaymentSideEffect
import com.lorralin.feature.payment.entities.states.RedPaymentScreenState
import com.lorralin.feature.payment.ui.PaymentViewModel
import com.lorralin.redpay.foundationv2.base.Environment
import com.lorralin.redpay.foundationv2.base.RedPayServices
import com.lorralin.redpay.foundationv2.base.redPayServices
import com.lorralin.redpay.foundationv2.base.redPayServicesInput
import com.lorralin.streaks.base.StreaksVault
import kotlinx.coroutines.MainScope

/**
 * Concrete providers only decide how the view model is created; every other builder here is shared
 * and keeps no state of its own apart from MODULE_NAME.
 */
abstract class PaymentViewModelProvider {

    /**
     * Split module name that getRedPayServices passes to SplitManagerUtils.isModuleAvailable;
     * changing it changes which installed module enables amazonPayCommunicator.
     */
    val MODULE_NAME = "amazonPay"

    /**
     * Merges the ten payment-screen reducers into one reducer of the kind
     * addStateReserveToPaymentScreen takes; a reducer missing from this list is not run by the
     * resulting function.
     */
    fun addReducerToPaymentScreen() = combineReducers(
        paymentScreenStateCommonReducer,
        createOrderStateReducer,
        orderInfoStateReducer,
        orderInfoStateCommonReducer,
        paymentScreenOfferStateReducer,
        rebookStatusStateReducer,
        getOrderDetailsStateReducer,
        paymentUiMetaStateReducer,
        payNowStateReducer,
        paymentAnalyticsStateReducer
    )

    /**
     * Builds the services used by the payment flow: input settings (contexts, communicators,
     * environment, URLs, locale and currency, JSON and HTTP clients) and a chain of payment
     * middlewares that all share the given stateReserve. The currencyName argument, not
     * currencyCode, becomes the services' currencyCode, while currencyCode reaches only
     * PaymentInstrumentMiddleware; countryPhoneCode and currencySymbol may be null and are passed
     * through unchanged.
     */
    fun getRedPayServices(
        activity: Activity,
        stateReserve: StateReserve<RedPaymentScreenState>,
        countryIsoCode: String,
        currencyName: String,
        countryPhoneCode: String?,
        currencySymbol: String?,
        gson: Gson,
        isActivity : Boolean,
        isMetro : Boolean,
        currencyCode : String,
        featureConfig: FeatureConfig,
        resourceRepository: ResourceRepository
    ): RedPayServices = redPayServices {
        // The same DispatcherProviderImpl is handed to every side effect in addCommonSideEffect,
        // so services and side effects use one dispatcher set.
        dispatchers = DispatcherProviderImpl
        redPayServicesInput = redPayServicesInput {
            // Both contexts come from the same activity argument; the application context outlives
            // the activity, the activity context does not.
            applicationContext = activity.applicationContext
            activityContext = activity

            redPayThirdPartySdkCommunicator {
                // Read from MemCache rather than from the featureConfig parameter, so the
                // featureConfig passed in has no effect on this flag; it is false whenever the
                // native web-view payment flow is on.
                isDortaRixAvailable = !MemCache.getFeatureConfig().isNativeWebViewPaymentFlow
                // Exact, case-sensitive match: only "IND" enables this communicator and the Google
                // one below, and any other code, such as "ind" or "IN", leaves both null.
                phonePeCommunicator = when (countryIsoCode == "IND") {
                    true -> PhonePeCommunicatorImpl(
                        activity.applicationContext,
                        stateReserve::state)
                    false -> null
                }
                googlePayCommunicator = when (countryIsoCode == "IND") {
                    // The retry switch comes from the featureConfig argument, unlike
                    // isDortaRixAvailable above.
                    true -> GooglePayCommunicatorImpl(gson, activity.applicationContext, featureConfig.isGpayRetryEnabled)
                    false -> null
                }
                // Depends only on the split module being installed, not on country;
                // AmazonPayCommunicatorImpl is referenced without being constructed, so one shared
                // instance is used across calls.
                amazonPayCommunicator = when (SplitManagerUtils.isModuleAvailable(MODULE_NAME, activity.applicationContext)) {
                    true -> AmazonPayCommunicatorImpl
                    false -> null
                }
            }
            // The configured API environment is read, but payments always run against production
            DevUtils.getApiEnvironment()
            environment = Environment.PRODUCTION
            // The base URL is resolved at runtime from the URL provider by key rather than written
            // into this file.
            baseUrl = com.lorralin.core.networkcommon.networkUtil.RBUrlProvider.getUrl(com.lorralin.rbkeystore.urlprovider.JniUrlConstant.REDPAY_API_URL)
            debugMode = false
            // Analytics and error reporting are left unset on the services; addCommonSideEffect
            // separately builds PaymentAnalyticsSideEffect and PaymentErrorReporterSideEffect
            // against these same services.
            analytics = null
            errorReporter = null
            // Regex-style host and path patterns with escaped dots, handed to the services as
            // endUrls; a new entry needs the same escaping, because an unescaped dot in a regex
            // matches any character.
            endUrls = listOf(
                "m\\.travelhub\\.example\\.*",
                "mobweb-pp1\\.travelhub.example\\.*",
                "mobilewebpreprod\\.travelhub\\.example\\.*",
                "mpp\\.travelhub\\.example\\.*",
                "irctc\\.*",
                "www\\.travelhub-my\\.example/activities/processPayment/*",
                "www\\.travelhub-sg\\.example/activities/processPayment/*",
                "mobweb-pp\\.travelhub-my\\.example/activities/processPayment/*",
                "mobweb-pp\\.travelhub-sg\\.example/activities/processPayment/*",
                "www\\.travelhub\\.example/metro/*",
                "mobweb-pp\\.travelhub-intl\\.example\\.*",
                "www\\.travelhub-kh\\.example/*",
                "www\\.travelhub-vn\\.example/*",
                "mobweb-pp\\.travelhub-vn\\.example/*"

            )
            this.countryIsoCode = countryIsoCode
            this.countryPhoneCode = countryPhoneCode
            this.currencyCode = currencyName
            this.currencySymbol = currencySymbol
            this.gson = gson
            // Derives a client from the core communicator's OkHttpClient: newBuilder keeps that
            // client's configuration while PaymentHeaderInterceptor is added only to the derived
            // one, so the base client sends no payment headers. If the communicator or its client
            // is null, the safe calls leave okHttpClient null.
            okHttpClient = AppCommunicatorHelper.getCoreCommunicatorInstance()
                ?.getOkHttpClient()
                ?.newBuilder()
                ?.addInterceptor(PaymentHeaderInterceptor())
                ?.build()
        }

        // Each addMiddleware lambda constructs one payment middleware, and every one of them
        // receives the same stateReserve as the screen.
        middlewares {
            addMiddleware {
                // The two booking flags select activity or metro handling, and Pair(false, 0) is
                // passed as a fixed value on every call.
                PaymentInstrumentMiddleware(gson , countryIsoCode ,currencyCode , featureConfig , Pair(false, 0), resourceRepository = resourceRepository , isActivityBooking = isActivity , isMetroBooking = isMetro , stateReserve = stateReserve)
            }

            addMiddleware {
                PaymentInstrumentsResponseMiddleware(resourceRepository = resourceRepository , isActivityBooking = isActivity , stateReserve = stateReserve)
            }

            addMiddleware {
                // Falls back to an empty Google ID when either the core communicator or its
                // getGoogleID result is null.
                CreatePaymentSessionMiddleware(AppCommunicatorHelper.getCoreCommunicatorInstance()?.getGoogleID()?:"" , gson = gson , stateReserve = stateReserve)
            }

            addMiddleware { PaymentBackPressMiddleware(stateReserve = stateReserve) }
            addMiddleware { PaymentInstrumentConfirmationAbExperimentMiddleWare(stateReserve = stateReserve) }
            addMiddleware { CustomWebMiddleware(stateReserve = stateReserve) }
            addMiddleware { PaymentNavigationMiddleware(stateReserve = stateReserve) }
        }
    }

    /**
     * Creates the screen's store from the default config, the given initial state, a reducer such
     * as the one from addReducerToPaymentScreen, and three store-level middlewares. These
     * middlewares belong to the StateReserve and are separate from the chain built in
     * getRedPayServices.
     */
    fun addStateReserveToPaymentScreen(
        reducer: (Action, RedPaymentScreenState) -> RedPaymentScreenState,
        initialState : RedPaymentScreenState
    ): StateReserve<RedPaymentScreenState> = StateReserve(
        config = getDefaultStateReserveConfig(),
        initialState = InitialState.set(initialState),
        reducer = reducer,
        middlewares = listOf(paymentScreenExitMiddleware, addonsMiddleware, skipMiddleware)
    )

    /**
     * Picks the business unit for the network layer, with isActivity taking priority: (true, true)
     * gives ACTIVITIES, (false, true) gives METRO, and the default (false, false) gives BUS.
     * PaymentHeaderInterceptor does not use this value; it reads
     * PaymentViewModelProviderFactory.businessUnit instead.
     */
    fun getPaymentRepository(activity: Activity, isActivity : Boolean = false, isMetro: Boolean = false) = PaymentRepository(
        paymentNetworkDataStore = PaymentNetworkDataStore(
            networkAssistant = NetworkAssistant(
            businessUnit = if (isActivity) { BusinessUnit.ACTIVITIES }
            else if (isMetro) BusinessUnit.METRO else BusinessUnit.BUS,
            applicationContext = activity.applicationContext)
        )
    )

    /**
     * Concrete providers build the view model from the activity and a repository such as the one
     * getPaymentRepository returns.
     */
    abstract fun getPaymentViewModel(activity: Activity, repository: PaymentRepository): PaymentViewModel

    /**
     * Constructs every payment side effect against the shared stateReserve and redPayServices.
     * None of the created objects is stored or returned, so whatever each does has to follow from
     * its construction. isActivities reaches only the analytics side effect, and currencyCode
     * reaches only OrderInfoStateSideEffect and PaymentNavigateActionSideEffect.
     */
    fun addCommonSideEffect(
        resourceRepository: ResourceRepository,
        paymentRepository: PaymentRepository,
        stateReserve: StateReserve<RedPaymentScreenState>,
        redPayServices: RedPayServices,
        featureConfig: FeatureConfig,
        countryName: String,
        currencyCode: String,
        countryIsoCode: String,
        gson: Gson,
        languageCode: String,
        activity: Activity,
        urlConfig: URLConfig,
        isActivities: Boolean = false,
    ) {
        // The non-null cast throws if the system returns no connectivity service, before any side
        // effect is built.
        val connectivityManager = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val reactiveData: StreaksVault = StreaksVault.getInstance(activity.applicationContext)
        // Throws IllegalStateException when no core communicator is available; since this runs
        // before any side effect is constructed, that failure leaves none of them created.
        val coreCommunicator = checkNotNull(AppCommunicatorHelper.getCoreCommunicatorInstance())
        // Logging, analytics through the AnalyticsEngine singleton, and crash reporting through
        // the Crashlytics singleton are built first, covering what the services leave unset.
        PaymentLoggerSideEffect(
            redPayServices = redPayServices,
            dispatchers = DispatcherProviderImpl,
            stateReserve = stateReserve
        )

        // The only place isActivities is used in this method.
        PaymentAnalyticsSideEffect(
            analytics = AnalyticsEngine.getInstance(),
            streaksVault = reactiveData,
            dispatchers = DispatcherProviderImpl,
            redPayServices = redPayServices,
            stateReserve = stateReserve,
            isActivities = isActivities
        )

        PaymentErrorReporterSideEffect(
            firebaseCrashlytics = FirebaseCrashlytics.getInstance(),
            dispatchers = DispatcherProviderImpl,
            redPayServices = redPayServices,
            stateReserve = stateReserve
        )
        // reactiveData is the same StreaksVault instance already given to the analytics side
        // effect.
        PaymentCommonSideEffect(
            streaksVault = reactiveData,
            redPayServices = redPayServices,
            stateReserve = stateReserve,
            dispatchers = DispatcherProviderImpl
        )
        GetOrderInfoSideEffect(
            redPayServices = redPayServices,
            stateReserve = stateReserve,
            paymentRepository = paymentRepository,
            resourceRepository = resourceRepository,
            dispatchers = DispatcherProviderImpl
        )
        // Built from the ConnectivityManager above; it is the only side effect in this method that
        // is given no redPayServices.
        NetworkConnectivityMonitorSideEffect(
            dispatchers = DispatcherProviderImpl,
            connectivityManager = connectivityManager,
            stateReserve = stateReserve
        )
        HandleNoInternetConnectivitySideEffect(
            redPayServices = redPayServices,
            stateReserve = stateReserve,
            dispatchers = DispatcherProviderImpl,
            resourceRepository = resourceRepository
        )
        // Takes the currencyCode parameter, as PaymentNavigateActionSideEffect does later.
        OrderInfoStateSideEffect(
            dispatchers = DispatcherProviderImpl,
            redPayServices = redPayServices,
            stateReserve = stateReserve,
            resourceRepository = resourceRepository,
            currencyCode = currencyCode
        )
        RedBusWalletSideEffect(
            redPayServices = redPayServices,
            stateReserve = stateReserve,
            dispatchers = DispatcherProviderImpl
        )
        // getCommonSharedPrefs()!! throws NullPointerException if the prefs are unavailable, and
        // by then the side effects above already exist. The deeplink source and nitro flag are
        // evaluated once, here, and passed in as values.
        GetPaymentOffersSideEffect(
            paymentRepository = paymentRepository,
            resourceRepository = resourceRepository,
            deeplinkSource = coreCommunicator.getDeeplinkSource(),
            sharedPreferences = AppUtils.getCommonSharedPrefs()!!,
            isNitroFlowAndType = coreCommunicator.isNitroFlowAndType(),
            redPayServices = redPayServices,
            stateReserve = stateReserve,
            dispatchers = DispatcherProviderImpl
        )
        // Two communicator flags are evaluated now and passed as values, and the communicator
        // itself is passed as communicatorValueProvider as well.
        OfferSideEffect(
            isNewUserStrikePriceApplied = coreCommunicator.isNewUserStrikePriceApplied(),
            resourceRepository = resourceRepository,
            featureConfig = featureConfig,
            isRbDisCountAvailable = coreCommunicator.isRbDiscountAvailable(),
            communicatorValueProvider = coreCommunicator,
            redPayServices = redPayServices,
            stateReserve = stateReserve,
            dispatchers = DispatcherProviderImpl
        )
        // A new OrderProcessor is created for this side effect alone, sharing only
        // resourceRepository with the rest.
        GetBinBasedOfferSideEffect(
            paymentRepository = paymentRepository,
            resourceRepository = resourceRepository,
            redPayServices = redPayServices,
            stateReserve = stateReserve,
            dispatchers = DispatcherProviderImpl,
            orderProcessor = OrderProcessor(resourceRepository = resourceRepository)
        )
        ValidateBinBasedOfferSideEffect(
            paymentRepository = paymentRepository,
            resourceRepository = resourceRepository,
            redPayServices = redPayServices,
            stateReserve = stateReserve,
            dispatchers = DispatcherProviderImpl
        )
        GetInstallmentInstrumentOfferSideEffect(
            paymentRepository = paymentRepository,
            resourceRepository = resourceRepository,
            redPayServices = redPayServices,
            stateReserve = stateReserve,
            dispatchers = DispatcherProviderImpl
        )
        CardOfferSideEffect(
            redPayServices = redPayServices,
            stateReserve = stateReserve,
            dispatchers = DispatcherProviderImpl
        )
        PaymentOnActivityResultSideEffect(
            dispatchers = DispatcherProviderImpl, redPayServices = redPayServices, stateReserve = stateReserve , featureConfig = featureConfig
        )
        // The fraud-check switch is featureConfig.isFraudCheckEnabled, passed under a different
        // parameter name.
        PaymentFraudCheckSideEffect(
            dispatchers = DispatcherProviderImpl,
            redPayServices = redPayServices,
            resourceRepository = resourceRepository,
            gson = gson,
            applicationContext = activity.applicationContext,
            stateReserve = stateReserve,
            isTrustDefenderEnabled = featureConfig.isFraudCheckEnabled
        )
        PaymentCollectionFlowSideEffect(
            stateReserve = stateReserve,
            dispatchers = DispatcherProviderImpl,
            redPayServices = redPayServices,
            resourceRepository = resourceRepository
        )
        PaymentNavigateActionSideEffect(
            stateReserve = stateReserve,
            currencyCode = currencyCode,
            dispatchers = DispatcherProviderImpl,
            redPayServices = redPayServices
        )
        // currencyName here comes from AppUtils.getAppCurrencyName(), not from the currencyCode
        // parameter, and country receives countryName.
        PaymentUrlProcessorSideEffect(
            stateReserve = stateReserve,
            currencyName = AppUtils.getAppCurrencyName(),
            country = countryName,
            language = languageCode,
            urlConfig = urlConfig,
            resourceRepository = resourceRepository,
            sharedPreferences = AppUtils.getCommonSharedPrefs()!!,
            dispatchers = DispatcherProviderImpl,
            featureConfig = featureConfig,
            offlineHelper = OfflineHelper,
            redPayServices = redPayServices,
            debug = false
        )
        WebPaymentSideEffect(
            stateReserve = stateReserve,
            redPayServices = redPayServices,
            dispatchers = DispatcherProviderImpl
        )

        // Order details, rebook status and seat release all use the same paymentRepository as
        // order info and offers, so one business unit applies to every call.
        GetOrderDetailsSideEffect(
            stateReserve = stateReserve,
            redPayServices = redPayServices,
            resourceRepository = resourceRepository,
            paymentRepository = paymentRepository,
            dispatchers = DispatcherProviderImpl ,
            featureConfig = featureConfig
        )

        RebookStatusSideEffect(
            stateReserve = stateReserve,
            redPayServices = redPayServices,
            resourceRepository = resourceRepository,
            paymentRepository = paymentRepository,
            dispatchers = DispatcherProviderImpl,
            featureConfig = featureConfig,
            gson = gson
        )

        ReleaseSeatSideEffect(
            paymentRepository = paymentRepository,
            resourceRepository = resourceRepository,
            stateReserve = stateReserve,
            redPayServices = redPayServices,
            dispatchers = DispatcherProviderImpl
        )

        // A fresh MainScope, on the main dispatcher with a supervisor job, is created on each call
        // of this method and handed only to this side effect.
        PaymentTimerDisplayAbExperimentSideEffect(
            applicationContext = activity.applicationContext,
            stateReserve = stateReserve,
            redPayServices = redPayServices,
            dispatchers = DispatcherProviderImpl,
            featureConfig = featureConfig,
            mainScope = MainScope()
        )

        // Order-status polling receives the same paymentRepository and featureConfig as the other
        // order side effects above.
        CheckOrderStatusPollingSideEffect(
            stateReserve = stateReserve,
            redPayServices = redPayServices,
            dispatchers = DispatcherProviderImpl,
            paymentRepository = paymentRepository,
            featureConfig = featureConfig
        )

        // Receives the core communicator as communicatorValueProvider, as OfferSideEffect does.
        PaymentAddonsSideEffect(
            stateReserve = stateReserve,
            redPayServices = redPayServices,
            dispatchers = DispatcherProviderImpl,
            communicatorValueProvider = coreCommunicator
        )
    }
}
