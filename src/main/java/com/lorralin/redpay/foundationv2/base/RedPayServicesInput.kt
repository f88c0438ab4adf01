/*
 * Holds the immutable settings handed to the services layer: contexts, the communicator,
 * environment, locale and currency values, JSON and HTTP setup. Constructing one throws
 * NullPointerException when okHttpClient and networkInterceptors are both null.
 */
package com.lorralin.redpay.foundationv2.base

import android.content.Context
import com.google.gson.Gson
import com.lorralin.redpay.foundationv2.communicators.RedPayThirdPartySdkCommunicator
import okhttp3.Interceptor
import okhttp3.OkHttpClient

data class RedPayServicesInput(
    val applicationContext: Context,
    val activityContext: Context,
    val redPayThirdPartySdkCommunicator: RedPayThirdPartySdkCommunicator,
    val environment: Environment,
    val debugMode: Boolean,
    val analytics: ((eventName: String, properties: Map<String, Any>) -> Unit)?,
    val errorReporter: ((throwable: Throwable, tag: String?, message: String?) -> Unit)?,
    val endUrls: List<String>,
    val countryIsoCode: String,
    val countryPhoneCode: String,
    val currencyCode: String,
    val currencySymbol: String,
    val yearPrefix: String = "20",
    val skipCvvForApplicableCard: Boolean = false,
    val gson: Gson,
    val okHttpClient: OkHttpClient?,
    val networkInterceptors: List<Interceptor>?,
    val baseUrl: String? = null
) {

    init {
        // One of the two is enough. The builder turns an empty interceptor list into null, so
        // setting no client and adding no interceptors fails here.
        if (okHttpClient == null && networkInterceptors == null) {
            throw NullPointerException(
                "Both okHttpClient and networkInterceptors cannot be null"
            )
        }
    }

}
