/*
 * Builds everything the payment screen's view model needs in one call. It first reads shared
 * inputs from app-wide caches and utilities. It then creates a StateReserve over
 * RedPaymentScreenState with the payment reducers combined, and a services object built from
 * RedPayServicesLambda. Every side effect is constructed with those services, the reserve and one
 * dispatcher provider. The constructed side effects are discarded, so whatever wiring they do must
 * happen in their constructors. The reserve and services must therefore exist before any side
 * effect, and each call produces a fresh, independent set.
 */
package com.lorralin.payment.di

import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.alrovex.flywheel.InitialState
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProviderImpl
import com.alrovex.flywheel.combineReducers
import com.alrovex.flywheel.utilities.getDefaultStateReserveConfig
import com.alrovex.flywheel.utilities.skipMiddleware
import com.lorralin.analytics.AnalyticsEngine
import com.lorralin.core.networkcommon.NetworkAssistant
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.BusinessUnit
import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import com.lorralin.core.utils.data.MemCache
import com.lorralin.payment.data.PaymentNetworkDataStore
import com.lorralin.payment.data.PaymentRepository
import com.lorralin.payment.domain.middlewares.paymentScreenExitMiddleware
import com.lorralin.payment.domain.reducers.createOrderStateReducer
import com.lorralin.payment.domain.reducers.getOrderDetailsStateReducer
import com.lorralin.payment.domain.reducers.orderInfoStateCommonReducer
import com.lorralin.payment.domain.reducers.orderInfoStateReducer
import com.lorralin.payment.domain.reducers.payNowStateReducer
import com.lorralin.payment.domain.reducers.paymentScreenOfferStateReducer
import com.lorralin.payment.domain.reducers.paymentScreenStateCommonReducer
import com.lorralin.payment.domain.reducers.paymentUiMetaStateReducer
import com.lorralin.payment.domain.reducers.rebookStatusStateReducer
import com.lorralin.payment.domain.sideeffects.InitializePaymentSideEffect
import com.lorralin.payment.domain.sideeffects.PaymentCommonSideEffect
import com.lorralin.payment.domain.sideeffects.addons.CheckAddonsStatusSideEffect
import com.lorralin.payment.domain.sideeffects.analytics.PaymentAnalyticsSideEffect
import com.lorralin.payment.domain.sideeffects.collection.PaymentCollectionFlowSideEffect
import com.lorralin.payment.domain.sideeffects.collection.PaymentCollectionPreCheckSideEffect
import com.lorralin.payment.domain.sideeffects.collection.PaymentCollectionResultSideEffect
import com.lorralin.payment.domain.sideeffects.collection.PaymentFraudCheckSideEffect
import com.lorralin.payment.domain.sideeffects.collection.PaymentPubSubSideEffect
import com.lorralin.payment.domain.sideeffects.collection.RequiredInputProviderSideEffect
import com.lorralin.payment.domain.sideeffects.exit.PaymentExitSideEffect
import com.lorralin.payment.domain.sideeffects.exit.PaymentTimerDisplayAbExperimentSideEffect
import com.lorralin.payment.domain.sideeffects.exit.RebookStatusSideEffect
import com.lorralin.payment.domain.sideeffects.exit.ReleaseSeatSideEffect
import com.lorralin.payment.domain.sideeffects.logger.PaymentErrorReporterSideEffect
import com.lorralin.payment.domain.sideeffects.logger.PaymentLoggerSideEffect
import com.lorralin.payment.domain.sideeffects.navigation.PaymentNavigateActionSideEffect
import com.lorralin.payment.domain.sideeffects.navigation.PaymentOnActivityResultSideEffect
import com.lorralin.payment.domain.sideeffects.offer.CardOfferSideEffect
import com.lorralin.payment.domain.sideeffects.offer.GetBinBasedOfferSideEffect
import com.lorralin.payment.domain.sideeffects.offer.GetInstallmentInstrumentOfferSideEffect
import com.lorralin.payment.domain.sideeffects.offer.GetPaymentOffersSideEffect
import com.lorralin.payment.domain.sideeffects.offer.OfferSideEffect
import com.lorralin.payment.domain.sideeffects.offer.ValidateBinBasedOfferSideEffect
import com.lorralin.payment.domain.sideeffects.order.CreateOrderSideEffect
import com.lorralin.payment.domain.sideeffects.order.GetOrderDetailsSideEffect
import com.lorralin.payment.domain.sideeffects.order.GetOrderInfoSideEffect
import com.lorralin.payment.domain.sideeffects.order.OrderInfoStateSideEffect
import com.lorralin.payment.domain.sideeffects.order.ProcessOrderInfoSideEffect
import com.lorralin.payment.domain.sideeffects.order.RedBusWalletSideEffect
import com.lorralin.payment.domain.sideeffects.ui.PaymentExitDialogSideEffect
import com.lorralin.payment.domain.sideeffects.ui.PaymentUiMetaStateSideEffect
import com.lorralin.payment.domain.sideeffects.web.PaymentUrlProcessorSideEffect
import com.lorralin.payment.domain.sideeffects.web.WebPaymentSideEffect
import com.lorralin.payment.entities.states.RedPaymentScreenState
import com.lorralin.payment.ui.PaymentViewModel
import com.lorralin.redpay.foundation.base.redPayServices
import `in`.redbus.android.base.AndroidResourceRepository
import `in`.redbus.android.busBooking.resume_detail.DetailResumeSessionImpl
import `in`.redbus.android.busBooking.voucher_reminder.VoucherReminderSessionImpl
import `in`.redbus.android.data.objects.BookingDataStore
import `in`.redbus.android.data.objects.CODDataStore
import `in`.redbus.android.ferry.FerryHelper
import `in`.redbus.android.persistance.OfflineHelper
import `in`.redbus.android.util.PriceFormatter
import kotlinx.coroutines.MainScope

