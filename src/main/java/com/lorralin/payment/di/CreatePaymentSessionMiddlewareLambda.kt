/*
 * Factory that builds a CreatePaymentSessionMiddleware from the shared gson and reserve plus an
 * advId read from App; the builder argument it receives is never used.
 */
package com.lorralin.payment.di

import com.google.gson.Gson
import com.alrovex.flywheel.StateReserve
import com.lorralin.payment.entities.states.RedPaymentScreenState
import com.lorralin.payment.domain.middlewares.CreatePaymentSessionMiddleware
import com.lorralin.redpay.foundation.base.RedPayMiddleware
import com.lorralin.redpay.foundation.base.RedPayMiddlewareBuilder
import `in`.redbus.android.App

internal class CreatePaymentSessionMiddlewareLambda(
    private val gson: Gson,
    private val reserve: StateReserve<RedPaymentScreenState>,
) : (RedPayMiddlewareBuilder) -> RedPayMiddleware {
    override fun invoke(
        builder: RedPayMiddlewareBuilder,
    ): RedPayMiddleware {
        // Read on every invoke rather than at construction, so each built middleware gets whatever
        // App returns at that moment.
        val advId = App.getGoogleAdvId()
        return CreatePaymentSessionMiddleware(advId, gson, reserve)
    }
}
