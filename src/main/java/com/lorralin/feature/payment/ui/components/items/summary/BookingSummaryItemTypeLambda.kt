package com.lorralin.feature.payment.ui.components.items.summary

// contentType lambda for the LazyListScope.itemsIndexed block; the type is always null.
internal class BookingSummaryItemTypeLambda(
    val items: List<@JvmSuppressWildcards Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // The lookup still throws on an out-of-range index, though null is returned.
        items[index]
        return null
    }
}
