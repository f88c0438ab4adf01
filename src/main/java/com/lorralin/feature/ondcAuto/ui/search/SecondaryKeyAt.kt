/*
 * Applies the key selector to the item at a given index.
 */
package com.lorralin.feature.ondcAuto.ui.search

class SecondaryKeyAt(
    private val keySelector: (Any?) -> Any,
    private val items: List<Any?>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = keySelector(items[index])
}
