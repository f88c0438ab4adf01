/*
 * Provides the DSL builder that gathers a services input, an initial state, extra middlewares and
 * dispatchers, then constructs RedPayServices. build() replaces the input part of the initial
 * state with the country ISO and phone codes from the services input. The top-level inline
 * functions share one pattern: create a builder, run the block with it as receiver, and return its
 * build() result.
 */
package com.lorralin.redpay.foundation.base

import com.alrovex.flywheel.attachments.DispatcherProvider
import com.alrovex.flywheel.attachments.DispatcherProviderImpl
import com.lorralin.redpay.foundation.entities.states.RedPayState
import com.lorralin.redpay.foundation.communicators.RedPayThirdPartySdkCommunicator

@RedPayServicesDsl
class RedPayServicesBuilder {
    /**
     * Must be assigned inside the DSL block before build() is called.
     */
    lateinit var redPayServicesInput: RedPayServicesInput

    var initialState: RedPayState = RedPayState()

    var middlewares: List<RedPayMiddleware> = mutableListOf()

    /**
     * Appends every entry that the block adds to a REDPAYMIDDLEWARES instance onto the current
     * list, so repeated calls accumulate.
     */
    fun middlewares(block: REDPAYMIDDLEWARES.() -> Unit) {
        (middlewares as MutableList<RedPayMiddleware>).addAll(REDPAYMIDDLEWARES().apply(block))
    }

    var dispatchers: DispatcherProvider = DispatcherProviderImpl

    fun build(): RedPayServices {
        val input = redPayServicesInput
        if (!this::redPayServicesInput.isInitialized) throw NullPointerException("redPayServicesInput is not provided")
        // copy keeps all other fields of initialState and overwrites only input with the two
        // country codes.
        return RedPayServices(
            redPayServicesInput = input,
            initialState = initialState.copy(
                input = RedPayState.Input(
                    input.countryIsoCode,
                    input.countryPhoneCode
                )
            ),
            middlewares = middlewares,
            dispatchers = dispatchers,
        )
    }
}

/**
 * Entry point for the DSL, for example redPayServices { redPayServicesInput = ...; middlewares {
 * ... } }.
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

/**
 * Follows the same create, configure and build pattern, but for the third-party SDK communicator.
 */
inline fun redPayThirdPartySdkCommunicator(
  block: RedPayThirdPartySdkCommunicatorBuilder.() -> Unit
): RedPayThirdPartySdkCommunicator {
  val sdkCommunicator = RedPayThirdPartySdkCommunicatorBuilder()
  sdkCommunicator.block()
  return sdkCommunicator.build()
}
