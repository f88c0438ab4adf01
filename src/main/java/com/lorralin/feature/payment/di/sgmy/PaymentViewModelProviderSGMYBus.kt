/*
 * Builds a PaymentViewModel for the bus flow with the same graph as the activities provider, but
 * with bus-specific parts. It reads settings from MemCache and AppUtils and creates a reducer and
 * state store over a new RedPaymentScreenState. It binds payment services to that store with
 * isActivity false, then adds the common side effects without the isActivities argument. The
 * bus-specific order processing uses SGMYOrderProcessor, and the UI meta, exit dialog, initialize
 * and input side effects are the generic classes. Every side effect shares one store, one service
 * object and DispatcherProviderImpl, and only the store and services go to the returned view
 * model.
 */
package com.lorralin.feature.payment.di.sgmy

import android.app.Activity
import android.webkit.WebView
import com.google.gson.Gson
import com.alrovex.flywheel.attachments.DispatcherProviderImpl
import com.lorralin.core.base.AndroidResourceRepository
import com.lorralin.core.network.payment.repository.PaymentRepository
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import com.lorralin.core.utils.data.MemCache
import com.lorralin.feature.payment.di.PaymentViewModelProvider
import com.lorralin.feature.payment.domain.processor.orderProcessor.SGMYOrderProcessor
import com.lorralin.feature.payment.domain.sideeffects.collection.RequiredInputProviderSideEffect
import com.lorralin.feature.payment.domain.sideeffects.collection.preCheckout.PaymentCollectionPreCheckSideEffect
import com.lorralin.feature.payment.domain.sideeffects.collection.pubsub.PaymentPubSubSideEffect
import com.lorralin.feature.payment.domain.sideeffects.collection.result.PaymentCollectionResultSideEffect
import com.lorralin.feature.payment.domain.sideeffects.exit.PaymentExitSideEffect
import com.lorralin.feature.payment.domain.sideeffects.initialize.InitializePaymentSideEffect
import com.lorralin.feature.payment.domain.sideeffects.order.createOrder.CreateOrderSideEffect
import com.lorralin.feature.payment.domain.sideeffects.order.process_order.ProcessOrderSGMYBusSideEffect
import com.lorralin.feature.payment.domain.sideeffects.ui.PaymentExitDialogSideEffect
import com.lorralin.feature.payment.domain.sideeffects.ui.uiMeta.PaymentUiMetaStateSideEffect
import com.lorralin.feature.payment.entities.states.RedPaymentScreenState
import com.lorralin.feature.payment.ui.PaymentViewModel
import kotlinx.coroutines.MainScope

/**
 * Stateless singleton: each call builds a separate store, services and side-effect set, so
 * concurrent screens don't share payment state through this object.
 */
