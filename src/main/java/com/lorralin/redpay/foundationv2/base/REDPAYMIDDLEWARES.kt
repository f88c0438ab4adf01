/*
 * Collects RedPay middlewares through a DSL; addMiddleware runs the block on a fresh builder and
 * appends the result in call order.
 */
package com.lorralin.redpay.foundationv2.base

@RedPayServicesDsl
class REDPAYMIDDLEWARES : ArrayList<RedPayMiddleware>() {
    fun addMiddleware(block: RedPayMiddlewareBuilder.() -> RedPayMiddleware) {
        val middleware = RedPayMiddlewareBuilder().also { it.middleware = it.block() }.build()
        add(middleware)
    }
}
