/*
 * Adds fixed payment-page and library version headers, plus the business unit name from
 * PaymentViewModelProviderFactory, to every request sent through the client.
 */
package com.lorralin.feature.payment.di

import okhttp3.Interceptor
import okhttp3.Response

class PaymentHeaderInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder()
        request.header("paymentPageVersion", "v3")
        request.header("redpayLibVersion", "2.7.0")
        request.header("BusinessUnit", PaymentViewModelProviderFactory.businessUnit.name)
        return chain.proceed(request.build())
    }
}
