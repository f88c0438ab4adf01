/*
 * Wires up the India metro payment screen. It gathers app settings from AppUtils, MemCache and the
 * core communicator, builds one state reserve and the redPayServices that sit on it, then
 * constructs one metro-specific side effect per payment stage. Every side effect receives the same
 * redPayServices, reservePaymentScreen and DispatcherProviderImpl, and the returned
 * PaymentViewModel is built over that same reserve and services. None of the side effect objects
 * is stored in a local variable here.
 */
package com.lorralin.feature.payment.di.india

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
import com.lorralin.feature.payment.domain.processor.orderProcessor.OrderProcessor
import com.lorralin.feature.payment.domain.sideeffects.collection.inputProvider.RequiredInputProviderMetroSideEffect
import com.lorralin.feature.payment.domain.sideeffects.collection.preCheckout.PaymentCollectionPreCheckoutMetroSideEffect
import com.lorralin.feature.payment.domain.sideeffects.collection.pubsub.PaymentPubSubMetroSideEffect
import com.lorralin.feature.payment.domain.sideeffects.collection.result.PaymentCollectionResultMetroSideEffect
import com.lorralin.feature.payment.domain.sideeffects.exit.paymentExit.PaymentExitSideEffectMetro
import com.lorralin.feature.payment.domain.sideeffects.initialize.InitializePaymentMetroSideEffect
import com.lorralin.feature.payment.domain.sideeffects.order.createOrder.CreateOrderSideEffect
import com.lorralin.feature.payment.domain.sideeffects.order.process_order.ProcessOrderMetroSideEffect
import com.lorralin.feature.payment.domain.sideeffects.ui.PaymentExitDialogSideEffect
import com.lorralin.feature.payment.domain.sideeffects.ui.uiMeta.PaymentUiMetaMetroSideEffects
import com.lorralin.feature.payment.entities.states.RedPaymentScreenState
import com.lorralin.feature.payment.ui.PaymentViewModel

import kotlinx.coroutines.MainScope

object PaymentViewModelProviderIndiaMetro : PaymentViewModelProvider() {

    override fun getPaymentViewModel(
        activity: Activity,
        repository: PaymentRepository
    ): PaymentViewModel {
        val gson = Gson()
        val resourceRepository = AndroidResourceRepository(activity.applicationContext)
        val featureConfig = MemCache.getFeatureConfig()
        val urlConfig = MemCache.getURLConfig()
        val appCountry = AppUtils.getAppCountry()
        val appLanguage = AppUtils.getAppLanguage()
        // Falls back to "IND" and "INR" when the app reports no country ISO or currency, so the
        // services and side effects below get non-null values. currenyUnicodeForBridge keeps the
        // raw currency value and can still be null.
        val appCountryISO = AppUtils.getAppCountryISO() ?: "IND"
        val defaultCountryPhoneCode = AppUtils.getDefaultCountryPhoneCode()
        val appCurrencyUnicode = AppUtils.getAppCurrencyUnicode() ?: "INR"
        val appCurrencySymbol = AppUtils.getAppCurrencyName()
        // Fixed for this provider: not AirAsia, yet AirAsia payment is flagged as enabled. Both
        // values pass unchanged into getRedPayServices.
        val isAirAsia = false
        val currenyUnicodeForBridge = AppUtils.getAppCurrencyUnicode()
        val isAirasiaPaymentEnabled = true
        // The reducer adapter must exist before the state reserve, which starts from a new
        // RedPaymentScreenState. Everything below shares this single reserve.
        val paymentAdapter = addReducerToPaymentScreen()
        val reservePaymentScreen =
            addStateReserveToPaymentScreen(paymentAdapter, RedPaymentScreenState())

        // Read once at build time; treated as a one-way trip when the core communicator is absent.
        val isRoundTrip = AppCommunicatorHelper.getCoreCommunicatorInstance()?.isRoundTripBooking() ?: false



        // Depends on the reserve and must be built before any side effect, because each one takes
        // it as a constructor argument.
        val redPayServices = getRedPayServices(
            activity,
            reservePaymentScreen,
            appCountryISO,
            appCurrencySymbol,
            defaultCountryPhoneCode,
            currenyUnicodeForBridge,
            gson,
            isAirAsia,
            isAirasiaPaymentEnabled,
            appCurrencyUnicode,
            featureConfig,
            resourceRepository
        )

        // Adds the side effects defined in the base provider, using the same repository, reserve
        // and services as the metro-specific ones below.
        addCommonSideEffect(
            resourceRepository,
            repository,
            reservePaymentScreen,
            redPayServices,
            featureConfig,
            appCountry,
            appCurrencyUnicode,
            appCountryISO,
            gson,
            appLanguage,
            activity,
            urlConfig,
        )


        CreateOrderSideEffect(
            repository,
            resourceRepository,
            redPayServices,
            reservePaymentScreen,
            DispatcherProviderImpl
        )

        PaymentUiMetaMetroSideEffects(
            featureConfig,
            resourceRepository,
            redPayServices,
            reservePaymentScreen,
            DispatcherProviderImpl
        )

        // The strike price and RB discount flags are read from the core communicator at build time
        // and default to false when it is absent. Because they are passed as plain booleans, later
        // changes are not seen.
        ProcessOrderMetroSideEffect(
            resourceRepository,
            AppCommunicatorHelper.getCoreCommunicatorInstance()?.isNewUserStrikePriceApplied() ?: false,
            AppCommunicatorHelper.getCoreCommunicatorInstance()?.isRbDiscountAvailable() ?: false,
            isRoundTrip,
            OrderProcessor(resourceRepository),
            redPayServices,
            reservePaymentScreen,
            DispatcherProviderImpl
        )

        // Uses the metro-specific exit dialog string resource together with the nullable payment
        // texts from the feature config.
        PaymentExitDialogSideEffect(
            urlConfig,
            featureConfig.getPaymentTextsNullable(),
            resourceRepository,
            R.string.payment_exit_dialog_for_metro,
            redPayServices,
            reservePaymentScreen,
            DispatcherProviderImpl
        )

        // Gets the application context rather than the activity, plus its own new MainScope
        // instead of a scope tied to the screen.
        PaymentExitSideEffectMetro(
            activity.applicationContext,
            featureConfig,
            MainScope(),
            redPayServices,
            reservePaymentScreen,
            DispatcherProviderImpl
        )

        PaymentCollectionPreCheckoutMetroSideEffect(
            featureConfig,
            redPayServices,
            reservePaymentScreen,
            DispatcherProviderImpl
        )

        // Creates a WebView only to read its default user agent string, which means this method
        // has to run on the main thread. The android ID falls back to an empty string when the
        // core communicator is absent.
        RequiredInputProviderMetroSideEffect(
            appCountry,
            appLanguage, AppCommunicatorHelper.getCoreCommunicatorInstance()?.androidID ?: "",
            WebView(activity.applicationContext).settings.userAgentString,
            redPayServices,
            reservePaymentScreen,
            DispatcherProviderImpl
        )

        InitializePaymentMetroSideEffect(
            redPayServices,
            resourceRepository,
            reservePaymentScreen,
            DispatcherProviderImpl
        )

        PaymentCollectionResultMetroSideEffect(
            featureConfig,
            redPayServices,
            reservePaymentScreen,
            DispatcherProviderImpl,
        )

        PaymentPubSubMetroSideEffect(
            gson,
            featureConfig,
            redPayServices,
            reservePaymentScreen,
            DispatcherProviderImpl
        )
        return PaymentViewModel(reservePaymentScreen, redPayServices)
    }
}
