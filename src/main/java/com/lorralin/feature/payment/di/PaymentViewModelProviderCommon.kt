/*
 * Assembles the payment view model for the common flow. It builds one state reserve whose order
 * info starts in Loading, reads country, currency and language values from AppUtils, and builds
 * the payment services with them. Each payment side effect is then built with that same reserve
 * and those services, with DispatcherProviderImpl as dispatchers. These cover common steps, order
 * creation, UI meta, order processing, exit, pre-check, initialization, required inputs,
 * collection results and pub/sub. The view model is created last, with the reserve and services.
 */
package com.lorralin.feature.payment.di

import com.lorralin.feature.payment.entities.states.DataState
import com.lorralin.feature.payment.entities.states.OrderInfoState
import android.app.Activity
import android.webkit.WebView
import com.google.gson.Gson
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProviderImpl
import com.lorralin.core.base.AndroidResourceRepository
import com.lorralin.core.network.payment.repository.PaymentRepository
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import com.lorralin.core.utils.data.MemCache
import com.lorralin.feature.payment.domain.processor.orderProcessor.OrderProcessor
import com.lorralin.feature.payment.domain.sideeffects.collection.RequiredInputProviderSideEffect
import com.lorralin.feature.payment.domain.sideeffects.collection.preCheckout.PaymentCollectionPreCheckSideEffect
import com.lorralin.feature.payment.domain.sideeffects.collection.pubsub.PaymentPubSubSideEffect
import com.lorralin.feature.payment.domain.sideeffects.collection.result.PaymentCollectionResultSideEffect
import com.lorralin.feature.payment.domain.sideeffects.exit.PaymentExitSideEffect
import com.lorralin.feature.payment.domain.sideeffects.initialize.InitializePaymentSideEffect
import com.lorralin.feature.payment.domain.sideeffects.order.createOrder.CreateOrderSideEffect
import com.lorralin.feature.payment.domain.sideeffects.order.process_order.ProcessOrderSideEffect
import com.lorralin.feature.payment.domain.sideeffects.ui.PaymentExitDialogSideEffect
import com.lorralin.feature.payment.domain.sideeffects.ui.uiMeta.PaymentUiMetaStateSideEffect
import com.lorralin.feature.payment.entities.states.RedPaymentScreenState
import com.lorralin.feature.payment.ui.PaymentViewModel
import kotlinx.coroutines.MainScope

