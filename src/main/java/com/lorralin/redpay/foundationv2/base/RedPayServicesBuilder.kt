package com.lorralin.redpay.foundationv2.base

import com.alrovex.flywheel.attachments.DispatcherProvider
import com.alrovex.flywheel.attachments.DispatcherProviderImpl
import com.lorralin.redpay.foundationv2.entities.states.RedPayState

@RedPayServicesDsl
class RedPayServicesBuilder {

    lateinit var redPayServicesInput: RedPayServicesInput
    var initialState: RedPayState = RedPayState()
    /**
     * The list starts mutable because middlewares{} casts it to MutableList and appends in place,
     * so repeated calls add up rather than replace.
     */
    var middlewares: List<RedPayMiddleware> = mutableListOf()
    var dispatchers: DispatcherProvider = DispatcherProviderImpl

    /**
     * Builds the [RedPayServices] instance.
     *
     * It must be called after [redPayServicesInput] has been set.
     */
    fun build(): RedPayServices {
        val redPayServicesInput = redPayServicesInput
        if (!this::redPayServicesInput.isInitialized) {
            throw NullPointerException("redPayServicesInput is not provided")
        }
        // The country ISO and phone codes from redPayServicesInput replace any input already set
        // on initialState. Every other field of initialState is kept as set.
        return RedPayServices(
            redPayServicesInput,
            initialState.copy(input = RedPayState.Input(redPayServicesInput.countryIsoCode, redPayServicesInput.countryPhoneCode)),
            this.middlewares,
            this.dispatchers
        )
    }

    /**
     * Defines the middlewares for RedPay.
     *
     * This function adds the middlewares collected in a [REDPAYMIDDLEWARES] object
     * to the current list of middlewares.
     *
     * @param block A lambda function with a [REDPAYMIDDLEWARES] receiver. It is used to define the set of middlewares to be used.
     * @return Unit
     */
    fun middlewares(block: REDPAYMIDDLEWARES.() -> Unit) {
        (this.middlewares as MutableList<RedPayMiddleware>).addAll(REDPAYMIDDLEWARES().apply(block))
    }
}
