/*
 * Builds the LATAM bus payment view model. It reads app settings and cached configs, sets up one
 * state reserve and one RedPay services object through the helpers on PaymentViewModelSGMYBusPass,
 * and passes both to each side effect it creates. The reserve must exist before the services,
 * since getRedPayServices takes it, and the services must exist before any side effect or the view
 * model. The LATAM-specific steps are order creation, order processing with a LatamOrderProcessor,
 * and the exit dialog. None of the side-effect instances is stored, so each one acts only through
 * its constructor's use of the shared reserve and services.
 */
package com.lorralin.feature.payment.di.latam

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
import com.lorralin.feature.payment.di.sgmy.PaymentViewModelSGMYBusPass
import com.lorralin.feature.payment.domain.processor.orderProcessor.LatamOrderProcessor
import com.lorralin.feature.payment.domain.sideeffects.collection.RequiredInputProviderSideEffect
import com.lorralin.feature.payment.domain.sideeffects.collection.preCheckout.PaymentCollectionPreCheckSideEffect
import com.lorralin.feature.payment.domain.sideeffects.collection.pubsub.PaymentPubSubSideEffect
import com.lorralin.feature.payment.domain.sideeffects.collection.result.PaymentCollectionResultSideEffect
import com.lorralin.feature.payment.domain.sideeffects.exit.PaymentExitSideEffect
import com.lorralin.feature.payment.domain.sideeffects.initialize.InitializePaymentSideEffect
import com.lorralin.feature.payment.domain.sideeffects.order.createOrder.CreateOrderSideEffectLATAM
import com.lorralin.feature.payment.domain.sideeffects.order.process_order.ProcessOrderLatamBusSideEffect
import com.lorralin.feature.payment.domain.sideeffects.ui.PaymentExitDialogSideEffectLATAM
import com.lorralin.feature.payment.domain.sideeffects.ui.uiMeta.PaymentUiMetaStateSideEffect
import com.lorralin.feature.payment.entities.states.RedPaymentScreenState
import com.lorralin.feature.payment.ui.PaymentViewModel
import kotlinx.coroutines.MainScope

/**
 * The object keeps no fields, so every getPaymentViewModel call builds a fresh, independent set of
 * reserve, services and side effects.
 */
object PaymentViewModelLatamBus : PaymentViewModelProvider() {

