/*
 * Builds a PaymentViewModel for the activities flow by assembling a fresh payment graph on each
 * call. App settings are read from MemCache and AppUtils, with fallbacks where a getter can return
 * null. A reducer and a state store are built over a new RedPaymentScreenState, and payment
 * services are bound to that store. The shared side effects are added next, then one object per
 * concern (order creation, UI meta, order processing, exit, collection, input, instrument,
 * initialize, pub-sub). Each of these gets the same services, store and DispatcherProviderImpl.
 * The store and services are built before anything that takes them, and the view model receives
 * only those two.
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
import com.lorralin.feature.payment.R
import com.lorralin.feature.payment.di.PaymentViewModelProvider
import com.lorralin.feature.payment.domain.processor.orderProcessor.ActivitiesOrderProcessor
import com.lorralin.feature.payment.domain.sideeffects.PaymentInstrumentSideEffect
import com.lorralin.feature.payment.domain.sideeffects.collection.inputProvider.RequiredInputProviderActivitiesSideEffect
import com.lorralin.feature.payment.domain.sideeffects.collection.preCheckout.PaymentCollectionPreCheckSideEffect
import com.lorralin.feature.payment.domain.sideeffects.collection.pubsub.PaymentPubSubSideEffect
import com.lorralin.feature.payment.domain.sideeffects.collection.result.PaymentCollectionResultSideEffect
import com.lorralin.feature.payment.domain.sideeffects.exit.PaymentExitSideEffect
import com.lorralin.feature.payment.domain.sideeffects.initialize.InitializePaymentActivitiesSideEffect
import com.lorralin.feature.payment.domain.sideeffects.order.createOrder.CreateOrderSideEffect
import com.lorralin.feature.payment.domain.sideeffects.order.process_order.ProcessOrderActivitiesSideEffect
import com.lorralin.feature.payment.domain.sideeffects.ui.PaymentExitDialogSideEffectTTD
import com.lorralin.feature.payment.domain.sideeffects.ui.uiMeta.PaymentUiMetaActivitiesSideEffect
import com.lorralin.feature.payment.entities.states.RedPaymentScreenState
import com.lorralin.feature.payment.ui.PaymentViewModel
import kotlinx.coroutines.MainScope

/**
 * Singleton with no fields of its own, so nothing built in getPaymentViewModel is kept between
 * calls; two calls give two independent stores and service graphs.
 */
object PaymentViewModelProviderSGMYActivities : PaymentViewModelProvider() {
    override fun getPaymentViewModel(
        activity: Activity,
        repository: PaymentRepository
    ): PaymentViewModel {
        // One Gson instance is passed to the services, the common side effects and the pub-sub
        // side effect, so all of them serialise with the same configuration.
        val gson = Gson()
        val androidResourceRepository = AndroidResourceRepository(activity.applicationContext)
        val featureConfig = MemCache.getFeatureConfig()
        val urlConfig = MemCache.getURLConfig()
        val appCountry = AppUtils.getAppCountry()
        val appLanguage = AppUtils.getAppLanguage()
        // A null ISO code from AppUtils becomes "IND", so countryIsoCode is never null downstream.
        val countryISO = AppUtils.getAppCountryISO() ?: "IND"
        val mcountry = AppUtils.getDefaultCountryPhoneCode()
        // Only this read has a fallback; if getAppCurrencyUnicode() returns null, currencyCode
        // becomes "INR" while defaultCurrencyCode below stays null and reaches the services as
        // currencySymbol.
        val currencyUniCode = AppUtils.getAppCurrencyUnicode() ?: "INR"
        val currencyUnicode = AppUtils.getAppCurrencyName()
        val defaultCurrencyCode = AppUtils.getAppCurrencyUnicode()
        // Passed as isActivity, true in this provider and false in the bus provider; pLivePayment
        // goes in as isMetro and is false in both.
        val pSDKNotification = true
        val pLivePayment = false
        // A new default screen state per call, so no state carries over from an earlier payment
        // screen.
        var state = RedPaymentScreenState()

        // The reducer has to exist before the store, and the store before the services, because
        // each later step takes the earlier result as an argument.
        var pBankRepository = addReducerToPaymentScreen()
        var pScreenStore = addStateReserveToPaymentScreen(pBankRepository, state)
        // Nullable here because the core communicator instance may be absent; it is turned into a
        // plain Boolean just before order processing needs it.
        var pIsRoundTrip = AppCommunicatorHelper.getCoreCommunicatorInstance()?.isRoundTripBooking()
        // Every side effect below takes these services together with pScreenStore, so they all
        // share one store and one service instance.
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

        // Adds the side effects that both providers share; isActivities = true is passed only
        // here, while the bus provider leaves that argument at its default.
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
            urlConfig = urlConfig,
            isActivities = true
        )


