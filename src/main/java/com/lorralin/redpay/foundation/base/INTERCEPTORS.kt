/*
 * Collects OkHttp interceptors as a DSL list. addInterceptor runs the block on a fresh
 * InterceptorBuilder, stores the block's return value in it, then appends the result of build().
 */
package com.lorralin.redpay.foundation.base

import okhttp3.Interceptor

@RedPayServicesDsl
class INTERCEPTORS : ArrayList<Interceptor>() {

    fun addInterceptor(

        block: InterceptorBuilder.() -> Interceptor

    ) {

        val interceptorBuilder = InterceptorBuilder()

        interceptorBuilder.interceptor = block(interceptorBuilder)

        add(interceptorBuilder.build())

    }

}
