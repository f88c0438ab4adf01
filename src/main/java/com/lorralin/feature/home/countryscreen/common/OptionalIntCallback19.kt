/*
 * Hands each Int to the callback if present; a null callback makes calls no-ops.
 */
package com.lorralin.feature.home.countryscreen.common

class OptionalIntCallback19(
    private val callback: ((Int) -> Unit)?,
) : (Int) -> Unit {
    override fun invoke(value: Int) {
        callback?.invoke(value)
    }
}
