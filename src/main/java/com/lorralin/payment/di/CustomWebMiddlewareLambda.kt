/*
 * Factory that wraps the shared StateReserve in a new CustomWebMiddleware on each invoke. The
 * builder it is handed is ignored, so the middleware depends on reserve alone.
 */
package com.lorralin.payment.di

import com.alrovex.flywheel.StateReserve
import com.lorralin.payment.entities.states.RedPaymentScreenState
import com.lorralin.payment.domain.middlewares.CustomWebMiddleware
import com.lorralin.redpay.foundation.base.RedPayMiddleware
import com.lorralin.redpay.foundation.base.RedPayMiddlewareBuilder

internal class CustomWebMiddlewareLambda(
    private val reserve: StateReserve<RedPaymentScreenState>,
) : (RedPayMiddlewareBuilder) -> RedPayMiddleware {
    override fun invoke(
        builder: RedPayMiddlewareBuilder,
    ): RedPayMiddleware {
        return CustomWebMiddleware(reserve)
    }
}
