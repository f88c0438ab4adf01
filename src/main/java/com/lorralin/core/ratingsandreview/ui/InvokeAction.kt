/*
 * Wraps a plain lambda in a named class, and invoking it runs the wrapped action.
 */
package com.lorralin.core.ratingsandreview.ui

internal class InvokeAction(private val action: () -> Unit) : () -> Unit {
    override fun invoke() {
        action()
    }
}
