/*
 * Forwards a Boolean to a possibly null callback; with no callback, invoking does nothing.
 */
package com.lorralin.feature.home.countryscreen.common

class OptionalBooleanCallback(
    private val callback: ((Boolean) -> Unit)?,
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        callback?.invoke(value)
    }
}
