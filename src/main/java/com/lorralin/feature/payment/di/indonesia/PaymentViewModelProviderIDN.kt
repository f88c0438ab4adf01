/*
 * Builds the Indonesian payment view model for an activity and repository. It reads app settings
 * and cached configs, creates one state reserve and one RedPay services object, and hands both to
 * every side effect it constructs. The reserve comes first, from a fresh RedPaymentScreenState run
 * through the inherited reducer and reserve helpers, because getRedPayServices needs it. The
 * side-effect instances are not kept, so their work rests on what each constructor does with the
 * shared reserve and services. The view model returned at the end gets that same pair.
 */
package com.lorralin.feature.payment.di.indonesia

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
import com.lorralin.feature.payment.domain.processor.orderProcessor.IDNOrderProcessor
import com.lorralin.feature.payment.domain.sideeffects.collection.RequiredInputProviderSideEffect
import com.lorralin.feature.payment.domain.sideeffects.collection.preCheckout.PaymentCollectionPreCheckSideEffect
import com.lorralin.feature.payment.domain.sideeffects.collection.pubsub.PaymentPubSubSideEffect
import com.lorralin.feature.payment.domain.sideeffects.collection.result.PaymentCollectionResultSideEffect
import com.lorralin.feature.payment.domain.sideeffects.exit.PaymentExitSideEffect
import com.lorralin.feature.payment.domain.sideeffects.initialize.InitializePaymentSideEffect
import com.lorralin.feature.payment.domain.sideeffects.order.createOrder.CreateOrderSideEffectIDN
import com.lorralin.feature.payment.domain.sideeffects.order.process_order.ProcessOrderIDNBusSideEffect
import com.lorralin.feature.payment.domain.sideeffects.ui.PaymentExitDialogSideEffectIDN
import com.lorralin.feature.payment.domain.sideeffects.ui.uiMeta.PaymentUiMetaIDNSideEffect
import com.lorralin.feature.payment.entities.states.RedPaymentScreenState
import com.lorralin.feature.payment.ui.PaymentViewModel
import kotlinx.coroutines.MainScope

/**
 * The object holds no fields, so each getPaymentViewModel call builds its own separate reserve,
 * services and side effects.
 */
object PaymentViewModelProviderIDN : PaymentViewModelProvider() {

    override fun getPaymentViewModel(
        activity: Activity,
        repository: PaymentRepository
    ): PaymentViewModel {
        // One Gson instance is shared by the RedPay services, the common side effects and the
        // pub-sub side effect.
        val gson = Gson()
        val androidResourceRepository = AndroidResourceRepository(activity.applicationContext)

        // Both configs are read once from MemCache per call, and every consumer below receives
        // these same instances.
        val featureConfig = MemCache.getFeatureConfig()
        val urlConfig = MemCache.getURLConfig()

        val appCountry: String = AppUtils.getAppCountry()
        val appLanguage: String = AppUtils.getAppLanguage()
        // A null country ISO falls back to "IND", and that defaulted value goes to both
        // getRedPayServices and addCommonSideEffect.
        val countryIsoOrDefault = AppUtils.getAppCountryISO() ?: "IND"
        val defaultCountryPhoneCode = AppUtils.getDefaultCountryPhoneCode()
        // getAppCurrencyUnicode is read twice: this copy defaults to "INR", while
        // appCurrencyUnicode below keeps a null result. With no currency set, getRedPayServices
        // receives null as appCurrencyUnicode but "INR" as currencyCode.
        val currencyUnicodeOrDefault = AppUtils.getAppCurrencyUnicode() ?: "INR"
        val appCurrencyName = AppUtils.getAppCurrencyName()
        val appCurrencyUnicode = AppUtils.getAppCurrencyUnicode()
        val destinationCurrencyCode = currencyUnicodeOrDefault

        val paymentScreenInitialState = RedPaymentScreenState()
        val initialStateReserve = addStateReserveToPaymentScreen(
            addReducerToPaymentScreen(),
            paymentScreenInitialState
        )
        // This is null when there is no core communicator instance, and it becomes false only
        // where it is passed to the order-processing side effect.
        val isRoundTripBooking = AppCommunicatorHelper.getCoreCommunicatorInstance()?.isRoundTripBooking()

        // This call needs the reserve built above. The returned services are then passed, with the
        // reserve, to each side effect and to the view model.
        val redPayServices = getRedPayServices(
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
        addCommonSideEffect(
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
        // Order creation gets both the repository and the resource repository, as well as the
        // shared reserve, services and dispatcher provider.
        CreateOrderSideEffectIDN(
            repository,
            androidResourceRepository,
            redPayServices,
            initialStateReserve,
            DispatcherProviderImpl
        )

        PaymentUiMetaIDNSideEffect(
            featureConfig = featureConfig,
            androidResourceRepository,
            redPayServices,
            initialStateReserve,
            DispatcherProviderImpl
        )


        // Each communicator flag defaults to false when no communicator is available, so in that
        // case the side effect gets false for all three flags.
        ProcessOrderIDNBusSideEffect(
            androidResourceRepository,
            AppCommunicatorHelper.getCoreCommunicatorInstance()?.isNewUserStrikePriceApplied() ?: false,
            AppCommunicatorHelper.getCoreCommunicatorInstance()?.isRbDiscountAvailable() ?: false,
            isRoundTripBooking ?: false,
            IDNOrderProcessor(androidResourceRepository),
            redPayServices,
            initialStateReserve,
            DispatcherProviderImpl
        )

        // Payment texts are passed as read through getPaymentTextsNullable, so this side effect
        // can receive null for them.
        PaymentExitDialogSideEffectIDN(
            urlConfig,
            featureConfig.getPaymentTextsNullable(),
            androidResourceRepository,
            redPayServices = redPayServices,
            stateReserve = initialStateReserve,
            dispatchers = DispatcherProviderImpl
        )

        // A new MainScope, which runs on the main dispatcher, is created on every call and handed
        // to the exit side effect along with the application context.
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

        // A WebView is built from the application context only to read its default user-agent
        // string. Android requires WebView construction on the main thread, so this method must
        // run there.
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

        // The view model is built from the same reserve and services that every side effect above
        // received.
        return PaymentViewModel(initialStateReserve, redPayServices)
    }

}
