/*
 * Factory that builds a PaymentBackPressMiddleware around the shared StateReserve. It ignores the
 * builder argument and returns a new middleware on every call, so no middleware instance is reused
 * between builds.
 */
package com.lorralin.payment.di

import com.alrovex.flywheel.StateReserve
import com.lorralin.payment.entities.states.RedPaymentScreenState
import com.lorralin.payment.domain.middlewares.PaymentBackPressMiddleware
import com.lorralin.redpay.foundation.base.RedPayMiddleware
import com.lorralin.redpay.foundation.base.RedPayMiddlewareBuilder

internal class PaymentBackPressMiddlewareLambda(
    private val reserve: StateReserve<RedPaymentScreenState>,
) : (RedPayMiddlewareBuilder) -> RedPayMiddleware {
    override fun invoke(
        builder: RedPayMiddlewareBuilder,
    ): RedPayMiddleware = PaymentBackPressMiddleware(reserve)
}
