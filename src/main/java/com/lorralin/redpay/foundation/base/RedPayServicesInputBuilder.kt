package com.lorralin.redpay.foundation.base

import android.content.Context
import com.google.gson.Gson
import com.lorralin.redpay.foundation.communicators.RedPayThirdPartySdkCommunicator
import okhttp3.Interceptor
import okhttp3.OkHttpClient

/**
 * A builder class for constructing [RedPayServicesInput] instances.
 *
 * This class provides a fluent and readable way to set up all the necessary
 * configurations and dependencies required for the RedPay SDK to function.
 * It uses a DSL (Domain-Specific Language) marked with [@RedPayServicesDsl].
 */
@RedPayServicesDsl
class RedPayServicesInputBuilder {
    /**
     * The application context.
     *
     * It must be provided.
     */
    var applicationContext: Context? = null

    /**
     * The activity context.
     *
     * It must be provided.
     */
    var activityContext: Context? = null

    /**
     * The communicator for third-party SDKs.
     *
     * This is used to interact with external payment providers. This object
     * can be built using the [RedPayThirdPartySdkCommunicatorBuilder].
     * It must be provided.
     */
    var redPayThirdPartySdkCommunicator : RedPayThirdPartySdkCommunicator? = null

    /**
     * The environment in which the SDK is running. It must be provided.
     *
     */
    var environment: Environment? = null

    /**
     * A flag to enable or disable debugging features.
     */
    var debugMode = false

    /**
     * An optional callback for analytics events.
     *
     * This allows clients to log analytics events.
     **/

    var analytics: ((String, Map<String, Any>?) -> Unit)? = null

    /**
     * An optional callback for reporting errors.
     *
     * This allows clients to integrate with their own crash reporting services.
     */
    var errorReporter: ((Throwable, String?, String?) -> Unit)? = null

    /**
     * A list of end URLs. It must be provided and must not be empty.
     **/
    var endUrls: List<String>? = null

    /**
     * The ISO 3166-1 alpha-2 country code (e.g., "IN").
     *
     */
    var countryIsoCode: String? = null

    /**
     * The international phone dialing code for the country (e.g., "91" for India).
     *
     */
    var countryPhoneCode: String? = null

    /**
     * The ISO 4217 currency code (e.g., "INR").
     *
     */
    var currencyCode: String? = null

    /**
     * The currency symbol (e.g., "₹").
     *
     */
    var currencySymbol: String? = null

    /**
     * The prefix for two-digit years, "20" by default.
     */
    var yearPrefix: String = "20"

    /**
     * A flag to indicate whether the CVV field should be skipped for eligible cards.
     */
    var skipCvvForApplicableCard = false

    /**
     * An instance of [Gson] for JSON parsing. It must be provided.
     *
     */
    var gson: Gson? = null

    /**
     * An optional instance of [OkHttpClient].
     * Either `okHttpClient` or `networkInterceptors` must be provided.
     */
    var okHttpClient: OkHttpClient? = null

    /**
     * A list of network interceptors to be passed to the SDK.
     * Either `okHttpClient` or `networkInterceptors` must be provided.
     */
    var interceptors: List<Interceptor> = mutableListOf()

    /**
     * An optional custom base URL for the SDK's network requests.
     */
    var baseUrl: String? = null

    /**
     * An optional custom base URL for payment-related network requests.
     */
    var paymentBaseUrl: String? = null

    /**
     * An optional custom URL for the WebSocket connection.
     */
    var socketUrl: String? = null

    /**
     * Builds and returns a [RedPayServicesInput] instance based on the configured properties.
     *
     * This method performs a series of checks to ensure all required properties are set
     * before creating the object. If any required property is missing, it throws an exception.
     *
     * @return A fully configured [RedPayServicesInput] object.
     * @throws IllegalStateException if any of the required properties are not set or [endUrls] is empty.
     * @throws NullPointerException if neither [okHttpClient] nor any interceptor is provided.
     */

    fun build(): RedPayServicesInput {
        // checkNotNull throws IllegalStateException with a generic message that does not name the
        // property, so the first unset required value stops the build. The local vals shadow the
        // properties and are non-null from here on.
        val applicationContext = checkNotNull(applicationContext)
        val activityContext = checkNotNull(activityContext)
        val redPayThirdPartySdkCommunicator = checkNotNull(redPayThirdPartySdkCommunicator)
        val environment = checkNotNull(environment)
        // Optional values need no check and are copied as they stand.
        val debugMode = debugMode
        val analytics = analytics
        val errorReporter = errorReporter
        val endUrls = checkNotNull(endUrls)
        // A non-null but empty list is rejected too, also with IllegalStateException.
        check(endUrls.isNotEmpty())
        val countryIsoCode = checkNotNull(countryIsoCode)
        val countryPhoneCode = checkNotNull(countryPhoneCode)
        val currencyCode = checkNotNull(currencyCode)
        val currencySymbol = checkNotNull(currencySymbol)
        // Not validated; whatever was assigned, or the default "20", is passed through.
        val yearPrefix = yearPrefix
        val skipCvvForApplicableCard = skipCvvForApplicableCard
        val gson = checkNotNull(gson)
        // ifEmpty maps the default empty list to null, so "never added" and "added nothing" are
        // treated the same by the check below and by RedPayServicesInput.
        val networkInterceptors = interceptors.ifEmpty { null }
        val okHttpClient = okHttpClient

        // At least one network source is required; supplying both is allowed and both are passed
        // on. This check throws NullPointerException, unlike the IllegalStateException from the
        // other checks.
        if (okHttpClient == null && networkInterceptors == null)
            throw NullPointerException("Both okHttpClient and networkInterceptors cannot be null")

        // Arguments are positional, so their order must match the RedPayServicesInput constructor;
        // several share a type (the Context and String ones), and a swap would still compile.
        return RedPayServicesInput(
            applicationContext,
            activityContext,
            redPayThirdPartySdkCommunicator,
            environment,
            debugMode,
            analytics,
            errorReporter,
            endUrls,
            countryIsoCode,
            countryPhoneCode,
            currencyCode,
            currencySymbol,
            yearPrefix,
            skipCvvForApplicableCard,
            gson,
            okHttpClient,
            networkInterceptors,
            baseUrl,
            paymentBaseUrl,
            socketUrl,
        )
    }

    /**
     * A DSL function to build and configure the list of network interceptors.
     *
     * This is a convenience method to add [Interceptor]s in a declarative way.
     *
     * @param block A lambda with [INTERCEPTORS] as its receiver.
     */
    fun networkInterceptors(block: INTERCEPTORS.() -> Unit) {
        (interceptors as MutableList<Interceptor>).addAll(INTERCEPTORS().also(block))
    }

    /**
     * A DSL function to build and configure the [RedPayThirdPartySdkCommunicator].
     *
     * This allows for a clean, nested configuration of the third-party SDK communicator.
     *
     * @param block A lambda with [RedPayThirdPartySdkCommunicatorBuilder] as its receiver.
     */
    fun redPayThirdPartySdkCommunicator(block: RedPayThirdPartySdkCommunicatorBuilder.() -> Unit) {
        // The communicator is built at once, so a later assignment to the property or another call
        // replaces it; the last one wins.
        redPayThirdPartySdkCommunicator = RedPayThirdPartySdkCommunicatorBuilder().also(block).build()
    }
}
