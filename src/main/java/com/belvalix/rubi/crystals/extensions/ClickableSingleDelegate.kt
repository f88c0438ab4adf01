/*
 * Wraps a click callback; invoking the wrapper just runs the action.
 */
package com.belvalix.rubi.crystals.extensions

internal class ClickableSingleDelegate(
    private val action: () -> Unit
) : () -> Unit {

    override fun invoke() {
        action()
    }
}
