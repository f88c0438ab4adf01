/*
 * Wraps a no-argument action and runs it when invoked.
 */
package com.belvalix.rubi.crystals.extensions

private class HideRippleEffectAction(private val action: () -> Unit) : () -> Unit {
    override fun invoke() = action()
}
