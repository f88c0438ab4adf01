/*
 * Passes the index and string to the optional callback unchanged, or does nothing when it is null.
 */
package com.lorralin.feature.home.components

internal class SearchWidgetNullableValueAction(
    private val onValue: ((Int, String) -> Unit)?
): (Int, String) -> Unit {
    override fun invoke(index: Int, value: String) {
        onValue?.invoke(index, value)
    }
}
