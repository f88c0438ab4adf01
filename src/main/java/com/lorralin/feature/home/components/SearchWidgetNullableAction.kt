/*
 * Turns an optional no-argument callback into a callable that does nothing when the callback is
 * null.
 */
package com.lorralin.feature.home.components

internal class SearchWidgetNullableAction(
    private val action: (() -> Unit)?
): () -> Unit {
    override fun invoke() {
        action?.invoke()
    }
}
