/*
 * Wires up the payment flow: from a RedPayServicesInput it resolves an HTTP client and three
 * endpoint URLs, then builds the API service, the repository and the resource repository. It then
 * constructs the side effects against the shared RedPayServices. The instances are discarded right
 * away, so whatever they do comes from their constructors. Network objects come from
 * NetworkProvider's caches, so a later registration reuses the first Retrofit and API service even
 * if its base URL differs. A few side effects are added only in debug mode or when a matching
 * third-party communicator is present.
 */
package com.lorralin.redpay.foundation.di

import com.alrovex.flywheel.attachments.DispatcherProviderImpl
import com.lorralin.redpay.foundation.base.Environment
import com.lorralin.redpay.foundation.base.RedPayServices
import com.lorralin.redpay.foundation.base.RedPayServicesInput
import com.lorralin.redpay.foundation.data.repository.AndroidResourceRepository
import com.lorralin.redpay.foundation.data.repository.RedPayRepository
import com.lorralin.redpay.foundation.domain.sideeffects.AdditionalFieldStateSideEffect
import com.lorralin.redpay.foundation.domain.sideeffects.FraudCheckSideEffect
import com.lorralin.redpay.foundation.domain.sideeffects.HandleOnActivityResultSideEffect
import com.lorralin.redpay.foundation.domain.sideeffects.InputValidationSideEffect
import com.lorralin.redpay.foundation.domain.sideeffects.RedPayInputRequiredActionSideEffect
import com.lorralin.redpay.foundation.domain.sideeffects.RedPayTimerSideEffect
import com.lorralin.redpay.foundation.domain.sideeffects.WebPaymentSideEffect
import com.lorralin.redpay.foundation.domain.sideeffects.analytics.RedPayAnalyticsSideEffect
import com.lorralin.redpay.foundation.domain.sideeffects.analytics.RedPayErrorActionReporterSideEffect
import com.lorralin.redpay.foundation.domain.sideeffects.card.AddCardSideEffect
import com.lorralin.redpay.foundation.domain.sideeffects.card.GetCardDetailsSideEffect
import com.lorralin.redpay.foundation.domain.sideeffects.card.SavedCardSideEffect
import com.lorralin.redpay.foundation.domain.sideeffects.formpost.GetFormPostDataFromPaasSideEffect
import com.lorralin.redpay.foundation.domain.sideeffects.formpost.HandleFormPostDataFromPaasSideEffect
import com.lorralin.redpay.foundation.domain.sideeffects.instruments.GetPaymentInstrumentStatesSideEffect
import com.lorralin.redpay.foundation.domain.sideeffects.instruments.GetPaymentInstrumentsSideEffect
import com.lorralin.redpay.foundation.domain.sideeffects.instruments.GetUserSpecificPaymentInstrumentsSideEffect
import com.lorralin.redpay.foundation.domain.sideeffects.instruments.PaymentInstrumentConfirmedSideEffect
import com.lorralin.redpay.foundation.domain.sideeffects.instruments.PaymentInstrumentsSideEffect
import com.lorralin.redpay.foundation.domain.sideeffects.instruments.PaymentSelectionSideEffect
import com.lorralin.redpay.foundation.domain.sideeffects.instruments.daviplata.PayConfirmationDaviplataSideEffect
import com.lorralin.redpay.foundation.domain.sideeffects.instruments.upi.ValidateUpiIdSideEffect
import com.lorralin.redpay.foundation.domain.sideeffects.lifecycle.LifecycleSideEffect
import com.lorralin.redpay.foundation.domain.sideeffects.logger.RedPayLoggerSideEffect
import com.lorralin.redpay.foundation.domain.sideeffects.paymentcollection.AbortSideEffect
import com.lorralin.redpay.foundation.domain.sideeffects.paymentcollection.CreatePaymentCollectionSessionSideEffect
import com.lorralin.redpay.foundation.domain.sideeffects.paymentcollection.PaymentCollectionPreCheckSideEffect
import com.lorralin.redpay.foundation.domain.sideeffects.paymentcollection.PaymentCollectionProgressSideEffect
import com.lorralin.redpay.foundation.domain.sideeffects.paymentcollection.PaymentCollectionResultSideEffect
import com.lorralin.redpay.foundation.domain.sideeffects.paymentcollection.StartPaymentCollectionSideEffect
import com.lorralin.redpay.foundation.domain.sideeffects.processpayment.CallProcessPaymentSideEffect
import com.lorralin.redpay.foundation.domain.sideeffects.processpayment.HandleProcessPaymentResultSideEffect
import com.lorralin.redpay.foundation.domain.sideeffects.pubsub.GetPubSubSubscriptionDataSideEffect
import com.lorralin.redpay.foundation.domain.sideeffects.pubsub.PubSubSideEffect
import com.lorralin.redpay.foundation.domain.sideeffects.sdk.AmazonPaySideEffect
import com.lorralin.redpay.foundation.domain.sideeffects.sdk.CheckInstrumentAppAvailabilitySideEffect
import com.lorralin.redpay.foundation.domain.sideeffects.sdk.GooglePaySideEffect
import com.lorralin.redpay.foundation.domain.sideeffects.sdk.PhonePeSideEffect
import com.lorralin.redpay.foundation.domain.sideeffects.transactionsteps.GetTransactionStepsSideEffect
import com.lorralin.redpay.foundation.domain.sideeffects.transactionsteps.ProcessTransactionStepsMessageSideEffect
import com.lorralin.redpay.foundation.domain.sideeffects.upi.SmartIntentUpiPaymentSideEffect
import com.lorralin.redpay.foundation.domain.sideeffects.usereligibility.ProcessUserEligibilityResponseSideEffect
import com.lorralin.redpay.foundation.domain.sideeffects.usereligibility.RequestUserEligibilitySideEffect
import com.lorralin.redpay.foundation.domain.sideeffects.usereligibility.UserEligibilitySideEffect
import com.lorralin.redpay.foundation.domain.sideeffects.wallet.GetWalletBalancesSideEffect
import com.lorralin.redpay.foundation.domain.sideeffects.wallet.LinkWalletSideEffect
import kotlinx.coroutines.MainScope

