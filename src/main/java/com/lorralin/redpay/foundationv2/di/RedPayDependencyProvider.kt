/*
 * Wires the payment side effects for one RedPayServices instance from the caller's
 * RedPayServicesInput. It picks endpoint hosts by environment and takes an HTTP client, either the
 * caller's own or NetworkProvider's cached one. It then builds Retrofit, the API service and a
 * RedPayRepository, plus an AndroidResourceRepository bound to the activity context. Each side
 * effect is constructed with the dependencies it needs, and each receives redPayServices. Some are
 * built only when their input is present: analytics, the debug-only input action, and the PhonePe,
 * GooglePay and AmazonPay side effects, which depend on their communicators.
 */
package com.lorralin.redpay.foundationv2.di

import com.alrovex.flywheel.attachments.DispatcherProviderImpl
import com.lorralin.rbkeystore.urlprovider.ReleaseUrls
import com.lorralin.redpay.foundationv2.base.Environment
import com.lorralin.redpay.foundationv2.base.RedPayServices
import com.lorralin.redpay.foundationv2.base.RedPayServicesInput
import com.lorralin.redpay.foundationv2.domain.sideeffects.AdditionalFieldStateSideEffect
import com.lorralin.redpay.foundationv2.domain.sideeffects.FraudCheckSideEffect
import com.lorralin.redpay.foundationv2.domain.sideeffects.HandleOnActivityResultSideEffect
import com.lorralin.redpay.foundationv2.domain.sideeffects.InputValidationSideEffect
import com.lorralin.redpay.foundationv2.domain.sideeffects.RedPayInputRequiredActionSideEffect
import com.lorralin.redpay.foundationv2.domain.sideeffects.RedPayTimerSideEffect
import com.lorralin.redpay.foundationv2.domain.sideeffects.WebPaymentSideEffect
import com.lorralin.redpay.foundationv2.domain.sideeffects.analytics.RedPayAnalyticsSideEffect
import com.lorralin.redpay.foundationv2.domain.sideeffects.analytics.RedPayErrorActionReporterSideEffect
import com.lorralin.redpay.foundationv2.domain.sideeffects.card.AddCardSideEffect
import com.lorralin.redpay.foundationv2.domain.sideeffects.card.GetCardDetailsSideEffect
import com.lorralin.redpay.foundationv2.domain.sideeffects.card.SavedCardSideEffect
import com.lorralin.redpay.foundationv2.domain.sideeffects.formpost.GetFormPostDataFromPaasSideEffect
import com.lorralin.redpay.foundationv2.domain.sideeffects.formpost.HandleFormPostDataFromPaasSideEffect
import com.lorralin.redpay.foundationv2.domain.sideeffects.instruments.GetPaymentInstrumentStatesSideEffect
import com.lorralin.redpay.foundationv2.domain.sideeffects.instruments.GetPaymentInstrumentsSideEffect
import com.lorralin.redpay.foundationv2.domain.sideeffects.instruments.GetUserSpecificPaymentInstrumentsSideEffect
import com.lorralin.redpay.foundationv2.domain.sideeffects.instruments.PaymentInstrumentConfirmedSideEffect
import com.lorralin.redpay.foundationv2.domain.sideeffects.instruments.PaymentInstrumentsSideEffect
import com.lorralin.redpay.foundationv2.domain.sideeffects.instruments.PaymentSelectionSideEffect
import com.lorralin.redpay.foundationv2.domain.sideeffects.instruments.daviplata.PayConfirmationDaviplataSideEffect
import com.lorralin.redpay.foundationv2.domain.sideeffects.instruments.upi.ValidateUpiIdSideEffect
import com.lorralin.redpay.foundationv2.domain.sideeffects.kredivo.KredivoActionsSideEffect
import com.lorralin.redpay.foundationv2.domain.sideeffects.lifecycle.LifecycleSideEffect
import com.lorralin.redpay.foundationv2.domain.sideeffects.logger.RedPayLoggerSideEffect
import com.lorralin.redpay.foundationv2.domain.sideeffects.paymentcollection.AbortSideEffect
import com.lorralin.redpay.foundationv2.domain.sideeffects.paymentcollection.CreatePaymentCollectionSessionSideEffect
import com.lorralin.redpay.foundationv2.domain.sideeffects.paymentcollection.PaymentCollectionPreCheckSideEffect
import com.lorralin.redpay.foundationv2.domain.sideeffects.paymentcollection.PaymentCollectionProgressSideEffect
import com.lorralin.redpay.foundationv2.domain.sideeffects.paymentcollection.PaymentCollectionResultSideEffect
import com.lorralin.redpay.foundationv2.domain.sideeffects.paymentcollection.StartPaymentCollectionSideEffect
import com.lorralin.redpay.foundationv2.domain.sideeffects.processpayment.CallProcessPaymentSideEffect
import com.lorralin.redpay.foundationv2.domain.sideeffects.processpayment.HandleProcessPaymentResultSideEffect
import com.lorralin.redpay.foundationv2.domain.sideeffects.pubsub.GetPubSubSubscriptionDataSideEffect
import com.lorralin.redpay.foundationv2.domain.sideeffects.pubsub.PubSubSideEffect
import com.lorralin.redpay.foundationv2.domain.sideeffects.sdk.AmazonPaySideEffect
import com.lorralin.redpay.foundationv2.domain.sideeffects.sdk.CheckInstrumentAppAvailabilitySideEffect
import com.lorralin.redpay.foundationv2.domain.sideeffects.sdk.GooglePaySideEffect
import com.lorralin.redpay.foundationv2.domain.sideeffects.sdk.PhonePeSideEffect
import com.lorralin.redpay.foundationv2.domain.sideeffects.transactionsteps.GetTransactionStepsSideEffect
import com.lorralin.redpay.foundationv2.domain.sideeffects.transactionsteps.ProcessTransactionStepsMessageSideEffect
import com.lorralin.redpay.foundationv2.domain.sideeffects.upi.SmartIntentUpiPaymentSideEffect
import com.lorralin.redpay.foundationv2.domain.sideeffects.usereligibility.ProcessUserEligibilityResponseSideEffect
import com.lorralin.redpay.foundationv2.domain.sideeffects.usereligibility.RequestUserEligibilitySideEffect
import com.lorralin.redpay.foundationv2.domain.sideeffects.usereligibility.UserEligibilitySideEffect
import com.lorralin.redpay.foundationv2.domain.sideeffects.wallet.GetWalletBalancesSideEffect
import com.lorralin.redpay.foundationv2.domain.sideeffects.wallet.LinkWalletSideEffect
import com.lorralin.redpay.foundationv2.repository.AndroidResourceRepository
import com.lorralin.redpay.foundationv2.repository.RedPayRepository
import kotlinx.coroutines.MainScope