object PaymentViewModelProviderSGMYBus : PaymentViewModelProvider() {
    override fun getPaymentViewModel(
        activity: Activity,
        repository: PaymentRepository
    ): PaymentViewModel {
        val gson = Gson()
        val androidResourceRepository = AndroidResourceRepository(activity.applicationContext)
        val featureConfig = MemCache.getFeatureConfig()
        val urlConfig = MemCache.getURLConfig()
        val appCountry = AppUtils.getAppCountry()
        val appLanguage = AppUtils.getAppLanguage()
        // Same null fallbacks as the activities provider: "IND" for the ISO code and "INR" for the
        // currency code read at 223.
        val countryISO = AppUtils.getAppCountryISO() ?: "IND"
        val mcountry = AppUtils.getDefaultCountryPhoneCode()
        val currencyUniCode = AppUtils.getAppCurrencyUnicode() ?: "INR"
        val currencyUnicode = AppUtils.getAppCurrencyName()
        // Reads the same getter as currencyUniCode but has no fallback, so a null result reaches
        // the services as currencySymbol while currencyCode is "INR".
        val defaultCurrencyCode = AppUtils.getAppCurrencyUnicode()
        // False here, so the services are built with isActivity = false; the activities provider
        // passes true.
        val pSDKNotification = false
        val pLivePayment = false
        var state = RedPaymentScreenState()

        var pBankRepository = addReducerToPaymentScreen()
        // The store wraps the reducer and the initial state; every later constructor takes this
        // exact instance, so it has to be built first.
        var pScreenStore = addStateReserveToPaymentScreen(pBankRepository, state)
        // Can be null when the core communicator is absent; it is defaulted to false at 281 before
        // it is passed on.
        var pIsRoundTrip = AppCommunicatorHelper.getCoreCommunicatorInstance()?.isRoundTripBooking()
        // Built after the store because it takes stateReserve; the common and specific side
        // effects below all use this one instance.
        var pRedPaymentService = getRedPayServices(
            activity = activity,
            stateReserve = pScreenStore,
            countryIsoCode = countryISO,
            currencyName = currencyUnicode,
            countryPhoneCode = mcountry,
            currencySymbol = defaultCurrencyCode,
            gson = gson,
            isActivity = pSDKNotification,
            isMetro = pLivePayment,
            currencyCode = currencyUniCode,
            featureConfig = featureConfig,
            resourceRepository = androidResourceRepository
        )

        // Called without isActivities, so the default declared by the base provider applies,
        // unlike the activities provider, which passes true.
        addCommonSideEffect(
            resourceRepository = androidResourceRepository,
            paymentRepository = repository,
            stateReserve = pScreenStore,
            redPayServices = pRedPaymentService,
            featureConfig = featureConfig,
            countryName = appCountry,
            currencyCode = currencyUniCode,
            countryIsoCode = countryISO,
            gson = gson,
            languageCode = appLanguage,
            activity = activity,
            urlConfig = urlConfig
        )


        val createOrderSideEffect = CreateOrderSideEffect(
            repository,
            androidResourceRepository,
            pRedPaymentService,
            pScreenStore,
            DispatcherProviderImpl
        )

        // Uses the generic UI meta side effect where the activities provider uses its activities
        // variant; the arguments are the same.
        val paymentUiMetaStateSideEffect = PaymentUiMetaStateSideEffect(

            featureConfig = featureConfig,
            resourceRepository = androidResourceRepository,
            redPayServices = pRedPaymentService,
            stateReserve = pScreenStore,
            dispatchers = DispatcherProviderImpl
        )

        // Every null case (no communicator, or a null answer) ends as false, for this flag and the
        // two read below.
        pIsRoundTrip = pIsRoundTrip ?: false
        val isStrikePriceApplied = AppCommunicatorHelper.getCoreCommunicatorInstance()?.isNewUserStrikePriceApplied() ?: false
        val isRbDiscountAvailable = AppCommunicatorHelper.getCoreCommunicatorInstance()?.isRbDiscountAvailable() ?: false

        // Gets the three Booleans above plus an SGMYOrderProcessor built on the same resource
        // repository as the rest of the graph.
        val processOrderSGMYBusSideEffect = ProcessOrderSGMYBusSideEffect(
            resourceRepository = androidResourceRepository,
            isNewUserStrikeThroughEnabled = isStrikePriceApplied,
            isRbDisCount = isRbDiscountAvailable,
            isRoundTripBooking = pIsRoundTrip,
            redPayServices = pRedPaymentService,
            stateReserve = pScreenStore,
            dispatchers = DispatcherProviderImpl,
            orderProcessor =  SGMYOrderProcessor(androidResourceRepository)
        )

        // Unlike the activities variant, no action text resource is passed, so the dialog side
        // effect uses whatever its own default provides. The payment texts may be null.
        val paymentExitDialogSideEffect = PaymentExitDialogSideEffect(
            urlConfig = urlConfig,
            paymentTexts = featureConfig.getPaymentTextsNullable(),
            resourceRepository = androidResourceRepository,
            redPayServices = pRedPaymentService,
            stateReserve = pScreenStore,
            dispatchers = DispatcherProviderImpl
        )

        // A new MainScope per call goes to the exit side effect, so exits from different view
        // models don't share a scope.
        val paymentExitSideEffect = PaymentExitSideEffect(
            applicationContext = activity.applicationContext,
            featureConfig = featureConfig,
            mainScope = MainScope(),
            redPayServices = pRedPaymentService,
            stateReserve = pScreenStore,
            dispatchers = DispatcherProviderImpl
        )

        val paymentCollectionPreCheckSideEffect = PaymentCollectionPreCheckSideEffect(
            featureConfig = featureConfig,
            redPayServices = pRedPaymentService,
            stateReserve = pScreenStore,
            dispatchers = DispatcherProviderImpl
        )
        val initializePaymentSideEffect = InitializePaymentSideEffect(
            redPayServices = pRedPaymentService,
            stateReserve = pScreenStore,
            dispatchers = DispatcherProviderImpl
        )

        val paymentCollectionResultSideEffect = PaymentCollectionResultSideEffect(
            featureConfig = featureConfig,
            redPayServices = pRedPaymentService,
            stateReserve = pScreenStore,
            dispatchers = DispatcherProviderImpl
        )

        // With no communicator instance, the device session id is an empty string. Building the
        // WebView to read its default user agent ties this method to the main thread, because
        // Android only allows WebView creation there.
        val requiredInputProviderSideEffect = RequiredInputProviderSideEffect(
            countryName = appCountry,
            languageCode = appLanguage,
            deviceSessionId = AppCommunicatorHelper.getCoreCommunicatorInstance()?.androidID ?: "",
            userAgent = WebView(activity.applicationContext).settings.userAgentString,
            redPayServices = pRedPaymentService,
            stateReserve = pScreenStore,
            dispatchers = DispatcherProviderImpl
        )

        val paymentPubSubSideEffect = PaymentPubSubSideEffect(
            gson = gson,
            featureConfig = featureConfig,
            redPayServices = pRedPaymentService,
            stateReserve = pScreenStore,
            dispatchers = DispatcherProviderImpl
        )

        // The view model is built last, from the store and the services that every side effect
        // above holds, so state changes from any of them reach it through that shared store.
        val paymentViewModel = PaymentViewModel(pScreenStore, pRedPaymentService)
        return paymentViewModel
    }
}
