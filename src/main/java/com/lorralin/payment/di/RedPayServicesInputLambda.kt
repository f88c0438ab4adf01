package com.lorralin.payment.di

import androidx.appcompat.app.AppCompatActivity
import com.google.gson.Gson
import com.alrovex.flywheel.StateReserve
import com.lorralin.payment.entities.states.RedPaymentScreenState
import com.lorralin.redpay.foundation.base.Environment
import com.lorralin.redpay.foundation.base.RedPayServicesInputBuilder
import `in`.redbus.android.App
import `in`.redbus.android.utilities.getApiEnvironment

/**
 * Fills the payment services input. The gson and reserve passed in are the same instances that
 * RedPayServicesLambda hands to the middlewares.
 */
internal class RedPayServicesInputLambda(
    private val activity: AppCompatActivity,
    private val countryIsoCode: String,
    private val countryPhoneCode: String,
    private val currencyCode: String,
    private val currencySymbol: String,
    private val gson: Gson,
    private val reserve: StateReserve<RedPaymentScreenState>,
) : (RedPayServicesInputBuilder) -> Unit {
    override fun invoke(builder: RedPayServicesInputBuilder) = with(builder) {
        // The application context outlives this activity. The activity itself is also handed to
        // the third-party SDK communicator below.
        setApplicationContext(activity.applicationContext)
        setActivityContext(activity)
        redPayThirdPartySdkCommunicator(
            RedPayThirdPartySdkCommunicator(countryIsoCode, activity, reserve, gson),
        )
        // The API environment is read, but payments always run against production.
        getApiEnvironment(activity)
        setEnvironment(
            environment = Environment.PRODUCTION,
        )
        setDebugMode(false)
        setAnalytics(null)
        setErrorReporter(null)
        setEndUrls(
            listOf(
                "m\\.tripco\\.*",
                "mobweb-pp1\\.tripco.example\\.*",
                "mobilewebpreprod\\.tripco\\.*",
                "mpp\\.tripco\\.*",
                "irctc\\.*",
            ),
        )
        setCountryIsoCode(countryIsoCode)
        setCountryPhoneCode(countryPhoneCode)
        setCurrencyCode(currencyCode)
        setCurrencySymbol(currencySymbol)
        setGson(gson)

        setOkHttpClient(
            App.getAppComponent().provideOkHttpClient().newBuilder().addInterceptor(
                PaymentRequestInterceptor(),
            ).build(),
        )
    }
}
