/*
 * Passes each Boolean on to the optional callback, and does nothing when that callback is null.
 */
package com.lorralin.feature.home.countryscreen.common

class OptionalBooleanCallback18(
    private val callback: ((Boolean) -> Unit)?,
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        callback?.invoke(value)
    }
}
