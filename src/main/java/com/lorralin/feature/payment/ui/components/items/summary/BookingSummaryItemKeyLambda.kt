/*
 * Turns an (index, item) key function into an index-only one by fetching the item from items.
 */
package com.lorralin.feature.payment.ui.components.items.summary

// key lambda for the LazyListScope.itemsIndexed block.
internal class BookingSummaryItemKeyLambda(
    val key: (Int, Any?) -> Any,
    val items: List<@JvmSuppressWildcards Any?>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(index, items[index])
}
