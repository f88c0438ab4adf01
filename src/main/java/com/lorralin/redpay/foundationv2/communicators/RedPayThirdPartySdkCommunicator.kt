/*
 * Immutable bundle of optional wallet communicators plus a flag saying whether DortaRix is
 * available.
 */
package com.lorralin.redpay.foundationv2.communicators

data class RedPayThirdPartySdkCommunicator(
    val isDortaRixAvailable: Boolean,
    val phonePeCommunicator: PhonePeCommunicator?,
    val googlePayCommunicator: GooglePayCommunicator?,
    val amazonPayCommunicator: AmazonPayCommunicator?
)
