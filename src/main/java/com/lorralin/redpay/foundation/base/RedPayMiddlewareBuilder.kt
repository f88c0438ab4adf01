/*
 * DSL holder whose build returns the assigned middleware, throwing IllegalStateException if none
 * was set.
 */
package com.lorralin.redpay.foundation.base

@RedPayServicesDsl
class RedPayMiddlewareBuilder {
    var middleware: RedPayMiddleware? = null

    fun build(): RedPayMiddleware {
        return checkNotNull(middleware)
    }
}
