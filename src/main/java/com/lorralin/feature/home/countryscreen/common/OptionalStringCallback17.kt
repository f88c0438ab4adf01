/*
 * Passes each String on to the optional callback, and does nothing when that callback is null.
 */
package com.lorralin.feature.home.countryscreen.common

class OptionalStringCallback17(
    private val callback: ((String) -> Unit)?,
) : (String) -> Unit {
    override fun invoke(value: String) {
        callback?.invoke(value)
    }
}
