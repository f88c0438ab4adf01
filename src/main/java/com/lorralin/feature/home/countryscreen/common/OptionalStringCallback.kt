/*
 * Forwards a String to a possibly null callback; with no callback, invoking does nothing.
 */
package com.lorralin.feature.home.countryscreen.common

class OptionalStringCallback(
    private val callback: ((String) -> Unit)?,
) : (String) -> Unit {
    override fun invoke(value: String) {
        callback?.invoke(value)
    }
}
