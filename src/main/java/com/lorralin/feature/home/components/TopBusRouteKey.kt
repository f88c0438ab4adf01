package com.lorralin.feature.home.components

// Turns a list index into the key that the row's key function gives for that item.
class TopBusRouteKey(
    private val keyOf: Function2<Int, Any?, Any>,
    private val items: List<Any?>,
) : Function1<Int, Any> {
    /**
     * An out-of-range index fails in the lookup before keyOf is called.
     */
    override fun invoke(index: Int): Any {
        return keyOf.invoke(index, items[index])
    }
}
