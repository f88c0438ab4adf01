/*
 * Forwards each Boolean to the optional callback and drops it when there is none.
 */
package com.lorralin.feature.home.components

internal class SearchWidgetNullableToggle(
    private val onToggle: ((Boolean) -> Unit)?
): (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        onToggle?.invoke(value)
    }
}
