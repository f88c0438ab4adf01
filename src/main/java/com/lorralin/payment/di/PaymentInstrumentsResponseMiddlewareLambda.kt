/*
 * Factory that builds a PaymentInstrumentsResponseMiddleware from the resource repository and the
 * shared StateReserve. It returns a new instance per invoke and ignores the builder.
 */
package com.lorralin.payment.di

import com.alrovex.flywheel.StateReserve
import com.lorralin.payment.entities.states.RedPaymentScreenState
import com.lorralin.payment.domain.middlewares.PaymentInstrumentsResponseMiddleware
import com.lorralin.redpay.foundation.base.RedPayMiddleware
import com.lorralin.redpay.foundation.base.RedPayMiddlewareBuilder
import `in`.redbus.android.base.AndroidResourceRepository

internal class PaymentInstrumentsResponseMiddlewareLambda(
    private val repository: AndroidResourceRepository,
    private val reserve: StateReserve<RedPaymentScreenState>,
) : (RedPayMiddlewareBuilder) -> RedPayMiddleware {
    /**
     * Uses only two of the dependencies MiddlewaresLambda holds. repository is the same instance
     * that PaymentInstrumentMiddleware receives.
     */
    override fun invoke(
        builder: RedPayMiddlewareBuilder,
    ): RedPayMiddleware = PaymentInstrumentsResponseMiddleware(
        repository,
        reserve,
    )
}