/**
 * Builds PaymentActivity's view model: the screen's state reserve, the RedPay services
 * (RedPayServicesLambda) and the side effects, which attach themselves to both. Written after
 * feature/payment's PaymentViewModelProviderCommon (this version's own provider is absent); values
 * it reads from the core communicator there are read the same way here.
 */
object PaymentDependencyProvider {

    /**
     * Each call creates a new reserve and new side effects, so two calls give two screens that
     * share only app-wide singletons such as MemCache and BookingDataStore.
     */
    fun getPaymentViewModel(activity: AppCompatActivity): PaymentViewModel {
        // One Gson instance is shared by the services lambda and by the side effects that parse
        // JSON, such as fraud check, pub-sub and rebook status.
        val gson = Gson()
        val resourceRepository = AndroidResourceRepository(activity.applicationContext)
        val featureConfig = MemCache.getFeatureConfig()
        val urlConfig = MemCache.getURLConfig()
        val bookingDataStore = BookingDataStore.getInstance()
        // checkNotNull throws IllegalStateException when the common shared preferences are
        // unavailable, so the build fails before any side effect exists.
        val sharedPreferences = checkNotNull(AppUtils.getCommonSharedPrefs())
        // Uses the nullable getter, so this may be null; the side effects that take it receive it
        // as is.
        val coreFerryCommunicator = FerryHelper.getBusPassCommunicatorInstanceNullable(activity)
        // Also nullable; later reads fall back to false for the strike price and an empty string
        // for the Android ID.
        val coreCommunicator = AppCommunicatorHelper.getCoreCommunicatorInstance()
        // The locale values are read once here, so every side effect of this screen sees the same
        // country, language and currency.
        val countryIsoCode = AppUtils.appCountryISO
        val country = AppUtils.appCountry
        val language = AppUtils.appLanguage
        val currencyName = AppUtils.appCurrencyName
        // One repository over the bus business unit's network client serves every side effect
        // below that makes payment API calls.
        val paymentRepository = PaymentRepository(
            PaymentNetworkDataStore(NetworkAssistant(BusinessUnit.BUS, activity.applicationContext))
        )

        // The screen starts from a default RedPaymentScreenState, and the nine reducers are merged
        // into the single reducer the reserve uses; the middlewares are given in list order, exit
        // middleware first.
        val stateReserve = StateReserve(
            config = getDefaultStateReserveConfig(),
            initialState = InitialState.set(RedPaymentScreenState()),
            reducer = combineReducers(
                paymentScreenStateCommonReducer,
                createOrderStateReducer,
                orderInfoStateReducer,
                orderInfoStateCommonReducer,
                paymentScreenOfferStateReducer,
                rebookStatusStateReducer,
                getOrderDetailsStateReducer,
                paymentUiMetaStateReducer,
                payNowStateReducer
            ),
            middlewares = listOf(paymentScreenExitMiddleware, skipMiddleware)
        )

        // The arguments are positional and must follow RedPayServicesLambda's constructor. The
        // currency unicode is passed twice: once defaulting to an empty string and once to "INR"
        // when null. A missing phone code becomes an empty string.
        val services = redPayServices(
            RedPayServicesLambda(
                activity,
                countryIsoCode,
                AppUtils.defaultCountryPhoneCode.orEmpty(),
                currencyName,
                AppUtils.appCurrencyUnicode.orEmpty(),
                gson,
                stateReserve,
                AppUtils.appCurrencyUnicode ?: "INR",
                PriceFormatter.getInstance(),
                featureConfig,
                bookingDataStore,
                resourceRepository
            )
        )
        // An object rather than a new instance, so all side effects share the same dispatchers.
        val dispatchers = DispatcherProviderImpl

        // Every constructor below takes services, stateReserve and dispatchers as its last three
        // arguments; the arguments before them are the extra inputs that side effect needs.
        PaymentLoggerSideEffect(services, stateReserve, dispatchers)
        PaymentAnalyticsSideEffect(AnalyticsEngine.getInstance(), stateReserve, dispatchers, services)
        PaymentErrorReporterSideEffect(FirebaseCrashlytics.getInstance(), stateReserve, dispatchers, services)
        PaymentCommonSideEffect(services, stateReserve, dispatchers)
        InitializePaymentSideEffect(services, stateReserve, dispatchers)
        CreateOrderSideEffect(paymentRepository, resourceRepository, services, stateReserve, dispatchers)
        GetOrderInfoSideEffect(paymentRepository, services, stateReserve, dispatchers)
        // When the core communicator is absent, the new-user strike price is treated as not
        // applied.
        ProcessOrderInfoSideEffect(
            resourceRepository,
            bookingDataStore,
            coreCommunicator?.isNewUserStrikePriceApplied() ?: false,
            services,
            stateReserve,
            dispatchers
        )
        OrderInfoStateSideEffect(services, stateReserve, dispatchers)
        RedBusWalletSideEffect(services, stateReserve, dispatchers)
        GetOrderDetailsSideEffect(paymentRepository, resourceRepository, featureConfig, services, stateReserve, dispatchers)
        CheckAddonsStatusSideEffect(resourceRepository, services, stateReserve, dispatchers)
        GetPaymentOffersSideEffect(paymentRepository, resourceRepository, bookingDataStore, services, stateReserve, dispatchers)
        OfferSideEffect(resourceRepository, featureConfig, bookingDataStore, services, stateReserve, dispatchers)
        GetBinBasedOfferSideEffect(paymentRepository, resourceRepository, services, stateReserve, dispatchers)
        ValidateBinBasedOfferSideEffect(paymentRepository, resourceRepository, services, stateReserve, dispatchers)
        GetInstallmentInstrumentOfferSideEffect(paymentRepository, resourceRepository, services, stateReserve, dispatchers)
        CardOfferSideEffect(services, stateReserve, dispatchers)
        PaymentUiMetaStateSideEffect(countryIsoCode, featureConfig, resourceRepository, coreFerryCommunicator, services, stateReserve, dispatchers)
        // paymentTextsNullable may be null, and the exit dialog then has no config-supplied
        // default offer to fall back on.
        PaymentExitDialogSideEffect(
            activity.applicationContext,
            urlConfig,
            featureConfig.paymentTextsNullable,
            resourceRepository,
            coreFerryCommunicator,
            services,
            stateReserve,
            dispatchers
        )
        // This side effect and the next each receive their own new MainScope rather than a shared
        // one.
        PaymentExitSideEffect(activity.applicationContext, featureConfig, MainScope(), services, stateReserve, dispatchers)
        PaymentTimerDisplayAbExperimentSideEffect(activity.applicationContext, featureConfig, MainScope(), services, stateReserve, dispatchers)
        ReleaseSeatSideEffect(paymentRepository, resourceRepository, services, stateReserve, dispatchers)
        RebookStatusSideEffect(paymentRepository, resourceRepository, featureConfig, gson, services, stateReserve, dispatchers)
        PaymentCollectionPreCheckSideEffect(featureConfig, services, stateReserve, dispatchers)
        PaymentCollectionFlowSideEffect(resourceRepository, services, stateReserve, dispatchers)
        PaymentCollectionResultSideEffect(resourceRepository, featureConfig, services, stateReserve, dispatchers)
        // The fraud-check switch is read from the feature config once, at build time, so later
        // config changes do not reach this screen.
        PaymentFraudCheckSideEffect(
            gson,
            resourceRepository,
            activity.applicationContext,
            bookingDataStore,
            featureConfig.isFraudCheckEnabled,
            services,
            stateReserve,
            dispatchers
        )
        // Shares the same Gson and feature config as the other JSON and config readers above.
        PaymentPubSubSideEffect(gson, featureConfig, services, stateReserve, dispatchers)
        // A WebView is created only to read the default user agent, so this runs on the main thread.
        RequiredInputProviderSideEffect(
            country,
            language,
            coreCommunicator?.androidID ?: "",
            WebView(activity.applicationContext).settings.userAgentString,
            services,
            stateReserve,
            dispatchers
        )
        // Uses the same "INR" fallback as the services lambda, so navigation and services agree on
        // the currency when none is set.
        PaymentNavigateActionSideEffect(AppUtils.appCurrencyUnicode ?: "INR", services, stateReserve, dispatchers)
        PaymentOnActivityResultSideEffect(featureConfig, services, stateReserve, dispatchers)
        // Takes the widest set of inputs: both configs, the shared preferences and several session
        // and storage singletons, with a literal false placed before the shared trio.
        PaymentUrlProcessorSideEffect(
            country,
            currencyName,
            language,
            resourceRepository,
            sharedPreferences,
            featureConfig,
            urlConfig,
            bookingDataStore,
            CODDataStore.getInstance(),
            VoucherReminderSessionImpl(),
            DetailResumeSessionImpl(),
            OfflineHelper.getInstance(),
            false,
            services,
            stateReserve,
            dispatchers
        )
        // Receives the same country, currency name, booking store and preferences as the URL
        // processor above.
        WebPaymentSideEffect(country, currencyName, bookingDataStore, sharedPreferences, services, stateReserve, dispatchers)

        // The side effects are not passed here; the view model reaches them only through the
        // reserve and services they were given.
        return PaymentViewModel(stateReserve, services)
    }
}
