/*
 * Builds the payment screen's view model for the bus pass flow. It gathers cached config and app
 * locale and currency values, then builds one state, reducer and store, and one redPayServices
 * bound to that store. Every side effect receives the same store and services and is constructed
 * without being kept. It wires the same pieces in the same order as the ferry provider. The
 * differences are PaymentUiMetaStateSideEffect, ProcessOrderBusPassSideEffect with a
 * BusPassOrderProcessor, and an exit dialog built without an actionText.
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
import com.lorralin.feature.payment.domain.processor.orderProcessor.BusPassOrderProcessor
import com.lorralin.feature.payment.domain.sideeffects.collection.RequiredInputProviderSideEffect
import com.lorralin.feature.payment.domain.sideeffects.collection.preCheckout.PaymentCollectionPreCheckSideEffect
import com.lorralin.feature.payment.domain.sideeffects.collection.pubsub.PaymentPubSubSideEffect
import com.lorralin.feature.payment.domain.sideeffects.collection.result.PaymentCollectionResultSideEffect
import com.lorralin.feature.payment.domain.sideeffects.exit.PaymentExitSideEffect
import com.lorralin.feature.payment.domain.sideeffects.initialize.InitializePaymentSideEffect
import com.lorralin.feature.payment.domain.sideeffects.order.createOrder.CreateOrderSideEffect
import com.lorralin.feature.payment.domain.sideeffects.order.process_order.ProcessOrderBusPassSideEffect
import com.lorralin.feature.payment.domain.sideeffects.ui.PaymentExitDialogSideEffect
import com.lorralin.feature.payment.domain.sideeffects.ui.uiMeta.PaymentUiMetaStateSideEffect
import com.lorralin.feature.payment.entities.states.RedPaymentScreenState
import com.lorralin.feature.payment.ui.PaymentViewModel
import kotlinx.coroutines.MainScope

object PaymentViewModelSGMYBusPass : PaymentViewModelProvider() {

    /**
     * Every call returns a view model over a new store and services, with new side effects
     * attached to them.
     */
    override fun getPaymentViewModel(
        activity: Activity, repository: PaymentRepository
    ): PaymentViewModel {
        val gson = Gson()
        val resourceRepository = AndroidResourceRepository(activity.applicationContext)
        val featureConfig = MemCache.getFeatureConfig()

        val urlConfig = MemCache.getURLConfig()
        val country = AppUtils.getAppCountry()
        val language = AppUtils.getAppLanguage()
        // The ISO code defaults to "IND" when AppUtils returns none.
        val countryISO = AppUtils.getAppCountryISO() ?: "IND"
        val phoneCode = AppUtils.getDefaultCountryPhoneCode()
        // The defaulted value becomes currencyCode, while the undefaulted currencyUnicodeRaw
        // becomes currencySymbol. A null result from the getter yields currencyCode "INR" and a
        // null currencySymbol.
        val currencyUnicode = AppUtils.getAppCurrencyUnicode() ?: "INR"
        val currencyName = AppUtils.getAppCurrencyName()
        val currencyUnicodeRaw = AppUtils.getAppCurrencyUnicode()

        val payMentState = RedPaymentScreenState()
        val reducer = addReducerToPaymentScreen()

        // Built before the services because getRedPayServices needs it as stateReserve. The same
        // instance is shared by all side effects and the view model.
        val store = addStateReserveToPaymentScreen(reducer, payMentState)

        // Stays null without a communicator instance until ProcessOrderBusPassSideEffect defaults
        // it to false.
        val roundTripBooking =
            AppCommunicatorHelper.getCoreCommunicatorInstance()?.isRoundTripBooking()
        // The bus pass flow passes false for both isActivity and isMetro.
        val redPayServices = getRedPayServices(
            activity = activity,
            stateReserve = store,
            countryIsoCode = countryISO,
            currencyName = currencyName,
            countryPhoneCode = phoneCode,
            currencySymbol = currencyUnicodeRaw,
            gson = gson,
            isActivity = false,
            isMetro = false,
            currencyCode = currencyUnicode,
            featureConfig = featureConfig,
            resourceRepository = resourceRepository,
        )

        // Common side effects come first, fed the same store, services and settings as the
        // flow-specific ones.
        addCommonSideEffect(
            resourceRepository, repository, store, redPayServices, featureConfig,
            country, currencyUnicode, countryISO, gson, language, activity, urlConfig
        )

        CreateOrderSideEffect(
            repository, resourceRepository, redPayServices, store, DispatcherProviderImpl
        )

        // Uses the general ui-meta side effect rather than a flow-specific one.
        PaymentUiMetaStateSideEffect(
            featureConfig, resourceRepository, redPayServices, store, DispatcherProviderImpl
        )

        // The strike-price and discount flags become false when the communicator is absent. The
        // order processor is a BusPassOrderProcessor on the shared resource repository.
        ProcessOrderBusPassSideEffect(
            resourceRepository = resourceRepository,
            isNewUserStrikeThroughEnabled = AppCommunicatorHelper.getCoreCommunicatorInstance()
                ?.isNewUserStrikePriceApplied() ?: false,
            isRbDisCount = AppCommunicatorHelper.getCoreCommunicatorInstance()
                ?.isRbDiscountAvailable() ?: false,
            isRoundTripBooking = roundTripBooking ?: false,
            redPayServices = redPayServices,
            stateReserve = store,
            dispatchers = DispatcherProviderImpl,
            orderProcessor = BusPassOrderProcessor(resourceRepository)
        )

        // No actionText is passed, so the exit dialog gets whatever PaymentExitDialogSideEffect
        // uses when none is given.
        PaymentExitDialogSideEffect(
            urlConfig = urlConfig,
            paymentTexts = featureConfig.paymentTextsNullable,
            resourceRepository = resourceRepository,
            redPayServices = redPayServices,
            stateReserve = store,
            dispatchers = DispatcherProviderImpl
        )

        // Receives its own new MainScope on each call.
        PaymentExitSideEffect(
            applicationContext = activity.applicationContext,
            featureConfig = featureConfig,
            mainScope = MainScope(),
            redPayServices = redPayServices,
            stateReserve = store,
            dispatchers = DispatcherProviderImpl
        )

        PaymentCollectionPreCheckSideEffect(
            featureConfig = featureConfig,
            redPayServices = redPayServices,
            stateReserve = store,
            dispatchers = DispatcherProviderImpl
        )

        InitializePaymentSideEffect(redPayServices, store, DispatcherProviderImpl)

        // Without a communicator instance the device id is an empty string. The WebView exists
        // only to supply its default user agent string, which ties this call to the main thread,
        // where Android requires WebView to be created.
        RequiredInputProviderSideEffect(
            country,
            language,
            AppCommunicatorHelper.getCoreCommunicatorInstance()?.androidID ?: "",
            WebView(activity.applicationContext).settings.userAgentString,
            redPayServices, store, DispatcherProviderImpl
        )

        PaymentCollectionResultSideEffect(
            featureConfig, redPayServices, store, DispatcherProviderImpl
        )

        PaymentPubSubSideEffect(
            gson, featureConfig, redPayServices, store, DispatcherProviderImpl
        )

        // The view model receives only the store and services; the side effects are not passed to
        // it.
        return PaymentViewModel(store, redPayServices)
    }
}
