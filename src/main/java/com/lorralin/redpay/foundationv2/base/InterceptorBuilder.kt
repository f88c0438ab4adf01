/*
 * Holds one interceptor for the DSL until build returns it.
 */
package com.lorralin.redpay.foundationv2.base

import okhttp3.Interceptor

@RedPayServicesDsl
class InterceptorBuilder {
    var interceptor: Interceptor? = null

    /**
     * Throws IllegalStateException when no interceptor was set.
     */
    fun build(): Interceptor = checkNotNull(interceptor)
}
