/*
 * Passes an Int to the optional callback, ignoring calls when it is null.
 */
package com.lorralin.feature.home.countryscreen.common

class OptionalIntCallback(
    private val callback: ((Int) -> Unit)?,
) : (Int) -> Unit {
    override fun invoke(value: Int) {
        callback?.invoke(value)
    }
}
