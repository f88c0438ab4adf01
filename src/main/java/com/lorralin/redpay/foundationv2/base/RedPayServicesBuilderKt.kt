/*
 * Top-level DSL entry points. Each one creates a fresh builder, runs the caller's block on it as
 * the receiver, and returns what build() produces, so any checks run only after the block
 * finishes.
 */
package com.lorralin.redpay.foundationv2.base

import com.lorralin.redpay.foundationv2.communicators.RedPayThirdPartySdkCommunicator

fun redPayServicesInput(block: RedPayServicesInputBuilder.() -> Unit): RedPayServicesInput {
    return RedPayServicesInputBuilder().apply(block).build()
}

fun redPayThirdPartySdkCommunicator(block: RedPayThirdPartySdkCommunicatorBuilder.() -> Unit): RedPayThirdPartySdkCommunicator {
    return RedPayThirdPartySdkCommunicatorBuilder().apply(block).build()
}

fun redPayServices(block: RedPayServicesBuilder.() -> Unit): RedPayServices {
    return RedPayServicesBuilder().apply(block).build()
}
