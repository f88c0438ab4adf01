/*
 * Lazy-list key function that returns each item's index unchanged as its key.
 */
package com.lorralin.feature.custinfo.country.common

internal object ItemKey : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return index
    }
}