object PaymentViewModelProviderCommon : PaymentViewModelProvider() {
    /**
     * Every call creates its own Gson, resource repository, reserve, services and side effects.
     * Only the repository argument, the AppUtils values, the communicator flags and the MemCache
     * configs come from outside.
     */
    override fun getPaymentViewModel(
        activity: Activity,
        repository: PaymentRepository
    ): PaymentViewModel {
        val gson = Gson()
        val androidResourceRepository =
            AndroidResourceRepository(activity.applicationContext)
        // The two configs are read once here, and the same references are handed to every side
        // effect that takes them.
        val featureConfig = MemCache.getFeatureConfig()
        val urlConfig = MemCache.getURLConfig()

        // Only orderInfoState is set, with its response in DataState.Loading. All other fields
        // keep their constructor defaults.
        val initialState = RedPaymentScreenState(
            orderInfoState = OrderInfoState(orderInfoResponseState = DataState.Loading)
        )

        // The reserve returned here is the single state shared by the payment services, every side
        // effect below and the view model.
        val stateReserve = addStateReserveToPaymentScreen(
            addReducerToPaymentScreen(),
            initialState
        )

        //RedCode : INDIA
        val redCode = AppUtils.appCountryISO ?: "IND"
        val currency = AppUtils.appCurrencyName
        val countryPhoneCode = AppUtils.defaultCountryPhoneCode
        // The fallbacks apply only when the AppUtils value is null. With a null country ISO,
        // redCode is "IND". With a null currency unicode, appCurrencyISO is "INR".
        val appCurrencyISO = AppUtils.appCurrencyUnicode ?: "INR"
        val country = AppUtils.appCountry
        val appLanguage = AppUtils.appLanguage
        // This reads the same source as appCurrencyISO but has no fallback. If appCurrencyUnicode
        // is null, currencySymbol gets null while currencyCode gets "INR".
        val currencyISO = AppUtils.appCurrencyUnicode
        // This is null when there is no core communicator instance. It becomes false in
        // isRoundTripBoolean before ProcessOrderSideEffect uses it.
        val isRoundTrip =
            AppCommunicatorHelper.getCoreCommunicatorInstance()?.isRoundTripBooking()
        // This common provider always passes isActivity and isMetro as false.
        val paymentService = getRedPayServices(
            activity = activity,
            stateReserve = stateReserve,
            countryIsoCode = redCode,
            currencyName = currency,
            countryPhoneCode = countryPhoneCode,
            currencySymbol = currencyISO,
            gson = gson,
            isActivity = false,
            isMetro = false,
            currencyCode = appCurrencyISO,
            resourceRepository = androidResourceRepository,
            featureConfig = featureConfig
        )

        //common Service

        addCommonSideEffect(
            resourceRepository = androidResourceRepository,
            paymentRepository = repository,
            stateReserve = stateReserve,
            redPayServices = paymentService,
            featureConfig = featureConfig,
            countryName = country,
            currencyCode = appCurrencyISO,
            countryIsoCode = redCode,
            gson = gson,
            languageCode = appLanguage,
            activity = activity,
            urlConfig = urlConfig
        )

        // Like the other side effects here, it is built but not stored, and it shares the
        // repository, services and reserve.
        CreateOrderSideEffect(repository, androidResourceRepository, paymentService, stateReserve, dispatchers = DispatcherProviderImpl)

        //ui
        PaymentUiMetaStateSideEffect(
            featureConfig = featureConfig,
            resourceRepository = androidResourceRepository,
            stateReserve = stateReserve,
            redPayServices = paymentService,
            dispatchers = DispatcherProviderImpl
        )

        //onPaymentSuccess
        val isRoundTripBoolean = isRoundTrip ?: false
        // Both flags fall back to false when the communicator or its answer is missing. A missing
        // communicator means order processing sees no strike price and no discount.
        val isNewUserStrikePriceApplied: Boolean =
            AppCommunicatorHelper.getCoreCommunicatorInstance()?.isNewUserStrikePriceApplied() ?: false
        val isRbDiscountAvailable: Boolean =
            AppCommunicatorHelper.getCoreCommunicatorInstance()?.isRbDiscountAvailable() ?: false

        // OrderProcessor is given the same resource repository instance as the side effect itself.
        ProcessOrderSideEffect(
            resourceRepository = androidResourceRepository,
            isNewUserStrikeThroughEnabled = isNewUserStrikePriceApplied,
            isRbDisCount = isRbDiscountAvailable,
            isRoundTripBooking = isRoundTripBoolean,
            redPayServices = paymentService,
            stateReserve = stateReserve,
            dispatchers = DispatcherProviderImpl,
            orderProcessor = OrderProcessor(androidResourceRepository)
        )

        //exitDialogBACK
        PaymentExitDialogSideEffect(
            urlConfig = urlConfig,
            paymentTexts = featureConfig.paymentTextsNullable,
            resourceRepository = androidResourceRepository,
            redPayServices = paymentService,
            stateReserve = stateReserve,
            dispatchers = DispatcherProviderImpl
        )

        //exitDialogBACK
        PaymentExitSideEffect(
            applicationContext = activity.applicationContext,
            featureConfig = featureConfig,
            mainScope = MainScope(),
            redPayServices = paymentService,
            stateReserve = stateReserve,
            dispatchers = DispatcherProviderImpl
        )

        PaymentCollectionPreCheckSideEffect(
            featureConfig = featureConfig,
            redPayServices = paymentService,
            stateReserve = stateReserve,
            dispatchers = DispatcherProviderImpl
        )

        //initializePayment
        InitializePaymentSideEffect(
            redPayServices = paymentService,
            stateReserve = stateReserve,
            dispatchers = DispatcherProviderImpl
        )

        // deviceSessionId becomes an empty string when there is no communicator or no androidID. A
        // WebView is built on the application context only to read its default user agent string.
        RequiredInputProviderSideEffect(
            countryName = country,
            languageCode = appLanguage,
            deviceSessionId = (AppCommunicatorHelper.getCoreCommunicatorInstance()?.androidID) ?: "",
            userAgent = WebView(activity.applicationContext).settings.userAgentString,
            redPayServices = paymentService,
            stateReserve = stateReserve,
            dispatchers = DispatcherProviderImpl
        )

        PaymentCollectionResultSideEffect(
            featureConfig = featureConfig,
            redPayServices = paymentService,
            stateReserve = stateReserve,
            dispatchers = DispatcherProviderImpl
        )

        // gson is the single instance created at the top, which was also given to
        // getRedPayServices and addCommonSideEffect.
        PaymentPubSubSideEffect(
            gson = gson,
            featureConfig = featureConfig,
            redPayServices = paymentService,
            stateReserve = stateReserve,
            dispatchers = DispatcherProviderImpl
        )
        // The view model receives only the reserve and the services. The side effects are not
        // passed to it.
        return PaymentViewModel(stateReserve, paymentService)
    }
}
