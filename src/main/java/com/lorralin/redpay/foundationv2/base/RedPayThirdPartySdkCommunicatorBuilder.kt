package com.lorralin.redpay.foundationv2.base

import com.lorralin.redpay.foundationv2.communicators.AmazonPayCommunicator
import com.lorralin.redpay.foundationv2.communicators.GooglePayCommunicator
import com.lorralin.redpay.foundationv2.communicators.PhonePeCommunicator
import com.lorralin.redpay.foundationv2.communicators.RedPayThirdPartySdkCommunicator

/**
 * The DSL marker stops nested builder lambdas from implicitly reaching this receiver.
 */
@RedPayServicesDsl
class RedPayThirdPartySdkCommunicatorBuilder {
    var isDortaRixAvailable: Boolean = false
    var phonePeCommunicator: PhonePeCommunicator? = null
    var googlePayCommunicator: GooglePayCommunicator? = null
    var amazonPayCommunicator: AmazonPayCommunicator? = null

    /**
     * Unset communicators stay null and DortaRix defaults to unavailable. Each call copies the
     * current values, so later builder changes leave built instances untouched.
     */
    fun build(): RedPayThirdPartySdkCommunicator {
        return RedPayThirdPartySdkCommunicator(
            isDortaRixAvailable = isDortaRixAvailable,
            phonePeCommunicator = phonePeCommunicator,
            googlePayCommunicator = googlePayCommunicator,
            amazonPayCommunicator = amazonPayCommunicator
        )
    }
}
