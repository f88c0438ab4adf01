/*
 * Collects OkHttp interceptors through a DSL, appending each built interceptor in the order
 * addInterceptor is called.
 */
package com.lorralin.redpay.foundationv2.base

import okhttp3.Interceptor

@RedPayServicesDsl
class INTERCEPTORS : ArrayList<Interceptor>() {
    fun addInterceptor(block: InterceptorBuilder.() -> Interceptor) {
        val interceptor =
            InterceptorBuilder().also { it.interceptor = it.block() }.build()
        add(interceptor)
    }
}
