package com.lorralin.feature.home.components

// Turns a list index into the key that the row's key function gives for that item.
class TopShuttleRouteKey(
    private val keyOf: Function2<Int, Any?, Any>,
    private val items: List<Any?>,
) : Function1<Int, Any> {
    /**
     * keyOf gets both the index and the item, so it may key by either.
     */
    override fun invoke(index: Int): Any {
        return keyOf.invoke(index, items[index])
    }
}
