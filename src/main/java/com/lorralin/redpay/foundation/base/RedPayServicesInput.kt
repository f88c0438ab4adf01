/*
 * Bundles the contexts, communicator, environment, country and currency settings, callbacks, Gson
 * instance and networking setup into one immutable value. As a data class it gets equality, copy
 * and component functions.
 */
package com.lorralin.redpay.foundation.base

import android.content.Context
import com.google.gson.Gson
import com.lorralin.redpay.foundation.communicators.RedPayThirdPartySdkCommunicator
import okhttp3.Interceptor
import okhttp3.OkHttpClient

/**
 * Only yearPrefix, skipCvvForApplicableCard and the three URLs have defaults. The callbacks and
 * both networking fields accept null.
 */
data class RedPayServicesInput(
    val applicationContext: Context,
    val activityContext: Context,
    val redPayThirdPartySdkCommunicator: RedPayThirdPartySdkCommunicator,
    val environment: Environment,
    val debugMode: Boolean,
    val analytics: ((String, Map<String, Any>?) -> Unit)?,
    val errorReporter: ((throwable: Throwable, fileName: String?, functionName: String?) -> Unit)?,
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
    val baseUrl: String? = null,
    val paymentBaseUrl: String? = null,
    val socketUrl: String? = null
) {
    init {
        // Construction fails only when both are null. An empty interceptor list still counts as
        // supplied.
        if (okHttpClient == null && networkInterceptors == null) {
            // Callers catching this failure must expect NullPointerException, not
            // IllegalArgumentException.
            throw NullPointerException("Both okHttpClient and networkInterceptors cannot be null")
        }
    }
}
