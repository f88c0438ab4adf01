package com.lorralin.redpay.foundation.base

import com.lorralin.redpay.foundation.communicators.RedPayThirdPartySdkCommunicator

/**
 * Runs the block on a new builder, then calls build() only after the block returns, so every
 * setting made in the block is applied first.
 */
inline fun redPayServices(
  block: RedPayServicesBuilder.() -> Unit
): RedPayServices {
  val services = RedPayServicesBuilder()
  services.block()
  return services.build()
}

inline fun redPayServicesInput(
  block: RedPayServicesInputBuilder.() -> Unit
): RedPayServicesInput {
  val servicesInput = RedPayServicesInputBuilder()
  servicesInput.block()
  return servicesInput.build()
}

inline fun redPayThirdPartySdkCommunicator(
  block: RedPayThirdPartySdkCommunicatorBuilder.() -> Unit
): RedPayThirdPartySdkCommunicator {
  val sdkCommunicator = RedPayThirdPartySdkCommunicatorBuilder()
  sdkCommunicator.block()
  return sdkCommunicator.build()
}
