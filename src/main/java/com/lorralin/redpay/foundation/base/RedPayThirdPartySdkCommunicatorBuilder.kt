package com.lorralin.redpay.foundation.base

import com.lorralin.redpay.foundation.communicators.AmazonPayCommunicator
import com.lorralin.redpay.foundation.communicators.GooglePayCommunicator
import com.lorralin.redpay.foundation.communicators.PhonePeCommunicator
import com.lorralin.redpay.foundation.communicators.RedPayThirdPartySdkCommunicator

/**
 * A builder class for constructing a [RedPayThirdPartySdkCommunicator] instance.
 *
 * This class provides a fluent DSL for configuring the various third-party payment
 * providers available to the RedPay SDK. It is marked with [@RedPayServicesDsl]
 * to be used as part of the overall configuration DSL.
 */
@RedPayServicesDsl
class RedPayThirdPartySdkCommunicatorBuilder {
    /**
     * A flag to indicate whether the DortaRix payment gateway is available.
     */
    var isDortaRixAvailable: Boolean = false

    /**
     * An optional communicator for integrating with the PhonePe payment gateway.
     */
    var phonePeCommunicator: PhonePeCommunicator? = null

    /**
     * An optional communicator for integrating with the Google Pay payment gateway.
     */
    var googlePayCommunicator: GooglePayCommunicator? = null

    /**
     * An optional communicator for integrating with the Amazon Pay payment gateway.
     */
    var amazonPayCommunicator: AmazonPayCommunicator? = null

    /**
     * Builds and returns a [RedPayThirdPartySdkCommunicator] instance based on the
     * configured properties.
     *
     * This method is called by the [RedPayServicesInputBuilder] to
     * create the final configuration object.
     *
     * @return A fully configured [RedPayThirdPartySdkCommunicator] object.
     */
    fun build(): RedPayThirdPartySdkCommunicator {
        // Nothing is validated: every provider may be null and DortaRix may be off, and a
        // communicator is still returned. Each call creates a new instance from the current
        // values, so changing the builder afterwards does not alter an instance already built.
        return RedPayThirdPartySdkCommunicator(
            isDortaRixAvailable,
            phonePeCommunicator,
            googlePayCommunicator,
            amazonPayCommunicator,
        )
    }
}
