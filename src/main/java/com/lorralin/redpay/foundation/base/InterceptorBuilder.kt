/*
 * Holds one interceptor for the DSL; build() throws IllegalStateException while it is still null.
 */
package com.lorralin.redpay.foundation.base

import okhttp3.Interceptor

@RedPayServicesDsl
class InterceptorBuilder {

    var interceptor: Interceptor? = null


    fun build(): Interceptor = checkNotNull(interceptor)

}
