/*
 * Factory that returns a new PaymentInstrumentConfirmationAbExperimentMiddleWare holding the
 * shared StateReserve on each invoke. The builder it receives is never read, and reserve is the
 * only dependency it passes on.
 */
package com.lorralin.payment.di

import com.alrovex.flywheel.StateReserve
import com.lorralin.payment.entities.states.RedPaymentScreenState
import com.lorralin.payment.domain.middlewares.PaymentInstrumentConfirmationAbExperimentMiddleWare
import com.lorralin.redpay.foundation.base.RedPayMiddleware
import com.lorralin.redpay.foundation.base.RedPayMiddlewareBuilder

internal class PaymentInstrumentConfirmationAbExperimentMiddlewareLambda(
    private val reserve: StateReserve<RedPaymentScreenState>,
) : (RedPayMiddlewareBuilder) -> RedPayMiddleware {
    override fun invoke(
        builder: RedPayMiddlewareBuilder,
    ): RedPayMiddleware = PaymentInstrumentConfirmationAbExperimentMiddleWare(reserve)
}
