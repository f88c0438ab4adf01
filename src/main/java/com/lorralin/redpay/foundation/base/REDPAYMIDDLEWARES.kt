/*
 * Collects RedPayMiddleware instances as a DSL list. addMiddleware runs the block on a fresh
 * RedPayMiddlewareBuilder, stores the returned middleware in it and appends what build() produces.
 */
package com.lorralin.redpay.foundation.base

@RedPayServicesDsl
class REDPAYMIDDLEWARES : ArrayList<RedPayMiddleware>() {

    fun addMiddleware(

        block: RedPayMiddlewareBuilder.() -> RedPayMiddleware

    ) {

        val middlewareBuilder = RedPayMiddlewareBuilder()

        middlewareBuilder.middleware = block(middlewareBuilder)

        add(middlewareBuilder.build())

    }
}
