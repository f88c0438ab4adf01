/*
 * Mutable DSL builder for RedPayServicesInput. Callers set properties directly, or fill
 * interceptors and the communicator through nested blocks. build() then checks the values and
 * copies them into the input. If a required property is still null, checkNotNull throws
 * IllegalStateException. debugMode, skipCvvForApplicableCard and yearPrefix have defaults.
 */
package com.lorralin.redpay.foundationv2.base

import android.content.Context
import com.google.gson.Gson
import com.lorralin.redpay.foundationv2.communicators.RedPayThirdPartySdkCommunicator
import okhttp3.Interceptor
import okhttp3.OkHttpClient

@RedPayServicesDsl
class RedPayServicesInputBuilder {

    var applicationContext: Context? = null
    var activityContext: Context? = null
    var redPayThirdPartySdkCommunicator: RedPayThirdPartySdkCommunicator? = null
    var environment: Environment? = null
    var debugMode: Boolean = false
    var analytics: ((eventName: String, properties: Map<String, Any>) -> Unit)? = null
    var errorReporter: ((exception: Throwable, postInfo: String?, tag: String?) -> Unit)? = null
    var endUrls: List<String>? = null
    var countryIsoCode: String? = null
    var countryPhoneCode: String? = null
    var currencyCode: String? = null
    var currencySymbol: String? = null
    var skipCvvForApplicableCard: Boolean = false
    var gson: Gson? = null
    var baseUrl: String? = null
    var yearPrefix: String = "20"

    /**
     * one of okHttpClient or networkInterceptors is mandatory
     * */
    var okHttpClient: OkHttpClient? = null
    /**
     * networkInterceptors() casts this to MutableList and appends to it. Replacing it with a list
     * that does not support adding breaks that call.
     */
    var interceptors: List<Interceptor> = mutableListOf()

    fun build(): RedPayServicesInput {
        // applicationContext is checked first and becomes the receiver, so this inside the block
        // is that context.
        return with(checkNotNull(applicationContext)) {
            RedPayServicesInput(
                applicationContext = this,
                activityContext = checkNotNull(activityContext),
                redPayThirdPartySdkCommunicator = checkNotNull(redPayThirdPartySdkCommunicator),
                environment = checkNotNull(environment),
                debugMode = debugMode,
                analytics = analytics,
                errorReporter = errorReporter,
                endUrls = checkNotNull(endUrls).also {
                    // endUrls must be set and must hold at least one entry. Otherwise build()
                    // throws IllegalStateException.
                    check(it.isNotEmpty())
                },
                countryIsoCode = checkNotNull(countryIsoCode),
                countryPhoneCode = checkNotNull(countryPhoneCode),
                currencyCode = checkNotNull(currencyCode),
                currencySymbol = checkNotNull(currencySymbol),
                skipCvvForApplicableCard = skipCvvForApplicableCard,
                gson = checkNotNull(gson),
                okHttpClient = okHttpClient,
                // an empty interceptor list is passed on as null
                networkInterceptors = interceptors.ifEmpty { null },
                yearPrefix = yearPrefix,
                baseUrl = baseUrl
            )
        }
    }

    /**
     * Appends to any interceptors already collected instead of replacing them. For example, two
     * calls that each add one interceptor leave two in the list.
     */
    fun networkInterceptors(block: INTERCEPTORS.() -> Unit) {
        (interceptors as MutableList<Interceptor>).addAll(INTERCEPTORS().apply(block))
    }

    /**
     * ArrayList used as the block's receiver, so add() calls inside networkInterceptors { }
     * collect interceptors.
     */
    class INTERCEPTORS: ArrayList<Interceptor>()

    fun redPayThirdPartySdkCommunicator(block: RedPayThirdPartySdkCommunicatorBuilder.() -> Unit) {
        /**
         * Builds the communicator right away and stores it, overwriting any value assigned
         * earlier.
         */
        redPayThirdPartySdkCommunicator = RedPayThirdPartySdkCommunicatorBuilder().apply(block).build()
    }

}
