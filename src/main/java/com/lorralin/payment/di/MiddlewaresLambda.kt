/*
 * Registers the payment screen's six middleware factories on the REDPAYMIDDLEWARES container, one
 * addMiddleware call each, in a fixed order. The constructor gathers every dependency any factory
 * needs and hands each factory only its own subset. All six receive the same reserve instance,
 * which is how their middlewares share screen state.
 */
package com.lorralin.payment.di

import com.google.gson.Gson
import com.alrovex.flywheel.StateReserve
import com.lorralin.payment.entities.states.RedPaymentScreenState
import com.lorralin.core.utils.data.FeatureConfig
import com.lorralin.redpay.foundation.base.REDPAYMIDDLEWARES
import `in`.redbus.android.base.AndroidResourceRepository
import `in`.redbus.android.data.objects.BookingDataStore
import `in`.redbus.android.util.PriceFormatter

internal class MiddlewaresLambda(
    private val gson: Gson,
    private val countryIsoCode: String,
    private val currencyCode: String,
    private val priceFormatter: PriceFormatter,
    private val featureConfig: FeatureConfig,
    private val bookingDataStore: BookingDataStore,
    private val repository: AndroidResourceRepository,
    private val reserve: StateReserve<RedPaymentScreenState>,
) : (REDPAYMIDDLEWARES) -> Unit {
    override fun invoke(
        middlewares: REDPAYMIDDLEWARES,
    ) {
        // Only this factory takes the formatter, feature config, booking store and country values.
        // Its currencyCode is whatever this class was given, which RedPayServicesLambda supplies
        // from its middlewareCurrencyCode rather than its currencyCode.
        middlewares.addMiddleware(
            PaymentInstrumentMiddlewareLambda(
                gson,
                countryIsoCode,
                currencyCode,
                priceFormatter,
                featureConfig,
                bookingDataStore,
                repository,
                reserve,
            ),
        )
        middlewares.addMiddleware(
            PaymentInstrumentsResponseMiddlewareLambda(
                repository,
                reserve,
            ),
        )
        middlewares.addMiddleware(
            CreatePaymentSessionMiddlewareLambda(gson, reserve),
        )
        middlewares.addMiddleware(PaymentBackPressMiddlewareLambda(reserve))
        middlewares.addMiddleware(
            PaymentInstrumentConfirmationAbExperimentMiddlewareLambda(
                reserve,
            ),
        )
        middlewares.addMiddleware(
            CustomWebMiddlewareLambda(reserve),
        )
    }
}
