/*
 * Configures a RedPayServicesBuilder for the payment screen. It sets the dispatcher provider,
 * builds the services input through RedPayServicesInputLambda and registers middleware factories
 * through MiddlewaresLambda. Constructor values are split between those two lambdas. gson and
 * reserve go to both, so the services input and every middleware work on one Gson and one state
 * reserve.
 */
package com.lorralin.payment.di

import androidx.appcompat.app.AppCompatActivity
import com.google.gson.Gson
import com.alrovex.flywheel.StateReserve
import com.lorralin.payment.entities.states.RedPaymentScreenState
import com.alrovex.flywheel.attachments.DispatcherProviderImpl
import com.lorralin.core.utils.data.FeatureConfig
import com.lorralin.redpay.foundation.base.RedPayServicesBuilder
import com.lorralin.redpay.foundation.base.redPayServicesInput
import `in`.redbus.android.base.AndroidResourceRepository
import `in`.redbus.android.data.objects.BookingDataStore
import `in`.redbus.android.util.PriceFormatter

/**
 * Two currency codes are held. currencyCode goes only to the services input, and
 * middlewareCurrencyCode goes only to the middlewares as their currencyCode, so the two sides can
 * be given different values.
 */
internal class RedPayServicesLambda(
    private val activity: AppCompatActivity,
    private val countryIsoCode: String,
    private val countryPhoneCode: String,
    private val currencyCode: String,
    private val currencySymbol: String,
    private val gson: Gson,
    private val reserve: StateReserve<RedPaymentScreenState>,
    private val middlewareCurrencyCode: String,
    private val priceFormatter: PriceFormatter,
    private val featureConfig: FeatureConfig,
    private val bookingDataStore: BookingDataStore,
    private val repository: AndroidResourceRepository,
) : (RedPayServicesBuilder) -> Unit {
    override fun invoke(builder: RedPayServicesBuilder) {
        // DispatcherProviderImpl is assigned as an object, not constructed, so every builder
        // configured here shares the same provider.
        builder.dispatchers = DispatcherProviderImpl
        builder.redPayServicesInput =
            redPayServicesInput(
                RedPayServicesInputLambda(
                    activity,
                    countryIsoCode,
                    countryPhoneCode,
                    currencyCode,
                    currencySymbol,
                    gson,
                    reserve,
                ),
            )
        // countryIsoCode is reused for the middlewares, while the currency slot takes
        // middlewareCurrencyCode. activity, countryPhoneCode and currencySymbol reach only the
        // services input.
        builder.middlewares(
            MiddlewaresLambda(
                gson,
                countryIsoCode,
                middlewareCurrencyCode,
                priceFormatter,
                featureConfig,
                bookingDataStore,
                repository,
                reserve,
            ),
        )
    }
}