    override fun getPaymentViewModel(
        activity: Activity,
        repository: PaymentRepository
    ): PaymentViewModel {
        // This single Gson instance is shared by the services, the common side effects and the
        // pub-sub side effect.
        val gson = Gson()
        val androidResourceRepository = AndroidResourceRepository(activity.applicationContext)

        // Both configs are read from MemCache once per call, and every side effect below gets
        // these same instances.
        val featureConfig = MemCache.getFeatureConfig()
        val urlConfig = MemCache.getURLConfig()

        val appCountry: String = AppUtils.getAppCountry()
        val appLanguage: String = AppUtils.getAppLanguage()
        // A null country ISO becomes "IND", and the same defaulted value reaches both
        // getRedPayServices and addCommonSideEffect.
        val countryIsoOrDefault = AppUtils.getAppCountryISO() ?: "IND"
        val defaultCountryPhoneCode = AppUtils.getDefaultCountryPhoneCode()
        // The currency unicode is read twice: this copy falls back to "INR", while
        // appCurrencyUnicode below stays nullable. If no currency is set, getRedPayServices
        // receives null as appCurrencyUnicode and "INR" as currencyCode.
        val currencyUnicodeOrDefault = AppUtils.getAppCurrencyUnicode() ?: "INR"
        val appCurrencyName = AppUtils.getAppCurrencyName()
        val appCurrencyUnicode = AppUtils.getAppCurrencyUnicode()
        val destinationCurrencyCode = currencyUnicodeOrDefault

        // The shared provider helpers are invoked on the SGMY bus-pass provider.
        val paymentScreenInitialState = RedPaymentScreenState()
        // The reducer is built first and combined with the fresh screen state into the reserve.
        // Every later call and the returned view model take this same reserve instance.
        val initialStateReserve = PaymentViewModelSGMYBusPass.addStateReserveToPaymentScreen(
            PaymentViewModelSGMYBusPass.addReducerToPaymentScreen(),
            paymentScreenInitialState
        )
        // This stays null when no core communicator exists, and it becomes false only where it is
        // handed to the order-processing side effect.
        val isRoundTripBooking = AppCommunicatorHelper.getCoreCommunicatorInstance()?.isRoundTripBooking()

        // The services object takes the reserve built above together with the nullable currency
        // unicode and the defaulted currency code.
        val redPayServices = PaymentViewModelSGMYBusPass.getRedPayServices(
            activity,
            initialStateReserve,
            countryIsoOrDefault,
            appCurrencyName,
            defaultCountryPhoneCode,
            appCurrencyUnicode,
            gson,
            isActivity = false,
            isMetro = false,
            currencyCode = destinationCurrencyCode,
            featureConfig = featureConfig,
            resourceRepository = androidResourceRepository
        )

        // The common side effects are added before the LATAM-specific ones, and they get the
        // defaulted country and currency rather than the nullable unicode.
        PaymentViewModelSGMYBusPass.addCommonSideEffect(
            androidResourceRepository,
            repository,
            stateReserve = initialStateReserve,
            redPayServices,
            featureConfig,
            appCountry,
            currencyUnicodeOrDefault,
            countryIsoOrDefault,
            gson,
            appLanguage,
            activity,
            urlConfig
        )
        CreateOrderSideEffectLATAM(
            repository,
            androidResourceRepository,
            redPayServices,
            initialStateReserve,
            DispatcherProviderImpl
        )

        // The UI meta side effect gets the feature config plus the same resource repository,
        // services and reserve as the rest.
        PaymentUiMetaStateSideEffect(
            featureConfig = featureConfig,
            androidResourceRepository,
            redPayServices,
            initialStateReserve,
            DispatcherProviderImpl
        )

        // When the communicator is missing, all three boolean arguments fall back to false. The
        // LatamOrderProcessor is given the same resource repository as the side effect itself.
        ProcessOrderLatamBusSideEffect(
            androidResourceRepository,
            AppCommunicatorHelper.getCoreCommunicatorInstance()?.isNewUserStrikePriceApplied() ?: false,
            AppCommunicatorHelper.getCoreCommunicatorInstance()?.isRbDiscountAvailable() ?: false,
            isRoundTripBooking ?: false,
            LatamOrderProcessor(androidResourceRepository),
            redPayServices,
            initialStateReserve,
            DispatcherProviderImpl
        )

        // The payment texts come from getPaymentTextsNullable and are passed unchanged, so a null
        // value reaches this side effect as null.
        PaymentExitDialogSideEffectLATAM(
            urlConfig,
            featureConfig.getPaymentTextsNullable(),
            androidResourceRepository,
            redPayServices = redPayServices,
            stateReserve = initialStateReserve,
            dispatchers = DispatcherProviderImpl
        )

        // Each call creates a new MainScope, bound to the main dispatcher, and gives it to the
        // exit side effect.
        PaymentExitSideEffect(
            applicationContext = activity.applicationContext,
            featureConfig = featureConfig,
            MainScope(),
            redPayServices,
            initialStateReserve,
            DispatcherProviderImpl
        )

        PaymentCollectionPreCheckSideEffect(
            featureConfig,
            redPayServices,
            initialStateReserve,
            DispatcherProviderImpl
        )

        InitializePaymentSideEffect(
            redPayServices,
            initialStateReserve,
            DispatcherProviderImpl
        )

        // A WebView is made only to read its default user-agent string. WebView instances must be
        // created on the main thread, so this method has to be called there.
        RequiredInputProviderSideEffect(
            appCountry,
            appLanguage,
            AppCommunicatorHelper.getCoreCommunicatorInstance()?.androidID?:"",
            WebView(activity.applicationContext).settings.userAgentString,
            redPayServices,
            initialStateReserve,
            DispatcherProviderImpl
        )

        PaymentCollectionResultSideEffect(
            featureConfig,
            redPayServices,
            initialStateReserve,
            DispatcherProviderImpl
        )

        PaymentPubSubSideEffect(
            gson,
            featureConfig,
            redPayServices,
            initialStateReserve,
            DispatcherProviderImpl
        )

        // The returned view model holds the reserve and services that every side effect above
        // received.
        return PaymentViewModel(initialStateReserve, redPayServices)
    }
}
