package com.lorralin.redpay.foundation.communicators

/**
 * Each SDK communicator is nullable. DortaRix is represented only by a flag, not a communicator.
 */
data class RedPayThirdPartySdkCommunicator(
    val isDortaRixAvailable: Boolean,
    val phonePeCommunicator: PhonePeCommunicator?,
    val googlePayCommunicator: GooglePayCommunicator?,
    val amazonPayCommunicator: AmazonPayCommunicator?
)
