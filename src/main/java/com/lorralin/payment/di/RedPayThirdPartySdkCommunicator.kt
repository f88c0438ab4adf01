package com.lorralin.payment.di

import androidx.appcompat.app.AppCompatActivity
import com.google.gson.Gson
import com.alrovex.flywheel.StateReserve
import com.lorralin.core.utils.SplitManagerUtils
import com.lorralin.core.utils.data.MemCache
import com.lorralin.payment.domain.communicator.AmazonPayCommunicatorImpl
import com.lorralin.payment.domain.communicator.PhonePeCommunicatorImpl
import com.lorralin.payment.entities.states.RedPaymentScreenState
import com.lorralin.redpay.foundation.base.RedPayThirdPartySdkCommunicatorBuilder
import `in`.redbus.android.communicator.payment.GooglePayCommunicatorImpl

/**
 * Fills the third-party SDK communicators. GUESS: wired as feature/payment's PaymentViewModelProvider
 * wires its own (DortaRix unless the native web view flow is on; PhonePe and Google Pay in IND only;
 * Amazon Pay when its split module is installed).
 */
internal class RedPayThirdPartySdkCommunicator(
    private val countryIsoCode: String,
    private val activity: AppCompatActivity,
    private val reserve: StateReserve<RedPaymentScreenState>,
    private val gson: Gson,
) : (RedPayThirdPartySdkCommunicatorBuilder) -> Unit {
    override fun invoke(builder: RedPayThirdPartySdkCommunicatorBuilder) = with(builder) {
        isDortaRixAvailable = !MemCache.getFeatureConfig().isNativeWebViewPaymentFlow
        phonePeCommunicator = if (countryIsoCode == "IND") PhonePeCommunicatorImpl(activity.applicationContext, reserve::state) else null
        googlePayCommunicator = if (countryIsoCode == "IND") GooglePayCommunicatorImpl(gson, activity.applicationContext) else null
        amazonPayCommunicator =
            if (SplitManagerUtils.isModuleAvailable("amazonPay", activity.applicationContext)) AmazonPayCommunicatorImpl else null
    }
}
