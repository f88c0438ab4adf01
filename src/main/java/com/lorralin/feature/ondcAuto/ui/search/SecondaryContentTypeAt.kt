/*
 * Applies the content-type selector to the item found at a given index.
 */
package com.lorralin.feature.ondcAuto.ui.search

class SecondaryContentTypeAt(
    private val contentTypeSelector: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentTypeSelector(items[index])
}
