/*
 * Fills a RedPayServicesInputBuilder with what the payment services take from the host app: both
 * contexts, a third-party SDK communicator, the environment, end URL patterns, country and
 * currency values, Gson and an HTTP client. All assignments run inside with(builder), so a bare
 * name resolves to the builder's member before this class's property.
 */
package com.lorralin.payment.di

import androidx.appcompat.app.AppCompatActivity
import com.google.gson.Gson
import com.alrovex.flywheel.StateReserve
import com.lorralin.payment.entities.states.RedPaymentScreenState
import com.lorralin.feature.payment.di.PaymentHeaderInterceptor
import com.lorralin.redpay.foundation.base.Environment
import com.lorralin.redpay.foundation.base.RedPayServicesInputBuilder
import `in`.redbus.android.App
import `in`.redbus.android.utilities.ApiEnvironment
import `in`.redbus.android.utilities.getApiEnvironment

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
        applicationContext = activity.applicationContext
        activityContext = activity
        // The communicator is built from the same activity, reserve and gson as the rest of the
        // flow. countryIsoCode and gson need the this@ qualifier because the builder has members
        // with those names.
        redPayThirdPartySdkCommunicator(
            RedPayThirdPartySdkCommunicator(this@RedPayServicesInputLambda.countryIsoCode, activity, reserve, this@RedPayServicesInputLambda.gson),
        )
        // Payments run against production only when the configured API environment is production.
        environment = when (getApiEnvironment(activity)) {
            ApiEnvironment.PRODUCTION -> Environment.PRODUCTION
            else -> Environment.PRE_PRODUCTION
        }
        // These three are fixed for every environment, so a pre-production run also gets debugMode
        // false and no analytics or error reporter.
        debugMode = false
        analytics = null
        errorReporter = null
        // Each entry is a regular-expression string. The doubled backslash puts a single backslash
        // into the pattern, making each dot a literal dot.
        endUrls =
            listOf(
                "m\\.tripco\\.*",
                "mobweb-pp1\\.tripco.example\\.*",
                "mobilewebpreprod\\.tripco\\.*",
                "mpp\\.tripco\\.*",
                "irctc\\.*",
            )
        // The qualifier is required: unqualified, both sides would resolve to the builder's own
        // property and the constructor value would never be copied in.
        this.countryIsoCode = this@RedPayServicesInputLambda.countryIsoCode
        this.countryPhoneCode = this@RedPayServicesInputLambda.countryPhoneCode
        this.currencyCode = this@RedPayServicesInputLambda.currencyCode
        this.currencySymbol = this@RedPayServicesInputLambda.currencySymbol
        this.gson = this@RedPayServicesInputLambda.gson

        // newBuilder() starts from the app-wide client's configuration. The header interceptor is
        // therefore added only to this derived client, and the shared client is left unchanged.
        okHttpClient =
            App.getAppComponent().provideOkHttpClient().newBuilder().addInterceptor(
                // PaymentRequestInterceptor (exists nowhere) joined to feature/payment's payment header interceptor.
                PaymentHeaderInterceptor(),
            ).build()
    }
}
