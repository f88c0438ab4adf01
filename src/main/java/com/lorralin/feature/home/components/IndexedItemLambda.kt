/*
 * Looks up the item at the given index and passes both the index and the item to the item
 * callback.
 */
package com.lorralin.feature.home.components

internal class IndexedItemLambda(
    private val itemContent: (Int, Any) -> Any,
    private val list: List<Any>
) : Function1<Int, Any?> {
    override fun invoke(idx: Int): Any {
        val item = list[idx]
        return itemContent(idx, item)
    }
}
