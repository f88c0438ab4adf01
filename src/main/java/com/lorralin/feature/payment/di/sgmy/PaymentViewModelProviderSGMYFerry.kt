/*
 * Builds the payment screen's view model for the ferry flow. It reads cached feature and URL
 * config and app locale and currency settings, then creates one screen state, reducer and store,
 * and one redPayServices bundle bound to that store. The same store and services are passed to
 * every side effect it constructs. No reference to any side effect is kept, so whatever each one
 * does comes from its construction alone. Compared with the bus pass provider, it swaps in a ferry
 * ui-meta side effect, a FerryOrderProcessor and a ferry-specific exit dialog action text.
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
import com.lorralin.feature.payment.domain.processor.orderProcessor.FerryOrderProcessor
import com.lorralin.feature.payment.domain.sideeffects.collection.RequiredInputProviderSideEffect
import com.lorralin.feature.payment.domain.sideeffects.collection.preCheckout.PaymentCollectionPreCheckSideEffect
import com.lorralin.feature.payment.domain.sideeffects.collection.pubsub.PaymentPubSubSideEffect
import com.lorralin.feature.payment.domain.sideeffects.collection.result.PaymentCollectionResultSideEffect
import com.lorralin.feature.payment.domain.sideeffects.exit.PaymentExitSideEffect
import com.lorralin.feature.payment.domain.sideeffects.initialize.InitializePaymentSideEffect
import com.lorralin.feature.payment.domain.sideeffects.order.createOrder.CreateOrderSideEffect
import com.lorralin.feature.payment.domain.sideeffects.order.process_order.ProcessOrderSGMYFerrySideEffect
import com.lorralin.feature.payment.domain.sideeffects.ui.PaymentExitDialogSideEffect
import com.lorralin.feature.payment.domain.sideeffects.ui.uiMeta.PaymentUiMetaFerryStateSideEffect
import com.lorralin.feature.payment.entities.states.RedPaymentScreenState
import com.lorralin.feature.payment.ui.PaymentViewModel
import kotlinx.coroutines.MainScope

object PaymentViewModelProviderSGMYFerry : PaymentViewModelProvider() {

    /**
     * Each call builds a new graph: a new Gson, state, store, services and set of side effects.
     * Two calls share nothing except what MemCache, AppUtils and the core communicator return.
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
        // Falls back to "IND" when the app reports no ISO country code.
        val countryISO = AppUtils.getAppCountryISO() ?: "IND"
        val phoneCode = AppUtils.getDefaultCountryPhoneCode()
        // The fallback here goes out as currencyCode, while currencyUnicodeRaw below repeats the
        // call without a fallback and goes out as currencySymbol. If the getter returns null,
        // currencyCode is "INR" and currencySymbol is null.
        val currencyUnicode = AppUtils.getAppCurrencyUnicode() ?: "INR"
        val currencyName = AppUtils.getAppCurrencyName()
        val currencyUnicodeRaw = AppUtils.getAppCurrencyUnicode()

        val payMentState = RedPaymentScreenState()
        val reducer = addReducerToPaymentScreen()

        // The store has to exist before getRedPayServices, which takes it as stateReserve. Every
        // side effect below receives this same store.
        val store = addStateReserveToPaymentScreen(reducer, payMentState)

        // Null when no core communicator instance exists; it is turned into false only where
        // ProcessOrderSGMYFerrySideEffect receives it.
        val roundTripBooking = AppCommunicatorHelper.getCoreCommunicatorInstance()?.isRoundTripBooking()
        // Both isActivity and isMetro are false for this flow.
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

        // The shared side effects are set up first, from the same store, services and config
        // values that the ferry-specific ones below get.
        addCommonSideEffect(
            resourceRepository, repository, store, redPayServices, featureConfig,
            country, currencyUnicode, countryISO, gson, language, activity, urlConfig
        )

        CreateOrderSideEffect(
            repository, resourceRepository, redPayServices, store, DispatcherProviderImpl
        )

        // The ferry variant of the ui-meta side effect, built from the same feature config and
        // resource repository.
        PaymentUiMetaFerryStateSideEffect(
            featureConfig, resourceRepository, redPayServices, store, DispatcherProviderImpl
        )

        // Each communicator flag becomes false when there is no communicator instance. The order
        // processor is a FerryOrderProcessor built on the same resource repository.
        ProcessOrderSGMYFerrySideEffect(
            resourceRepository = resourceRepository,
            isNewUserStrikeThroughEnabled = AppCommunicatorHelper.getCoreCommunicatorInstance()
                ?.isNewUserStrikePriceApplied() ?: false,
            isRbDisCount = AppCommunicatorHelper.getCoreCommunicatorInstance()
                ?.isRbDiscountAvailable() ?: false,
            isRoundTripBooking = roundTripBooking ?: false,
            orderProcessor = FerryOrderProcessor(resourceRepository),
            redPayServices = redPayServices,
            stateReserve = store,
            dispatchers = DispatcherProviderImpl
        )

        // actionText points the exit dialog's action at the back-to-ferry-selection string
        // resource. paymentTexts is the nullable form from the feature config.
        PaymentExitDialogSideEffect(
            urlConfig = urlConfig,
            paymentTexts = featureConfig.paymentTextsNullable,
            resourceRepository = resourceRepository,
            actionText = R.string.back_to_ferry_selection,
            redPayServices = redPayServices,
            stateReserve = store,
            dispatchers = DispatcherProviderImpl
        )

        // A new MainScope is created on every call to getPaymentViewModel and handed to this side
        // effect.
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

        // The device id falls back to an empty string when no communicator instance exists. A
        // WebView is created only to read its default user agent string, so this call must run on
        // the main thread, as Android requires for WebView.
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

        // Only the store and services are passed to the view model; none of the side effects above
        // is passed in directly.
        return PaymentViewModel(store, redPayServices)
    }

}