        // Gets the network repository that was passed in, unlike most side effects here, which get
        // only the services and the store.
        val createOrderSideEffect = CreateOrderSideEffect(
            repository,
            androidResourceRepository,
            pRedPaymentService,
            pScreenStore,
            DispatcherProviderImpl
        )
        val paymentUiMetaSideEffect = PaymentUiMetaActivitiesSideEffect(
            featureConfig = featureConfig,
            resourceRepository = androidResourceRepository,
            redPayServices = pRedPaymentService,
            stateReserve = pScreenStore,
            dispatchers = DispatcherProviderImpl
        )

        // With no communicator instance, or a null answer, this becomes false, and the two flags
        // below fall back to false the same way, so order processing always gets non-null
        // Booleans.
        pIsRoundTrip = pIsRoundTrip ?: false
        val isStrikePriceApplied = AppCommunicatorHelper.getCoreCommunicatorInstance()?.isNewUserStrikePriceApplied() ?: false
        val isRbDiscountAvailable = AppCommunicatorHelper.getCoreCommunicatorInstance()?.isRbDiscountAvailable() ?: false

        // Order processing uses ActivitiesOrderProcessor, built on the same resource repository.
        // Here it differs from the bus provider, which uses SGMYOrderProcessor.
        val processOrderActivitiesSideEffect = ProcessOrderActivitiesSideEffect(
            resourceRepository = androidResourceRepository,
            isNewUserStrikeThroughEnabled = isStrikePriceApplied,
            isRbDisCount = isRbDiscountAvailable,
            isRoundTripBooking = pIsRoundTrip,
            orderProcessor =  ActivitiesOrderProcessor(androidResourceRepository),
            redPayServices = pRedPaymentService,
            stateReserve = pScreenStore,
            dispatchers = DispatcherProviderImpl
        )

        // Passes its own action text resource for the exit dialog. getPaymentTextsNullable() can
        // hand over null texts, and the dialog side effect receives them as they are.
        val paymentExitDialogSideEffectTTD = PaymentExitDialogSideEffectTTD(
            urlConfig = urlConfig,
            paymentTexts = featureConfig.getPaymentTextsNullable(),
            resourceRepository = androidResourceRepository,
            actionText = R.string.payment_exit_dialog_for_activity,
            redPayServices = pRedPaymentService,
            stateReserve = pScreenStore,
            dispatchers = DispatcherProviderImpl
        )

        // Each call creates its own MainScope, which runs on the main dispatcher, and hands it to
        // the exit side effect rather than sharing one scope across view models.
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
        // With no communicator instance the device session id is an empty string. The user agent
        // comes from a throwaway WebView, and Android requires a WebView to be created on the UI
        // thread, so this method has to run on the main thread.
        val requiredInputProviderActivitiesSideEffect = RequiredInputProviderActivitiesSideEffect(
            countryName = appCountry,
            languageCode = appLanguage,
            deviceSessionId = AppCommunicatorHelper.getCoreCommunicatorInstance()?.androidID ?: "",
            userAgent = WebView(activity.applicationContext).settings.userAgentString,
            redPayServices = pRedPaymentService,
            stateReserve = pScreenStore,
            dispatchers = DispatcherProviderImpl

        )
        // This instrument side effect is built only in the activities provider; the bus provider
        // has no counterpart.
        val paymentInstrumentSideEffect = PaymentInstrumentSideEffect(
            redPayServices = pRedPaymentService,
            stateReserve = pScreenStore,
            dispatchers = DispatcherProviderImpl
        )

        val initializePaymentSideEffect = InitializePaymentActivitiesSideEffect(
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

        val paymentPubSubSideEffect = PaymentPubSubSideEffect(
            gson = gson,
            featureConfig = featureConfig,
            redPayServices = pRedPaymentService,
            stateReserve = pScreenStore,
            dispatchers = DispatcherProviderImpl
        )

        // Only the store and the services go to the view model. The side-effect objects above
        // share those two instances and are not passed on directly.
        val paymentViewModel = PaymentViewModel(pScreenStore, pRedPaymentService)
        return paymentViewModel
    }
}