/**
 * Singleton
 * TODO should convert every provider into internal variables, avoiding public access
 */
object RedPayDependencyProvider {

    /**
     * All setup runs synchronously on the calling thread; only the resource repository
     * construction below takes a lock.
     */
    fun registerSideEffects(
        redPayServices: RedPayServices,
        redPayServicesInput: RedPayServicesInput,
    ) {
        // A caller-supplied client wins; otherwise NetworkProvider's shared client is used, built
        // from networkInterceptors only when it is first created. If both okHttpClient and
        // networkInterceptors are null, the !! throws NullPointerException.
        val okHttpClient =
            redPayServicesInput.okHttpClient
                ?: NetworkProvider.getOkHttpClient(redPayServicesInput.networkInterceptors!!)

        // Any environment other than PRODUCTION falls to the pre-production host. The trailing
        // slash matters because the AmazonPay response URL at the end is formed by plain string
        // concatenation.
        val paasBaseUrl = when (redPayServicesInput.environment) {
            Environment.PRODUCTION -> "https://paas-prod.example/"
            else -> "https://paas-preprod.example/"
        }

        // The socket URL is chosen by environment in the same way and passed through
        // ReleaseUrls.atServer before it reaches PubSubSideEffect.
        val pubSubUrl = ReleaseUrls.atServer(when (redPayServicesInput.environment) {
            Environment.PRODUCTION -> "wss://pubsub-prod.example/api/WebSocket"
            else -> "wss://pubsub-preprod.example/api/WebSocket"
        })

        // An explicit baseUrl overrides the environment default only when it has text. Null, empty
        // or whitespace such as "  " all satisfy isNullOrBlank, so takeUnless yields null and the
        // elvis falls to the environment URL.
        val apiBaseUrl = redPayServicesInput.baseUrl.takeUnless(String?::isNullOrBlank) ?: when (redPayServicesInput.environment) {
            Environment.PRODUCTION -> "https://api-prod.example/pay/api/"
            else -> "https://api-preprod.example/pay/api/"
        }

        // NetworkProvider builds a new Retrofit on each call, so every registration gets its own
        // Retrofit and API service even when the client is shared.
        val retrofit = NetworkProvider.getRetrofit(
            apiBaseUrl,
            okHttpClient
        )
        val redPayApiService = NetworkProvider.getRedPayApiService(retrofit)

        // The repository receives paasBaseUrl separately from the API service, whose base is
        // apiBaseUrl. It runs on the IO dispatcher with the application context. The side effects
        // below that make repository calls all share this single instance.
        val redPayRepository =
            RedPayRepository(
                paymentBaseUrl = paasBaseUrl,
                redPayApiService,
                DispatcherProviderImpl.IO,
                redPayServicesInput.applicationContext,
            )

        // Locked on the RedPayDependencyProvider object, so concurrent registrations construct
        // their resource repositories one at a time. The repository holds the activity context,
        // not the application context, so every side effect given it depends on that activity
        // context.
        val androidResourceRepository = synchronized(this) {
            AndroidResourceRepository(
                redPayServicesInput.activityContext
            )
        }

        // From here on, side effects are constructed only for what their constructors do with
        // redPayServices; none of the returned objects is assigned to anything.
        RedPayLoggerSideEffect(
            redPayServices
        )
        RedPayTimerSideEffect(redPayServices)
        RedPayErrorActionReporterSideEffect(
            redPayServicesInput.debugMode,
            redPayServicesInput.errorReporter,
            redPayServices
        )
        redPayServicesInput.analytics?.let {
            // Without an analytics input, no analytics side effect exists. MainScope() makes a new
            // scope with a SupervisorJob on the main dispatcher for each registration.
            RedPayAnalyticsSideEffect(MainScope(), it, redPayServices)
        }
        // yearPrefix and skipCvvForApplicableCard from the input reach instrument handling only
        // through this side effect.
        PaymentInstrumentsSideEffect(
            redPayServicesInput.yearPrefix,
            redPayServicesInput.skipCvvForApplicableCard,
            redPayServices
        )

        CheckInstrumentAppAvailabilitySideEffect(redPayServices)

        // TODO inversion of controls, migrate to Application context
        PaymentSelectionSideEffect(androidResourceRepository, redPayServices)
        PaymentInstrumentConfirmedSideEffect(androidResourceRepository, redPayServices)
        // The shared lazy Gson from NetworkProvider is handed to every side effect here that takes
        // one, so all of them use the same instance.
        GetPaymentInstrumentsSideEffect(NetworkProvider.gson, redPayRepository, redPayServices)
        GetUserSpecificPaymentInstrumentsSideEffect(
            NetworkProvider.gson,
            redPayRepository,
            androidResourceRepository,
            redPayServices
        )

        // TODO migrate InitializePaymentInstruments to BL SE
        GetPaymentInstrumentStatesSideEffect(
            redPayServicesInput.applicationContext,
            redPayServicesInput.countryIsoCode,
            redPayServicesInput.currencyCode,
            androidResourceRepository,
            redPayServices
        )

        // currencySymbol is used only by wallet balances, while currencyCode goes to instrument
        // states, process-payment results and GooglePaySideEffect.
        GetWalletBalancesSideEffect(
            redPayServicesInput.currencySymbol,
            redPayRepository,
            androidResourceRepository,
            redPayServices
        )
        // Wallet linking receives the whole third-party communicator bundle rather than a single
        // communicator, unlike the SDK side effects at the end.
        LinkWalletSideEffect(
            redPayServicesInput.redPayThirdPartySdkCommunicator,
            redPayRepository,
            androidResourceRepository,
            redPayServices
        )

        // Of the three eligibility side effects, only the middle one receives Gson and the
        // repository, and only the last receives the resource repository.
        RequestUserEligibilitySideEffect(redPayServices)
        UserEligibilitySideEffect(NetworkProvider.gson, redPayRepository, redPayServices)
        ProcessUserEligibilityResponseSideEffect(androidResourceRepository, redPayServices)

        // countryIsoCode is passed here as well as to instrument states,
        // PayConfirmationDaviplataSideEffect and process-payment result handling.
        ValidateUpiIdSideEffect(
            redPayServicesInput.countryIsoCode,
            redPayRepository,
            androidResourceRepository,
            redPayServices
        )

        AddCardSideEffect(androidResourceRepository, redPayServices)

        // bin related side effects
        SavedCardSideEffect(androidResourceRepository, redPayServices)

        // global side effect
        AdditionalFieldStateSideEffect(androidResourceRepository, redPayServices)

        // collection
        PaymentCollectionPreCheckSideEffect(androidResourceRepository, redPayServices)
        InputValidationSideEffect(redPayServices)
        PaymentCollectionProgressSideEffect(redPayServices)
        // In the collection group, this is the only side effect that receives the repository and
        // Gson; the others work from resources, context or redPayServices alone.
        CreatePaymentCollectionSessionSideEffect(
            NetworkProvider.gson,
            redPayRepository,
            androidResourceRepository,
            redPayServices
        )
        // Starting collection needs the application context in addition to the activity-bound
        // resource repository.
        StartPaymentCollectionSideEffect(
            redPayServicesInput.applicationContext,
            androidResourceRepository,
            redPayServices
        )
        PaymentCollectionResultSideEffect(androidResourceRepository, redPayServices)

        PayConfirmationDaviplataSideEffect(
            redPayServicesInput.countryIsoCode,
            redPayRepository,
            androidResourceRepository,
            redPayServices
        )

        AbortSideEffect(redPayServices)

        // formpost
        GetFormPostDataFromPaasSideEffect(
            redPayRepository, androidResourceRepository, redPayServices
        )

        // Form-post work is split in two: only the fetch side effect holds the repository, and the
        // handler works from resources alone.
        HandleFormPostDataFromPaasSideEffect(
            androidResourceRepository, redPayServices
        )

        // Only the call side effect holds the repository. Result handling instead gets Gson,
        // resources, the application context, the country and the currency.
        CallProcessPaymentSideEffect(redPayRepository, redPayServices)
        HandleProcessPaymentResultSideEffect(
            NetworkProvider.gson,
            androidResourceRepository,
            redPayServices,
            redPayServicesInput.applicationContext,
            redPayServicesInput.countryIsoCode,
            redPayServicesInput.currencyCode
        )
        FraudCheckSideEffect(
            NetworkProvider.gson,
            redPayRepository,
            androidResourceRepository,
            redPayServices
        )
        WebPaymentSideEffect(androidResourceRepository, redPayServices)
        // Pub/sub receives the same okHttpClient as the REST stack. Its retry flag is read once
        // here: with no googlePayCommunicator, the elvis gives false.
        PubSubSideEffect(
            okHttpClient,
            pubSubUrl,
            redPayServicesInput.redPayThirdPartySdkCommunicator.googlePayCommunicator?.isGPayRetryEnabled()
                ?: false,
            redPayServices
        )
        GetPubSubSubscriptionDataSideEffect(
            redPayRepository,
            androidResourceRepository,
            redPayServices
        )

        // For transaction steps, the fetch side effect holds the repository and the message side
        // effect holds only Gson.
        GetTransactionStepsSideEffect(redPayRepository, redPayServices)
        ProcessTransactionStepsMessageSideEffect(NetworkProvider.gson, redPayServices)

        SmartIntentUpiPaymentSideEffect(
            redPayRepository,
            androidResourceRepository,
            redPayServices
        )
        GetCardDetailsSideEffect(redPayRepository, redPayServices)
        HandleOnActivityResultSideEffect(redPayRepository, redPayServices)
        LifecycleSideEffect(redPayServices)

        // registering sdk based
        if (redPayServicesInput.debugMode)
            // Built only in debugMode. Because the if has no braces, only this single call is
            // conditional.
            RedPayInputRequiredActionSideEffect(redPayServices)
        // TODO collate all the communicators together
        if (redPayServicesInput.redPayThirdPartySdkCommunicator.phonePeCommunicator != null)
            // Each SDK side effect exists only when its communicator was supplied. The null check
            // lets the property be passed as non-null, which relies on it being a stable val.
            PhonePeSideEffect(
                redPayServicesInput.redPayThirdPartySdkCommunicator.phonePeCommunicator,
                redPayRepository,
                androidResourceRepository,
                redPayServices
            )


        if (redPayServicesInput.redPayThirdPartySdkCommunicator.googlePayCommunicator != null)
            // Here the retry flag is read directly because the communicator is known to be
            // non-null, so it matches the value PubSubSideEffect received. The topic socket URL is
            // chosen by environment like pubSubUrl, but it is a separate endpoint.
            GooglePaySideEffect(
                NetworkProvider.gson,
                redPayServicesInput.redPayThirdPartySdkCommunicator.googlePayCommunicator,
                redPayServicesInput.currencyCode,
                androidResourceRepository,
                redPayServicesInput.redPayThirdPartySdkCommunicator.googlePayCommunicator.isGPayRetryEnabled(),
                ReleaseUrls.atServer(when (redPayServicesInput.environment) {
                    Environment.PRODUCTION -> "wss://pubsub-prod.example/api/pubsub/ws/open/topic/"
                    else -> "ws://10.5.20.183:8420/api/pubsub/ws/open/topic/"
                }),
                redPayServices
            )

        // Built unconditionally, unlike the SDK side effects around it.
        KredivoActionsSideEffect(redPayServices, redPayRepository)

        if (redPayServicesInput.redPayThirdPartySdkCommunicator.amazonPayCommunicator != null) {
            // The callback URL is paasBaseUrl plus a fixed path. Both hosts end in a slash, so the
            // result has a single separator, for example the production base followed directly by
            // "PGResponse/AmazonAppResponse".
            AmazonPaySideEffect(
                "${paasBaseUrl}PGResponse/AmazonAppResponse",
                redPayServicesInput.redPayThirdPartySdkCommunicator.amazonPayCommunicator,
                androidResourceRepository,
                redPayServices
            )
        }
    }
}
