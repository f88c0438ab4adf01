/*
 * Factory that forwards its eight constructor dependencies unchanged to a new
 * PaymentInstrumentMiddleware on each invoke, leaving the builder argument unused.
 */
package com.lorralin.payment.di

import com.google.gson.Gson
import com.alrovex.flywheel.StateReserve
import com.lorralin.payment.entities.states.RedPaymentScreenState
import com.lorralin.core.utils.data.FeatureConfig
import com.lorralin.payment.domain.middlewares.PaymentInstrumentMiddleware
import com.lorralin.redpay.foundation.base.RedPayMiddleware
import com.lorralin.redpay.foundation.base.RedPayMiddlewareBuilder
import `in`.redbus.android.base.AndroidResourceRepository
import `in`.redbus.android.data.objects.BookingDataStore
import `in`.redbus.android.util.PriceFormatter

/**
 * currencyCode here can differ from the currency the services input uses: RedPayServicesLambda
 * routes its middlewareCurrencyCode into this slot through MiddlewaresLambda.
 */
internal class PaymentInstrumentMiddlewareLambda(
    private val gson: Gson,
    private val countryIsoCode: String,
    private val currencyCode: String,
    private val priceFormatter: PriceFormatter,
    private val featureConfig: FeatureConfig,
    private val bookingDataStore: BookingDataStore,
    private val repository: AndroidResourceRepository,
    private val reserve: StateReserve<RedPaymentScreenState>,
) : (RedPayMiddlewareBuilder) -> RedPayMiddleware {
    override fun invoke(
        builder: RedPayMiddlewareBuilder,
    ): RedPayMiddleware {
        // Arguments are positional and must match PaymentInstrumentMiddleware's parameter order.
        // The two String values, countryIsoCode and currencyCode, could be swapped without any
        // compile error.
        return PaymentInstrumentMiddleware(
            gson,
            countryIsoCode,
            currencyCode,
            priceFormatter,
            featureConfig,
            bookingDataStore,
            repository,
            reserve,
        )
    }
}