object RedPayDependencyProvider {

    /**
     * Each call constructs a fresh set of side effects bound to the given redPayServices. Calling
     * it twice with the same services object therefore constructs every effect a second time.
     */
    fun registerSideEffects(redPayServices: RedPayServices, redPayServicesInput: RedPayServicesInput) {
        // A caller-supplied client takes priority. Without one, networkInterceptors must be
        // non-null, or !! throws NullPointerException. The provider's client is cached, so
        // interceptors passed in a later registration have no effect.
        val okHttpClient = redPayServicesInput.okHttpClient ?: NetworkProvider
            .getOkHttpClient(redPayServicesInput.networkInterceptors!!)

        // Each URL uses the explicit input unless it is null or blank, and then the environment
        // chooses a default. PRODUCTION gets the production host and any other environment gets
        // the preprod host. For example, paymentBaseUrl = " " with a non-PRODUCTION environment
        // resolves to the preprod payment URL.
        val paymentBaseUrl = redPayServicesInput.paymentBaseUrl?.takeIf { it.isNotBlank() }
            ?: if (redPayServicesInput.environment == Environment.PRODUCTION) "https://origin-payment.payments.example/" else "https://paaspreprod.payments.example/"
        // The socket URL follows the same rule with WebSocket defaults, and only PubSubSideEffect
        // uses it.
        val socketUrl = redPayServicesInput.socketUrl?.takeIf { it.isNotBlank() }
            ?: if (redPayServicesInput.environment == Environment.PRODUCTION) "wss://pub.payments.example/api/WebSocket" else "wss://pubpp.payments.example/api/WS"
        // This value becomes the Retrofit base URL, which Retrofit rejects unless it ends in "/".
        // Both defaults do, so a supplied value must as well.
        val baseUrl = redPayServicesInput.baseUrl?.takeIf { it.isNotBlank() }
            ?: if (redPayServicesInput.environment == Environment.PRODUCTION) "https://capi.payments.example/pay/api/" else "https://capipp.payments.example/pay/api/"

        // The Retrofit is built on the client resolved above, with the Gson converter and the
        // ApiResponse call adapter. Both it and the service are cached, so baseUrl and
        // okHttpClient take effect only on the first registration in the process.
        val redPayApiService = NetworkProvider.getRedPayApiService(
            NetworkProvider.getRetrofit(baseUrl, okHttpClient)
        )

        // API calls go through the Retrofit service rooted at baseUrl, while paymentBaseUrl
        // reaches the repository as a separate value. The repository also gets the IO dispatcher
        // and the application context.
        val redPayRepository = RedPayRepository(
            paymentBaseUrl = paymentBaseUrl,
            redPayApiService = redPayApiService,
            dispatcher = DispatcherProviderImpl.IO,
            applicationContext = redPayServicesInput.applicationContext
        )
        // Created for each registration from that caller's activityContext, so it lives only as
        // long as the side effects registered with it.
        val androidResourceRepository = AndroidResourceRepository(redPayServicesInput.activityContext)

        // -- Register Side Effects --
        RedPayLoggerSideEffect(redPayServices)
        RedPayTimerSideEffect(redPayServices)
        // The same debugMode flag also decides below whether RedPayInputRequiredActionSideEffect
        // is registered.
        RedPayErrorActionReporterSideEffect(
            debugMode = redPayServicesInput.debugMode,
            errorReporter = redPayServicesInput.errorReporter,
            redPayServices = redPayServices
        )
        // Analytics reporting exists only when the input supplies an analytics object. Each
        // registration gives it a new MainScope, which runs on the Main dispatcher under a
        // SupervisorJob.
        redPayServicesInput.analytics?.let { analytics ->
            RedPayAnalyticsSideEffect(
                mainScope = MainScope(),
                analytics = analytics,
                redPayServices = redPayServices
            )
        }
        PaymentInstrumentsSideEffect(
            yearPrefix = redPayServicesInput.yearPrefix,
            skipCvvForApplicableCard = redPayServicesInput.skipCvvForApplicableCard,
            redPayServices = redPayServices
        )
        CheckInstrumentAppAvailabilitySideEffect(redPayServices)
        PaymentSelectionSideEffect(androidResourceRepository, redPayServices)
        PaymentInstrumentConfirmedSideEffect(androidResourceRepository, redPayServices)

        // Every effect that needs JSON parsing receives the single lazily created Gson from
        // NetworkProvider rather than its own instance.
        GetPaymentInstrumentsSideEffect(NetworkProvider.gson, redPayRepository, redPayServices)
        GetUserSpecificPaymentInstrumentsSideEffect(
            NetworkProvider.gson,
            redPayRepository,
            androidResourceRepository,
            redPayServices
        )
        // This effect receives the application context directly, while effects given
        // androidResourceRepository reach the activity context through it.
        GetPaymentInstrumentStatesSideEffect(
            context = redPayServicesInput.applicationContext,
            countryIsoCode = redPayServicesInput.countryIsoCode,
            currencyCode = redPayServicesInput.currencyCode,
            resourceRepository = androidResourceRepository,
            redPayServices = redPayServices
        )
        GetWalletBalancesSideEffect(
            currencySymbol = redPayServicesInput.currencySymbol,
            redPayRepository = redPayRepository,
            resourceRepository = androidResourceRepository,
            redPayServices = redPayServices
        )
        // Named and positional arguments are mixed here. Kotlin accepts that only while each
        // positional argument sits at its own parameter's position, so redPayRepository and
        // redPayServices must stay second and fourth. The whole communicator is passed
        // unconditionally, unlike the per-SDK checks at the end.
        LinkWalletSideEffect(
            thirdPartySdkCommunicator = redPayServicesInput.redPayThirdPartySdkCommunicator,
            redPayRepository,
            resourceRepository = androidResourceRepository,
            redPayServices
        )
        RequestUserEligibilitySideEffect(redPayServices)
        UserEligibilitySideEffect(NetworkProvider.gson, redPayRepository, redPayServices)
        ProcessUserEligibilityResponseSideEffect(androidResourceRepository, redPayServices)
        // The input's countryIsoCode is passed as countryCode, and the Daviplata effect below
        // receives it the same way.
        ValidateUpiIdSideEffect(
            countryCode = redPayServicesInput.countryIsoCode,
            redPayRepository = redPayRepository,
            resourceRepository = androidResourceRepository,
            redPayServices = redPayServices
        )
        PayConfirmationDaviplataSideEffect(
            countryCode = redPayServicesInput.countryIsoCode,
            redPayRepository = redPayRepository,
            resourceRepository = androidResourceRepository,
            redPayServices = redPayServices
        )
        AddCardSideEffect(androidResourceRepository, redPayServices)
        SavedCardSideEffect(androidResourceRepository, redPayServices)
        AdditionalFieldStateSideEffect(androidResourceRepository, redPayServices)
        PaymentCollectionPreCheckSideEffect(androidResourceRepository, redPayServices)
        InputValidationSideEffect(redPayServices)
        PaymentCollectionProgressSideEffect(redPayServices)
        CreatePaymentCollectionSessionSideEffect(
            NetworkProvider.gson,
            redPayRepository,
            androidResourceRepository,
            redPayServices
        )
        StartPaymentCollectionSideEffect(androidResourceRepository, redPayServices)
        PaymentCollectionResultSideEffect(androidResourceRepository, redPayServices)
        AbortSideEffect(redPayServices)
        GetFormPostDataFromPaasSideEffect(redPayRepository, androidResourceRepository, redPayServices)
        HandleFormPostDataFromPaasSideEffect(androidResourceRepository, redPayServices)
        CallProcessPaymentSideEffect(redPayRepository, redPayServices)
        HandleProcessPaymentResultSideEffect(NetworkProvider.gson, androidResourceRepository, redPayServices)
        FraudCheckSideEffect(NetworkProvider.gson, redPayRepository, androidResourceRepository, redPayServices)
        WebPaymentSideEffect(
            androidResourceRepository,
            redPayServices
        )
        // The socket effect gets the same client as Retrofit, whether the caller supplied it or
        // NetworkProvider built it, together with the resolved socket URL.
        PubSubSideEffect(
            okHttpClient = okHttpClient,
            url = socketUrl,
            redPayServices = redPayServices
        )
        GetPubSubSubscriptionDataSideEffect(
            redPayRepository,
            androidResourceRepository,
            redPayServices
        )
        GetTransactionStepsSideEffect(redPayRepository, redPayServices)
        ProcessTransactionStepsMessageSideEffect(NetworkProvider.gson, redPayServices)
        SmartIntentUpiPaymentSideEffect(redPayRepository, androidResourceRepository, redPayServices)
        GetCardDetailsSideEffect(redPayRepository, redPayServices)
        HandleOnActivityResultSideEffect(redPayServices)
        LifecycleSideEffect(redPayServices = redPayServices)

        // This effect is registered only in debug mode.
        if (redPayServicesInput.debugMode) {
            RedPayInputRequiredActionSideEffect(redPayServices)
        }

        // Each SDK effect is created only when its communicator is non-null. If a communicator is
        // missing, that payment app simply has no handler in this registration.
        if (redPayServicesInput.redPayThirdPartySdkCommunicator.phonePeCommunicator != null) {
            PhonePeSideEffect(
                communicator = redPayServicesInput.redPayThirdPartySdkCommunicator.phonePeCommunicator,
                repository = redPayRepository,
                resourceRepository = androidResourceRepository,
                redPayServices = redPayServices
            )
        }

        // Google Pay receives the shared Gson and the currency code, but no repository.
        if (redPayServicesInput.redPayThirdPartySdkCommunicator.googlePayCommunicator != null) {
            GooglePaySideEffect(
                gson = NetworkProvider.gson,
                googlePayCommunicator = redPayServicesInput.redPayThirdPartySdkCommunicator.googlePayCommunicator,
                currencyCode = redPayServicesInput.currencyCode,
                resourceRepository = androidResourceRepository,
                redPayServices = redPayServices
            )
        }

        // The path is appended with no separator, so paymentBaseUrl is expected to end with "/",
        // as both defaults do. With the preprod default, the result is that host's root followed
        // by PGResponse/AmazonAppResponse.
        if (redPayServicesInput.redPayThirdPartySdkCommunicator.amazonPayCommunicator != null) {
            AmazonPaySideEffect(
                url = "${paymentBaseUrl}PGResponse/AmazonAppResponse",
                amazonPayCommunicator = redPayServicesInput.redPayThirdPartySdkCommunicator.amazonPayCommunicator,
                resourceRepository = androidResourceRepository,
                redPayServices = redPayServices
            )
        }
    }
}
