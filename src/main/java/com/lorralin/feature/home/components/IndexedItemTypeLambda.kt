/*
 * Checks the index against the list, then always returns null.
 */
package com.lorralin.feature.home.components

internal class IndexedItemTypeLambda(private val list: List<Any>) : Function1<Int, Any?> {
    override fun invoke(idx: Int): Any? {
        list[idx]
        return null
    }
}
