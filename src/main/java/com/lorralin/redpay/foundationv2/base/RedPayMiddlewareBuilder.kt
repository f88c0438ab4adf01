/*
 * Holds one middleware for the DSL until build returns it.
 */
package com.lorralin.redpay.foundationv2.base

@RedPayServicesDsl
class RedPayMiddlewareBuilder {
    var middleware: RedPayMiddleware? = null

    fun build(): RedPayMiddleware = checkNotNull(middleware)
}
