/*
 * Returns the content type the selector gives the item at an index.
 */
package com.lorralin.feature.ondcAuto.ui.search

class PredictionContentTypeAt(
    private val contentTypeSelector: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentTypeSelector(items[index])
}
